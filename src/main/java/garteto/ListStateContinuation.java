package garteto;

public final class ListStateContinuation extends pa1 {
    public int label;
    public Object result;
    public int suspendIndex;
    public FetchState lastResult;
    public final DrugPriceFetcher host;

    public ListStateContinuation(DrugPriceFetcher host, pa1 completion) {
        super(completion);
        this.host = host;
    }

    @Override
    public final Object q(Object result) {
        this.result = result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.host.execute2(this);
    }
}
