/*
 * Handles a checked change for one of four owners chosen by kind: an auto-refill fragment (0), a
 * cart adapter (1), a drug list adapter (2), or a prescription list adapter (any other kind).
 * owner and payload are cast to the types each kind expects, and position is passed to the owner's
 * callback. Kinds 0, 1 and the default act only while the owner's flag is true and clear it first,
 * so later changes are skipped while the flag stays false.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.CompoundButton;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleCheckedListener implements android.widget.CompoundButton.OnCheckedChangeListener
{
    public final int kind;
    public final Object owner;
    public final Parcelable payload;
    public final int position;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (kind) {
            case 0:
                AutoRefillFragment fragment = (AutoRefillFragment) owner;
                Prescription2 item = (Prescription2) payload;
                // The event name follows the new checked state and the screen label follows
                // fromPrescriptionDetail, which gives four combinations.
                if (fragment.isEditable) {
                    fragment.isEditable = false;
                    if (isChecked) {
                        if (fragment.fromPrescriptionDetail) {
                            AnalyticsTracker.trackEvent(fragment, "auto_refill", null, "PRESCRIPTION DETAILS SCREEN", 2);
                        } else {
                            AnalyticsTracker.trackEvent(fragment, "auto_refill", null, "PRESCRIPTION LIST SCREEN", 2);
                        }
                    } else {
                        if (fragment.fromPrescriptionDetail) {
                            AnalyticsTracker.trackEvent(fragment, "auto_refill_toggle_off", null, "PRESCRIPTION DETAILS SCREEN", 2);
                        } else {
                            AnalyticsTracker.trackEvent(fragment, "auto_refill_toggle_off", null, "PRESCRIPTION LIST SCREEN", 2);
                        }
                    }
                    // The toggle itself runs 300 ms later on the main looper, with the item, the
                    // new state and the position.
                    new Handler(Looper.getMainLooper()).postDelayed(new DelayedAutoRefillToggle(fragment, item, isChecked, position), 300L);
                }
                return;
            case 1:
                CartDialogContext cartAdapter = (CartDialogContext) owner;
                CartItemHolder holder = (CartItemHolder) payload;
                if (cartAdapter.selectable) {
                    cartAdapter.selectable = false;
                    IxriLix instance = IxriLix.instance;
                    // The cart logs "auto_refill" whether the switch turned on or off.
                    IxriLix.logEvent(AppContext.getAppContext(), "auto_refill", null, "CART", 2);

                    ((ActionFunction3) cartAdapter.listener).invoke(holder.item, Boolean.valueOf(isChecked), Integer.valueOf(position));
                }
                return;
            case 2:
                MultiViewTypeAdapter drugAdapter = (MultiViewTypeAdapter) owner;
                MCGraphDrugInfo drugInfo = (MCGraphDrugInfo) payload;
                // Throws if buttonView is null, although the value is not used otherwise.
                Intrinsics.checkNotNullParameter(buttonView, "<unused var>");

                // visibleIndices holds the callback, and nothing happens when it is null. Its
                // argument order differs from the other kinds: checked state, drug info, position.
                final ActionFunction3 listener = (ActionFunction3) drugAdapter.visibleIndices;
                if (listener != null) {
                    listener.invoke(Boolean.valueOf(isChecked), drugInfo, Integer.valueOf(position));
                }
                return;
            default:
                PrescriptionListAdapter listAdapter = (PrescriptionListAdapter) owner;
                Prescription2 prescription = (Prescription2) payload;
                if (listAdapter.ignored) {
                    listAdapter.ignored = false;
                    // Same order as the cart case: prescription, checked state, position.
                    listAdapter.toggleListener.invoke(prescription, Boolean.valueOf(isChecked), Integer.valueOf(position));
                }
        }
    }

    public ToggleCheckedListener(Object owner, Parcelable payload, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.position = position;
    }
}
