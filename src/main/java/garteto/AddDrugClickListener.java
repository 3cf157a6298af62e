/*
 * Routes clicks from the add-drug component by a fixed action code. Action 0 toggles the
 * component's top sheet and reports a toggle click. Action 1 reports a primary click, and every
 * other code reports a secondary click. Both of those then collapse the component. Each report
 * reaches the component's listener only when one is set.
 */
package garteto;

import android.view.View;

import com.ixrilix.common.component.AddDrugComponent;
import com.ixrilix.common.component.TopSheetBehavior;

public final class AddDrugClickListener implements View.OnClickListener
{
    public final int action;
    public final AddDrugComponent component;
    
    public AddDrugClickListener(final AddDrugComponent component, final int action) {
        this.action = action;
        this.component = component;
    }
    
    @Override
    public final void onClick(final View view) {
        switch (this.action) {
            case 0: {
                final AddDrugComponent addDrugComponent = this.component;
                final TopSheetBehavior behavior = addDrugComponent.topSheetBehavior;
                // A missing behavior ends the click with an exception before the sheet or the
                // listener is touched.
                if (behavior == null) {
                    Checks.throwUninitialized("topSheetBehaviour");
                    throw null;
                }
                // State 3 collapses and state 4 expands. Any other state leaves the sheet as it
                // is, yet the listener still gets the toggle click.
                final int state = behavior.state;
                if (state != 3) {
                    if (state == 4) {
                        addDrugComponent.expand();
                    }
                }
                else {
                    addDrugComponent.collapse();
                }
                if (addDrugComponent.mClickListener != null) {
                    addDrugComponent.getMClickListener().onToggleClick(view);
                }
                return;
            }
            case 1: {
                final AddDrugComponent addDrugComponent2 = this.component;
                if (addDrugComponent2.mClickListener != null) {
                    addDrugComponent2.getMClickListener().onPrimaryClick(view);
                }
                // The listener is called first and the collapse runs afterwards, whether or not a
                // listener is set.
                addDrugComponent2.collapse();
                return;
            }
            default: {
                final AddDrugComponent addDrugComponent3 = this.component;
                if (addDrugComponent3.mClickListener != null) {
                    addDrugComponent3.getMClickListener().onSecondaryClick(view);
                }
                addDrugComponent3.collapse();
                return;
            }
        }
    }
}
