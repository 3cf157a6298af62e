/*
 * An abstract view holder that keeps one MCActiveDrugInfo component as a final field beside the
 * root view and binding component it passes to its base.
 */
package garteto;

import android.view.View;

import com.ixrilix.modules.medicinechest.views.component.MCActiveDrugInfo;

public abstract class ActiveDrugHolder extends BaseViewHolder2 {
    public final MCActiveDrugInfo activeDrugInfo;

    public ActiveDrugHolder(BindingComponent bindingComponent, View view, MCActiveDrugInfo mCActiveDrugInfo) {
        super(0, view, bindingComponent);
        this.activeDrugInfo = mCActiveDrugInfo;
    }
}
