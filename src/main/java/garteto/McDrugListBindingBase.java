package garteto;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.theme.ThemeButton;

/**
 * Binding base of activity_mc_drug_filter: the apply button (btn_apply) and the drug list
 * (rvMcDrugList) that McDrugListBinding maps and MCDrugFilterActivity drives.
 */
public abstract class McDrugListBindingBase extends BaseViewHolder2 {
    public final ThemeButton buttonContainer;
    public final RecyclerView recyclerView;

    protected McDrugListBindingBase(Object bindingComponent, View root, ThemeButton buttonContainer,
            RecyclerView recyclerView) {
        super(0, root, bindingComponent);
        this.buttonContainer = buttonContainer;
        this.recyclerView = recyclerView;
    }
}
