package garteto;

/**
 * Calls first and then second with the same argument, drops their results and always returns
 * kotlin.Unit.INSTANCE.
 */
public final class ChainedConsumer implements qu2 {
    public final int kind;
    public final qu2 first;
    public final qu2 second;

    public ChainedConsumer(qu2 function1, qu2 function12, int kind) {
        this.kind = kind;
        this.first = function1;
        this.second = function12;
    }

    @Override
    public final Object h(Object result) {
        switch (this.kind) {
            case 0: {
                // Only kind 0 checks the argument and allows a null first. Other kinds call first
                // unconditionally.
                Intrinsics.checkNotNullParameter(result, "<this>");
                qu2 function1 = this.first;
                if (function1 != null) {
                    function1.h(result);
                }
                this.second.h(result);
                break;
            }
            case 1: {
                this.first.h(result);
                this.second.h(result);
                break;
            }
            default: {
                this.first.h(result);
                this.second.h(result);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
