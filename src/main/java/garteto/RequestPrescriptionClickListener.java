package garteto;

import android.view.View;

/**
 * Click listener of RequestPrescriptionActivity. Id 0 is the state field, which clears it (as the
 * transfer screen's state field does); any other id is the submit button, which sends the form.
 */
public final class RequestPrescriptionClickListener implements View.OnClickListener {
    public final RequestPrescriptionScreen activity;
    public final int listenerId;

    public RequestPrescriptionClickListener(RequestPrescriptionScreen requestPrescriptionActivity, int i) {
        this.activity = requestPrescriptionActivity;
        this.listenerId = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.listenerId) {
            case 0:
                ((PrescriptionFormBinding) this.activity.getRootBinding()).state.setText("");
                return;
            default:
                this.activity.onSubmitPrescription(view);
                return;
        }
    }
}
