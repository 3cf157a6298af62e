/*
 * A Function1 whose behavior depends on the constructor used. After the arity constructor it
 * returns item 7 from a ScreenHost argument; after the holder constructor it always returns true.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public final class FlagCheck extends BaseLambda implements Function1 {
    public final int kind;

    public FlagCheck(ValueHolder2 holder) {
        super(1);
        this.kind = 1;
    }

    public FlagCheck(int arity) {
        super(arity);
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.kind) {
            case 0:
                return ((ScreenHost) p0).getItem(7);
            default:
                return Boolean.TRUE;
        }
    }
}
