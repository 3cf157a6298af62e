/*
 * Dispatches a two-argument call by kind. The first argument is cast to q41 and passed on with
 * target, arg and a value derived from flags, while the second must be an Integer whose value is
 * not used. The four-argument constructor takes kind as given; the other two fix it to 8 and 6 and
 * fill the fields those branches read. Every branch returns Unit.
 */
package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/*
 * Kinds 0 to 4, 6, 8, 9 and the default of ComposeLambda, moved out of it unchanged (with the two
 * constructors only they use). No code in the tree creates these kinds, so this file stays out of
 * the build (README's list).
 */

public final class ComposeLambdaUncreated implements Function2<Object, Object, Object> {

    /**
     * Chooses the switch branch; any value not listed, such as 5 or 7, lands in the default
     * branch.
     */
    public final int kind;
    public final Object target;
    public final Object arg;
    /**
     * Most branches OR this with 1 before passing it through hm7.J; case 6 passes it unchanged as
     * the first argument instead.
     */
    public final int flags;

    public ComposeLambdaUncreated(Object target, Object arg, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each kind restarts a different composable or forwards to a callback.
        switch (this.kind) {
            case 0: {
                ko target = (ko) this.target;
                List arg = (List) this.arg;
                q41 composer = (q41) p1;
                ((Integer) p2).intValue();
                oo.a(target, arg, composer, hm7.J(flags | 1));
                break;
            }
            case 1: {
                x21 target = (x21) this.target;
                q41 composer = (q41) p1;
                ((Integer) p2).intValue();
                // Unlike the other branches, the 1 is ORed after hm7.J, not before it.
                int changedBits = hm7.J(flags) | 1;
                target.g(this.arg, composer, changedBits);
                break;
            }
            case 2: {
                ys target = (ys) this.target;
                Function2 arg = (Function2) this.arg;
                q41 composer = (q41) p1;
                ((Integer) p2).intValue();
                ee1.a(target, arg, composer, hm7.J(flags | 1));
                break;
            }
            case 3: {
                ys[] target = (ys[]) this.target;
                Function2 arg = (Function2) this.arg;
                q41 composer = (q41) p1;
                ((Integer) p2).intValue();
                ee1.b(target, arg, composer, hm7.J(flags | 1));
                break;
            }
            case 4: {
                CacheOwner target = (CacheOwner) this.target;
                x21 arg = (x21) this.arg;
                q41 composer = (q41) p1;
                ((Integer) p2).getClass();
                AppContext.CacheOwnerProvider(target, arg, composer, hm7.J(flags | 1));
                break;
            }
            case 6: {
                lo3 target = (lo3) this.target;
                q41 composer = (q41) p1;
                ((Integer) p2).getClass();
                // Here hm7.J gets 1 alone, while flags goes as the first argument.
                int changedBits = hm7.J(1);
                target.a(flags, this.arg, composer, changedBits);
                break;
            }
            case 8: {
                List arg = (List) this.arg;
                // Filled by the kind-8 constructor: arg is the list and target the Function1,
                // handed to SelectableList in that order.
                Function1 target = (Function1) this.target;
                q41 composer = (q41) p1;
                ((Integer) p2).intValue();
                PrescriberFormKt.SelectableList(arg, target, composer, hm7.J(flags | 1));
                break;
            }
            case 9: {
                uo6 target = (uo6) this.target;
                x21 arg = (x21) this.arg;
                q41 composer = (q41) p1;
                ((Integer) p2).getClass();
                yn6.a(target, arg, composer, hm7.J(flags | 1));
                break;
            }
            // Any kind not matched above reaches this branch, so target must be a yt6 or the cast
            // throws ClassCastException.
            default: {
                yt6 target = (yt6) this.target;
                q41 composer = (q41) p1;
                ((Integer) p2).intValue();
                int changedBits = hm7.J(flags | 1);
                target.a(this.arg, composer, changedBits);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Sets kind 8 so invoke takes the SelectableList branch.
     */
    public ComposeLambdaUncreated(List arg, Function1 target, int flags) {
        this.kind = 8;
        this.arg = arg;
        this.target = target;
        this.flags = flags;
    }

    /**
     * Sets kind 6; target, flags and arg feed the lo3 branch as target.a(flags, arg, ...).
     */
    public ComposeLambdaUncreated(lo3 target, int flags, Object arg, int changedFlags) {
        this.kind = 6;
        this.target = target;
        this.flags = flags;
        this.arg = arg;
    }
}
