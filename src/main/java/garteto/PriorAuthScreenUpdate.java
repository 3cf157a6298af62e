/*
 * Every argument of one PriorAuthScreen call is captured in final fields when the object is built.
 * Each time the Compose runtime re-runs the scope, invoke replays that call with the composer it
 * is given. The second invoke argument is not read; forcing comes only from the changed flags.
 */
package garteto;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

/**
 * The prior auth screen's recompose block: it runs PriorAuthDialogsKt.PriorAuthScreen again with
 * the resolved view model, the same arguments and the caller's changed flags (updated for a
 * forced recomposition).
 */
public final class PriorAuthScreenUpdate implements Lambda2 {
    public final PriorAuthViewModel viewModel;
    public final Supplier onBackNavigation;
    public final Supplier navigateToPriorAuth;
    public final Supplier navigateToDpc;
    public final String orgName;
    public final String programPrescriberSearchAPI;
    public final String programRefillCount;
    public final String nsPharmacyMappingTag;
    public final String tagString;
    /**
     * The caller's changed bitmask, stored as it was passed; the force bit is added only when the
     * call is replayed.
     */
    public final int changed;

    public PriorAuthScreenUpdate(PriorAuthViewModel viewModel, Supplier onBackNavigation, Supplier navigateToPriorAuth, Supplier navigateToDpc, String orgName, String programPrescriberSearchAPI, String programRefillCount, String nsPharmacyMappingTag, String tagString, int changed) {
        this.viewModel = viewModel;
        this.onBackNavigation = onBackNavigation;
        this.navigateToPriorAuth = navigateToPriorAuth;
        this.navigateToDpc = navigateToDpc;
        this.orgName = orgName;
        this.programPrescriberSearchAPI = programPrescriberSearchAPI;
        this.programRefillCount = programRefillCount;
        this.nsPharmacyMappingTag = nsPharmacyMappingTag;
        this.tagString = tagString;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // ORing 1 sets the lowest bit, which Compose reads as a forced call. PriorAuthScreen then
        // runs its body instead of skipping it when all nine arguments match the last call.
        PriorAuthDialogsKt.PriorAuthScreen(this.viewModel, this.onBackNavigation, this.navigateToPriorAuth, this.navigateToDpc, this.orgName, this.programPrescriberSearchAPI, this.programRefillCount, this.nsPharmacyMappingTag, this.tagString, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return kotlin.Unit.INSTANCE;
    }
}
