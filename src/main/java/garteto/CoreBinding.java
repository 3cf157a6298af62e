package garteto;

import android.view.View;
import android.widget.ScrollView;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Views of the speciality drug notice (dpc_speciality_drug): its container and the warning,
 * description and toll-free number texts, plus the settings that may replace those texts.
 * SpecialityDrugBinding passes them in and binds the texts.
 */
public abstract class CoreBinding extends BaseViewHolder2 {
    public final ScrollView container;
    public final IxriLixTextView descriptionText;
    public final IxriLixTextView tollFreeText;
    public final IxriLixTextView warningText;
    public StateHolder2 viewModel;

    public CoreBinding(Object bindingComponent, View root, ScrollView container, IxriLixTextView descriptionText,
            IxriLixTextView tollFreeText, IxriLixTextView warningText) {
        // The layout observes no fields.
        super(0, root, bindingComponent);
        this.container = container;
        this.descriptionText = descriptionText;
        this.tollFreeText = tollFreeText;
        this.warningText = warningText;
    }

    public abstract void setViewModel(StateHolder2 viewModel);
}
