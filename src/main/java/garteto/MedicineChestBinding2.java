/*
 * An abstract data-binding view holder. It keeps references to two MCOptionField views, a
 * constraint Group, and title and subtitle text views, all passed in by the subclass. The
 * constructor passes 0, the root view and the binding component to BaseViewHolder2. drugInfo holds
 * the bound drug data.
 */
package garteto;

import android.view.View;

import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import com.ixrilix.modules.medicinechest.views.component.MCOptionField;

public abstract class MedicineChestBinding2 extends BaseViewHolder2 {

    public final Group optionGroup;

    public final MCOptionField primaryOption;

    public final MCOptionField secondaryOption;

    public final IxriLixTextView subtitleView;

    /**
     * Not set by the constructor, so it stays null until it is assigned.
     */
    public MCDrugInfoData drugInfo;

    public final IxriLixTextView titleView;

    public MedicineChestBinding2(BindingComponent bindingComponent, View view, MCOptionField mCOptionField, MCOptionField mCOptionField2, Group group, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2) {
        super(0, view, bindingComponent);
        this.primaryOption = mCOptionField;
        this.secondaryOption = mCOptionField2;
        this.optionGroup = group;
        this.titleView = ixriLixTextView;
        this.subtitleView = ixriLixTextView2;
    }
}
