/*
 * Holds the suspended state of DrugPriceFetcher.submitNdcGcnConfig. When resumed, q stores the
 * result, sets the sign bit of flags and calls submitNdcGcnConfig again with null and itself.
 */
package garteto;

public final class ServiceContinuation extends Continuation2
{
    public j63 state;
    public int index;
    public Object result;
    public int flags;
    public final DrugPriceFetcher owner;
    
    public ServiceContinuation(final DrugPriceFetcher owner, final Continuation2 continuation2) {
        super(continuation2);
        this.owner = owner;
    }
    
    @Override
    public final Object q(final Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return this.owner.submitNdcGcnConfig(null, this);
    }
}
