/*
 * Stores the state of a suspended fetchDependentPersonCode call on DrugPriceFetcher and, when
 * resumed, re-enters that method with itself.
 */
package garteto;

public final class ProcessContinuation extends ContinuationImpl {
    public StorageKey2 key0;
    public int label;
    public Object result;
    public int state;
    public final DrugPriceFetcher fetcher;

    public ProcessContinuation(DrugPriceFetcher drugPriceFetcher, ContinuationImpl continuation) {
        super(continuation);
        this.fetcher = drugPriceFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit, leaving the lower bits of state intact.
        this.state |= Integer.MIN_VALUE;
        return this.fetcher.fetchDependentPersonCode(null, this);
    }
}
