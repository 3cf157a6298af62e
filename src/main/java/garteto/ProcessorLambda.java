/*
 * Two-argument callback whose kind picks one of three actions on an im3 node and the state reached
 * through the if6 owner. Kind 0 stores a StreamingSource on that state. Kind 1 passes an sm3 built
 * from the state, the given callback and the state's F string to node.f0. Any other kind attaches
 * the owner to the node's vm3 and updates its matcher.
 */
package garteto;


import kotlin.Unit;
public final class ProcessorLambda extends LambdaBase implements SuspendFunction2 {
    public final int kind;
    public final if6 owner;

    public ProcessorLambda(if6 owner, int i) {
        super(2);
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        im3 node = (im3) obj;
        switch (kind) {
            case 0: {
                StreamingSource source = (StreamingSource) obj2;
                this.owner.a().r = source;
                return Unit.INSTANCE;
            }
            case 1: {
                SuspendFunction2 suspendFunction2 = (SuspendFunction2) obj2;
                vm3 state = this.owner.a();
                String str = state.F;
                node.f0(new sm3(state, suspendFunction2, str));
                return Unit.INSTANCE;
            }
            default: {
                if6 other = (if6) obj2;
                if6 owner = this.owner;
                ItemMatcher matcher = owner.a;
                // The node's state is created on first use and cached in node.W, so later calls
                // share one vm3 per node.
                vm3 state = node.W;
                if (state == null) {
                    state = new vm3(node, matcher);
                    node.W = state;
                }
                owner.b = state;
                owner.a().c();
                vm3 current = owner.a();
                // Only a changed matcher triggers the refresh calls below, and assigning the same
                // one again does nothing.
                if (current.s != matcher) {
                    current.s = matcher;
                    current.f(false);
                    im3.Y(current.q, false, 7);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
