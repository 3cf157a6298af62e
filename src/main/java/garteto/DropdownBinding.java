package garteto;

import android.view.View;

import com.ixrilix.common.component.IxriLixTextView;

/**
 * Binding base of drug_suggestion_fragment (DrugSearchBarBinding fills it): the included drug
 * search bar (dpc_search_bar) and the empty-result text, with the variables that show the clear
 * button, the progress footer and the empty-result text.
 */
public abstract class DropdownBinding extends ViewDataBinding {
    public final AutoCompleteBindingBase dropdown;
    public final IxriLixTextView errorText;
    public Boolean showClear;
    public Boolean showFooter;
    public Boolean showAction;

    protected DropdownBinding(Object bindingComponent, View root, AutoCompleteBindingBase dropdown, IxriLixTextView errorText) {
        // One observed field: the included search bar.
        super(1, root, bindingComponent);
        this.dropdown = dropdown;
        this.errorText = errorText;
    }

    public abstract void setShowClear(Boolean showClear);

    public abstract void setShowFooter(Boolean showFooter);

    public abstract void setShowAction(Boolean showAction);
}
