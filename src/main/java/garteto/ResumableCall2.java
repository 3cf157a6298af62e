/*
 * Continuation frame for DrugPriceCollector.handleResult. Resuming stores the value, sets the top
 * bit of label, and calls handleResult again with this frame.
 */
package garteto;

public final class ResumableCall2 extends Continuation2 {
    public int label;
    public final DrugPriceCollector owner;
    public Object result;

    public ResumableCall2(DrugPriceCollector drugPriceCollector, CoroutineFrame continuation) {
        super(continuation);
        this.owner = drugPriceCollector;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handleResult(null, this);
    }
}
