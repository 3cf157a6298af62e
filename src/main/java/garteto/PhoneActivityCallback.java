/*
 * Shows an alert dialog in PhoneActivity whenever an observed property changes, taking the message
 * from the activity's view model: selector 0 reads the primary alert field, and any other value
 * reads the secondary one.
 */
package garteto;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.ixrilix.modules.useraccount.views.activities.PhoneActivity;

public final class PhoneActivityCallback extends Observable.OnPropertyChangedCallback {

    public final int which;

    public final PhoneActivity activity;

    public PhoneActivityCallback(PhoneActivity phoneActivity, int i) {
        this.which = i;
        this.activity = phoneActivity;
    }

    @Override
    public final void onPropertyChanged(Observable sender, int i) {
        int i2;
        // Stays null when the chosen field is null, and showAlertDialog is then called with null.
        String errorMessage = null;
        switch (this.which) {
            case 0:
                i2 = PhoneActivity.DEFAULT_VALUE;
                ObservableField alertData = this.activity.getViewModel().getPrimaryAlert();
                if (alertData != null) {
                    // Read at notification time, so the dialog shows the field's value as of this
                    // change.
                    errorMessage = (String) alertData.get();
                }

                this.activity.showAlertDialog(errorMessage);
                break;
            default:
                i2 = PhoneActivity.DEFAULT_VALUE;
                ObservableField alertData2 = this.activity.getViewModel().getSecondaryAlert();
                if (alertData2 != null) {
                    errorMessage = (String) alertData2.get();
                }

                this.activity.showAlertDialog(errorMessage);
                break;
        }
    }
}
