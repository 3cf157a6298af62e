/*
 * Resume state for a suspending InterceptorChain call: it stores the result, sets label's top bit,
 * and runs the chain's interceptors again with itself.
 */
package garteto;

public final class OuterContinuation extends ContinuationBase {

    public Object result;
    public int label;
    public final InterceptorChain chain;

    public OuterContinuation(InterceptorChain chain, Resumable completion) {
        super(completion);
        this.chain = chain;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.chain.runInterceptors(this);
    }
}
