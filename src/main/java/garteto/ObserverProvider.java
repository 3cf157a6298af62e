package garteto;

import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tax report detail screen's observers (TaxReportDetailActivity.initData): kind 0 follows the
 * report (the view model's typefaceState) and hands it to the screen's report step (TaskRunnable
 * kind 22); kind 1 follows fontState, which nothing posts, and has no body in the tree, so it throws
 * as an unknown kind does.
 */
public final class ObserverProvider implements Function1<Object, Unit> {
    public final TaxReportDetailActivity activity;
    public final int kind;

    public ObserverProvider(TaxReportDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Unit invoke(Object value) {
        switch (this.kind) {
            case 0:
                new TaskRunnable(22, this.activity, value).run();
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no body for kind " + this.kind);
        }
    }
}
