/*
 * Resumption state for a suspended getTotalSavings call on a PharmacyInfoViewModel. invokeSuspend
 * stores the resumed value, sets the top bit of label and calls getTotalSavings again with null
 * arguments and this state object.
 */
package garteto;

import java.util.ArrayList;

public final class SuspendCallbackState extends Continuation2 {
    public ArrayList pendingItems;
    public Object result;
    public int label;
    public final PharmacyInfoViewModel owner;

    public SuspendCallbackState(PharmacyInfoViewModel savingsViewModel, Continuation2 continuation2) {
        super(continuation2);
        this.owner = savingsViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.getTotalSavings(null, null, null, null, null, null, false, this);
    }
}
