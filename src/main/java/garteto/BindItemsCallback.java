package garteto;

import com.ixrilix.modules.vaccine.widget.VaccineRecommendedWidget;

import kotlin.Unit;

/**
 * A vaccine row's page change (VaccineRecommendedWidget.bindItems): once the row leaves its card
 * for the action page, its list position becomes the pending position the vaccine lists reset to
 * the card when they pause; back on the card, nothing is pending for it.
 */
public final class BindItemsCallback implements kotlin.jvm.functions.Function1<Object, Object> {
    public final VaccineRecommendedWidget widget;
    public final int index;
    public final BaseFragment fragment;

    public BindItemsCallback(VaccineRecommendedWidget widget, int index, BaseFragment fragment) {
        this.widget = widget;
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object page) {
        if (((Integer) page) != 0) {
            BaseVaccineFragment.pendingPosition = this.index;
        } else if (BaseVaccineFragment.pendingPosition == this.index) {
            BaseVaccineFragment.pendingPosition = -1;
        }
        return Unit.INSTANCE;
    }
}
