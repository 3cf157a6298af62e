/*
 * Two-argument composable callback that shows one of three dialogs depending on variant: 0 shows
 * the prescriber-not-found dialog, 1 the submit-error dialog, and any other value the success
 * dialog. Every case casts the first argument to Composer and unboxes the second as an Integer,
 * which throws if it is not one. Each case then passes the stored flag and both callbacks, with
 * changed flags computed from 433, and returns VoidResult.INSTANCE.
 */
package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;

public final class DispatchFunction implements Lambda2 {
    public final int variant;
    public final boolean $isCreatePrescriberDialog;
    public final Function0 $onClicked;
    public final Function0 $onDismiss;

    public DispatchFunction(boolean z, Function0 supplier, Function0 supplier2, int i, int i2) {
        this.variant = i2;
        this.$isCreatePrescriberDialog = z;
        this.$onClicked = supplier;
        this.$onDismiss = supplier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any variant other than 0 or 1 reaches the default branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int i = RecomposeScopeImplKt.updateChangedFlags(433);
                // The two callbacks are cast to ou2 here but to Supplier in the other cases, so
                // each variant needs callbacks of the matching type.
                PrescriberFormKt.showPrescriberNotFoundDialog(this.$isCreatePrescriberDialog, (ou2) this.$onClicked, (ou2) this.$onDismiss, composer, i);
                return VoidResult.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i2 = RecomposeScopeImplKt.updateChangedFlags(433);
                PriorAuthDialogsKt.showSubmitErrorDialog(this.$isCreatePrescriberDialog, (Supplier) this.$onClicked, (Supplier) this.$onDismiss, composer2, i2);
                return VoidResult.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int i3 = RecomposeScopeImplKt.updateChangedFlags(433);
                PriorAuthDialogsKt.showSuccessDialog(this.$isCreatePrescriberDialog, (Supplier) this.$onClicked, (Supplier) this.$onDismiss, composer3, i3);
                return VoidResult.INSTANCE;
        }
    }
}
