/*
 * Dialog click handler that records whether a drug dose was taken on time or late. It tells the
 * drug info's listener, if one is set, and closes the dialog.
 */
package garteto;

import android.content.DialogInterface;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo;

public final class TakenDialogClickListener implements DialogInterface.OnClickListener
{
    /**
     * 0 selects the on-time path; any other value selects the late path.
     */
    public final int mode;
    public final MCCalendarDrugInfo drugInfo;
    
    public TakenDialogClickListener(final MCCalendarDrugInfo drugInfo, final int mode) {
        this.mode = mode;
        this.drugInfo = drugInfo;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, int which) {
        final int mode = this.mode;
        final MCCalendarDrugInfo drugInfo = this.drugInfo;
        switch (mode) {
            // Late path: logs taken_late and, if a listener is set, passes true then false to it.
            default: {
                which = MCCalendarDrugInfo.DEFAULT_VALUE;
                IxriLix.logEvent(AppContainer.getInstance(), "taken_late", null, drugInfo, 2);
                if (drugInfo.takenListener != null) {
                    drugInfo.getTakenListener().invoke(Boolean.TRUE, Boolean.FALSE);
                }
                // Dismissed whether or not a listener was set.
                dialogInterface.dismiss();
                return;
            }
            // On-time path: the same steps, but it logs taken_on_time and passes false, false.
            case 0: {
                which = MCCalendarDrugInfo.DEFAULT_VALUE;
                IxriLix.logEvent(AppContainer.getInstance(), "taken_on_time", null, drugInfo, 2);
                if (drugInfo.takenListener != null) {
                    drugInfo.getTakenListener().invoke(Boolean.FALSE, Boolean.FALSE);
                }
                dialogInterface.dismiss();
                return;
            }
        }
    }
}
