/*
 * Copies a view model flag onto a selection icon of the request prescription form. Index 0 binds
 * firstSelectionIcon to firstSelected, and every other index binds secondSelectionIcon to
 * secondSelected. Each bind reads the flag fresh from the activity's view model and root binding,
 * so the icon reflects the value at the time of the call.
 */
package garteto;

import android.widget.ImageView;

import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity;

public final class PrescriptionIconBinder extends IconBinder {
    /**
     * Holds 0 or any other value; only 0 is special-cased.
     */
    public final int index;
    public final RequestPrescriptionActivity activity;

    public PrescriptionIconBinder(RequestPrescriptionActivity requestPrescriptionActivity, int index) {
        super();
        this.index = index;
        this.activity = requestPrescriptionActivity;
    }

    @Override
    public final void bind(ve0 scope, int position) {
        switch (index) {
            case 0: {
                RequestPrescriptionActivity requestPrescriptionActivity = activity;
                ImageView imageView2 = ((PrescriptionFormBinding) requestPrescriptionActivity.getRootBinding()).firstSelectionIcon;
                LiveValue state = requestPrescriptionActivity.getViewModel().firstSelected;
                Boolean selected;
                boolean booleanValue;
                // A missing LiveValue and a null value both count as unselected. A value that is
                // not a Boolean throws ClassCastException.
                if (state != null && (selected = (Boolean) state.value) != null) {
                    booleanValue = selected;
                } else {
                    booleanValue = false;
                }
                imageView2.setSelected(booleanValue);
                return;
            }
            default: {
                RequestPrescriptionActivity requestPrescriptionActivity = activity;
                ImageView imageView = ((PrescriptionFormBinding) requestPrescriptionActivity.getRootBinding()).secondSelectionIcon;
                LiveValue state = requestPrescriptionActivity.getViewModel().secondSelected;
                Boolean selected;
                boolean booleanValue3;
                if (state != null && (selected = (Boolean) state.value) != null) {
                    booleanValue3 = selected;
                } else {
                    booleanValue3 = false;
                }
                imageView.setSelected(booleanValue3);
                return;
            }
        }
    }
}
