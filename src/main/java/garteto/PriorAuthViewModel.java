/*
 * Holds the prior-authorization screen's dependencies and two state flows that PriorAuthScreen
 * collects: prescriberState, read there as the prescriber search result, and requestState.
 */
package garteto;

import com.ixrilix.IxriLix;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class PriorAuthViewModel extends ViewModelBase {
    public final IxriLix application;
    public final StateHolder2 config;
    public final Sentinel profileData;
    public final Clock dpcRepo;
    public final MutableStateFlow mutablePrescriberState;
    public final MutableStateFlow prescriberState;
    public final MutableStateFlow mutableRequestState;
    public final MutableStateFlow requestState;
    
    public PriorAuthViewModel(final IxriLix application, final StateHolder2 config, final Sentinel profileData, final Clock dpcRepo) {
        // Java runs the superclass constructor first; every argument is null-checked right after.
        super(application);
        Checks.checkNotNull("application", application);
        Checks.checkNotNull("config", config);
        Checks.checkNotNull("profileData", profileData);
        Checks.checkNotNull("dpcRepo", dpcRepo);
        this.application = application;
        this.config = config;
        this.profileData = profileData;
        this.dpcRepo = dpcRepo;
        // The prescriber flow starts with an EmptyResult and the request flow with null, so
        // collectors get a value before any work runs; the public names point to the same
        // MutableStateFlow objects as the mutable fields, not read-only views, so either can be
        // written through.
        this.mutablePrescriberState = StateFlowKt.MutableStateFlow(new EmptyResult());
        this.prescriberState = this.mutablePrescriberState;
        this.mutableRequestState = StateFlowKt.MutableStateFlow(null);
        this.requestState = this.mutableRequestState;
    }
}
