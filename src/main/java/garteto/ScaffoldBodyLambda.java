package garteto;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

/**
 * The prior auth screen's scaffold body (PrescriberFormKt.showPriorAuthScreen): the prescriber
 * list in the inner padding, a progress indicator while the prescriber search (searching) or the
 * submit (submitting) runs, and the prescriber-not-found dialog while notFoundDialogShown holds
 * true after a search that found none.
 */
public final class ScaffoldBodyLambda implements kotlin.jvm.functions.Function3 {
    public final boolean searching;
    public final List prescribers;
    public final kotlin.jvm.functions.Function1 submitPriorAuth;
    public final kotlin.jvm.functions.Function0 onBackNavigation;
    public final boolean submitting;
    public final MutableState notFoundDialogShown;

    public ScaffoldBodyLambda(boolean searching, List prescribers, kotlin.jvm.functions.Function1 submitPriorAuth, kotlin.jvm.functions.Function0 onBackNavigation, boolean submitting, MutableState notFoundDialogShown) {
        this.searching = searching;
        this.prescribers = prescribers;
        this.submitPriorAuth = submitPriorAuth;
        this.onBackNavigation = onBackNavigation;
        this.submitting = submitting;
        this.notFoundDialogShown = notFoundDialogShown;
    }

    @Override
    public final Object invoke(Object innerPadding, Object composer, Object changed) {
        PrescriberFormParts.priorAuthBody((PaddingValues) innerPadding, this.searching || this.submitting, this.prescribers,
                this.submitPriorAuth, this.onBackNavigation, this.notFoundDialogShown, (Composer) composer, 0);
        return kotlin.Unit.INSTANCE;
    }
}
