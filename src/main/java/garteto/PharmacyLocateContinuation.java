/*
 * Holds the suspended state of SavingsFragment.fetchSavings between resumptions; its fields keep
 * the search text, location flag and locate result across a suspension.
 */
package garteto;

import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

public final class PharmacyLocateContinuation extends Continuation2 {

    public Boolean useCurrentLocation;
    public PharmacyLocateResult locateResult;
    public String searchText;
    public Object continuationResult;
    public int continuationState;
    public final SavingsFragment owner;

    public PharmacyLocateContinuation(final SavingsFragment owner, final Continuation2 cont) 
    {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) 
    {
        this.continuationResult = result;
        // Sets the sign bit of continuationState before re-entering fetchSavings with this object
        // and null for the other three arguments.
        this.continuationState |= Integer.MIN_VALUE;
        return SavingsFragment.fetchSavings(this.owner, null, null, null, this);
    }
}
