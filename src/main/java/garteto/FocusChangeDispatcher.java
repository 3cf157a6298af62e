/*
 * Routes a view's focus change to a handler chosen by kind, with target holding the object that
 * handler needs. Kind 1 logs an analytics event when a quantity dialog's field gains focus. Kind 3
 * mirrors focus into a feedback view's selected state, and kind 4 passes the focused view to a
 * Kotlin callback. Every other kind hands the change to MedicalInfoSearchWidget.
 */
package garteto;

import android.view.View;

import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeDispatcher implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusChangeDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean z) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            // Kinds 0 and 2 live in FocusChangeDispatcherUncreated, out of the build.
            case 1:
                DpcQuantityDialogFragment dpcQuantityDialogFragment = (DpcQuantityDialogFragment) obj;
                // Only gaining focus logs; losing it does nothing. If unitType equals the
                // localized quantity string, the quantity event is logged; any other value logs
                // the days event.
                if (z) {
                    if (Intrinsics.areEqual(dpcQuantityDialogFragment.unitType, dpcQuantityDialogFragment.getString(R.string.quantity))) {
                        IxriLix.logEventWithContext(AppContext.getContext(), "qty_pop_up_enter_quantity", (String) null, dpcQuantityDialogFragment.getPriceLabel(), 2);
                        break;
                    } else {
                        IxriLix.logEventWithContext(AppContext.getContext(), "days_pop_up_enter_days", (String) null, dpcQuantityDialogFragment.getPriceLabel(), 2);
                        break;
                    }
                }
                break;
            case 3:
                LegacyFeedbackFragment legacyFeedbackFragment = (LegacyFeedbackFragment) obj;
                if (z) {
                    // Selection follows focus in both directions, and each change also sends an
                    // accessibility event so assistive services are told of it.
                    legacyFeedbackFragment.getBinding().selectableView.setSelected(true);
                    legacyFeedbackFragment.getBinding().selectableView.sendAccessibilityEvent(32768);
                    break;
                } else {
                    legacyFeedbackFragment.getBinding().selectableView.setSelected(false);
                    legacyFeedbackFragment.getBinding().selectableView.sendAccessibilityEvent(65536);
                    break;
                }
            case 4:
                Function1 callback = (Function1) obj;
                if (z) {
                    // The callback runs only on focus gain, and a null view throws here instead of
                    // reaching it.
                    Intrinsics.checkNotNull(view);
                    callback.invoke(view);
                    break;
                }
                break;
            default:
                MedicalInfoSearchWidget.onFocusChange((MedicalInfoSearchWidget) obj, z);
                break;
        }
    }
}
