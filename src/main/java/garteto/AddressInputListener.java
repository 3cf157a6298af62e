/*
 * Passes text typed into one address field on to the matching state in AddressActivity's view
 * model, with kind choosing the field.
 */
package garteto;

import com.ixrilix.modules.useraccount.views.activities.AddressActivity;

public final class AddressInputListener implements OtpCodeListener {
    public final int kind;
    public final AddressActivity activity;

    public AddressInputListener(AddressActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onTextChanged(String string) {
        int kind = this.kind;
        AddressActivity activity = this.activity;
        // kind 0 updates the street state and 1 the city state; any other value updates the zip
        // state. Street goes through update, while city and zip use setValue.
        switch (kind) {
            case 0: {
                int marker = AddressActivity.stableMarker;
                activity.getViewModel().streetState.update(string);
                return;
            }
            case 1: {
                int marker = AddressActivity.stableMarker;
                activity.getViewModel().cityState.setValue(string);
                return;
            }
            default: {
                int marker = AddressActivity.stableMarker;
                activity.getViewModel().zipState.setValue(string);
                return;
            }
        }
    }
}
