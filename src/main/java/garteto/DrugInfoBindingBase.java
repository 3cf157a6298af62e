package garteto;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

/**
 * The drug_info_prescription_item layout's binding with its variables: the prescription of the
 * row and whether the row is the member's own (enabled). The check box selects the row;
 * PrescriptionItemAdapter binds it.
 */
public abstract class DrugInfoBindingBase extends ViewDataBinding {
    public final ThemeCheckBox iconView;
    public final IxriLixTextView primaryView;
    public final ThemeTextViewWithDrawable statusView;
    public final AppCompatTextView secondaryView;
    public Prescription2 prescription;
    public Boolean enabled;

    protected DrugInfoBindingBase(DataBindingComponent dataBindingComponent, View root, ThemeCheckBox iconView, IxriLixTextView primaryView, ThemeTextViewWithDrawable statusView, AppCompatTextView secondaryView) {
        super(0, root, dataBindingComponent);
        this.iconView = iconView;
        this.primaryView = primaryView;
        this.statusView = statusView;
        this.secondaryView = secondaryView;
    }

    public abstract void setEnabled(Boolean value);
}
