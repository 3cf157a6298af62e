/*
 * Abstract binding holding a constraint container and two nested bindings, a drug card on the left
 * and a row on the right. The constructor sets all three once; subclasses add the binding logic.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public abstract class DualPanelBinding extends ViewDataBinding {

    public final ConstraintLayout container;

    public final DrugCardBindingBase leftPanel;

    public final AbstractRowBinding rightPanel;

    public DualPanelBinding(DataBindingComponent dataBindingComponent, View view, ConstraintLayout constraintLayout, DrugCardBindingBase drugCardBindingBase, AbstractRowBinding abstractRowBinding) {
        super(2, view, dataBindingComponent);
        this.container = constraintLayout;
        this.leftPanel = drugCardBindingBase;
        this.rightPanel = abstractRowBinding;
    }
}
