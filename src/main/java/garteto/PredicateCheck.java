/*
 * Answers a yes/no question about a CounterState each time it is invoked, reading the current
 * values then. Kind 0 asks whether current is below limit, and any other kind asks whether current
 * is positive.
 */
package garteto;

public final class PredicateCheck implements ou2 {
    public final int kind;
    public final CounterState state;

    public PredicateCheck(CounterState downloader, int kind) {
        this.kind = kind;
        this.state = downloader;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CounterState state = this.state;
                // The comparison is strict, so current 5 with limit 5 gives false.
                return state.current.intValue() < state.limit.intValue();
            }
            default:
                return this.state.current.intValue() > 0;
        }
    }
}
