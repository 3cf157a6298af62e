/*
 * Combines two Function1 callbacks into one, so each value is passed to both in order, first and
 * then second. The kind chosen at construction changes only how strictly the argument and the
 * first callback are checked.
 */
package garteto;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Calls first and then second with the same argument, drops their results and always returns
 * kotlin.Unit.INSTANCE.
 */
public final class ChainedConsumer implements Function1<Object, Object> {
    public final int kind;
    public final Function1 first;
    public final Function1 second;

    public ChainedConsumer(Function1 function1, Function1 function12, int kind) {
        this.kind = kind;
        this.first = function1;
        this.second = function12;
    }

    @Override
    public final Object invoke(Object result) {
        // Kind 0 rejects a null argument and skips a null first callback. Kind 1 and every other
        // kind call both callbacks without checks, so both must be non-null there.
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(result, "<this>");
                Function1 function1 = this.first;
                if (function1 != null) {
                    function1.invoke(result);
                }
                this.second.invoke(result);
                break;
            }
            case 1: {
                this.first.invoke(result);
                this.second.invoke(result);
                break;
            }
            default: {
                this.first.invoke(result);
                this.second.invoke(result);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
