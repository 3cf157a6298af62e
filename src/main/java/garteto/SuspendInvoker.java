/*
 * Two-argument callback that, depending on kind, calls AppContext.c or gm6.b with the stored
 * block, flags and id, the first argument, and state | 1 passed through HttpClientFactory.J. The
 * Integer second argument is only unboxed or null-checked, and its value is not used.
 */
package garteto;


import kotlin.Unit;
public final class SuspendInvoker implements SuspendFunction2 {
    public final int kind;
    public final long block;
    public final TextStyleSpec flags;
    public final SuspendFunction2 id;
    public final int state;

    public SuspendInvoker(long j, TextStyleSpec textStyleSpec, SuspendFunction2 suspendFunction2, int i, int i2) {
        this.kind = i2;
        this.block = j;
        this.flags = textStyleSpec;
        this.id = suspendFunction2;
        this.state = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        switch (kind) {
            case 0: {
                q41 composer = (q41) obj;
                ((Integer) obj2).intValue();
                // Sets bit 0 of state before conversion, so state 4 becomes 5.
                int changed = HttpClientFactory.J(this.state | 1);
                AppContext.c(this.block, this.flags, this.id, composer, changed);
                break;
            }
            default: {
                q41 composer = (q41) obj;
                ((Integer) obj2).getClass();
                int changed = HttpClientFactory.J(this.state | 1);
                gm6.b(this.block, this.flags, this.id, composer, changed);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
