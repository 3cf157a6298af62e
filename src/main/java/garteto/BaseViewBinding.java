package garteto;

import android.view.View;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.modules.medicinechest.views.component.MCInActiveDrugInfo;

/**
 * Binding base of R.layout.item_mc_inactive_row (MCInActiveDrugInfoBinding fills it): the row's
 * inactive drug info view.
 */
public abstract class BaseViewBinding extends BaseViewHolder2 {
    public final MCInActiveDrugInfo inActiveDrugInfo;

    protected BaseViewBinding(DataBindingComponent bindingComponent, View root, MCInActiveDrugInfo inActiveDrugInfo) {
        super(0, root, bindingComponent);
        this.inActiveDrugInfo = inActiveDrugInfo;
    }
}
