/*
 * Callback object that holds the arguments of one of two deferred calls and runs that call when
 * invoked with a composer and an Integer. variant is fixed by which constructor ran and chooses
 * between rendering nodes through NodeRenderer.render and starting work through
 * ViewModelScope.launch; both branches return VoidResult.INSTANCE.
 */
package garteto;

import java.util.ArrayList;

public final class FunctionAdapter implements SuspendFunction2
{
    public final int variant;
    public final ComposeModifier2 owner;
    /**
     * first, second and third hold differently typed values in each variant and are cast back in
     * invoke, so their order must match the constructor that set the variant.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    
    public FunctionAdapter(final ValueSupplier supplier, final ComposeModifier2 owner, final ComposeState composeState, final ComposeContext composeContext, final int changed) {
        this.variant = 1;
        this.first = supplier;
        this.owner = owner;
        this.second = composeState;
        this.third = composeContext;
    }
    
    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.variant) {
            case 0: {
                final NodeSource nodeSource = (NodeSource) this.first;
                final NodeSlot nodeSlot = (NodeSlot) this.second;
                final ArrayList arrayList = (ArrayList) this.third;
                final ComposerHandle composer = (ComposerHandle) o;
                ((Integer) o2).getClass();
                final int updateChangedFlags = SharedUtils.updateChangedFlags(49);
                NodeRenderer.render(this.owner, nodeSource, nodeSlot, arrayList, composer, updateChangedFlags);
                break;
            }
            default: {
                final ValueSupplier composeAnimationModifier = (ValueSupplier) this.first;
                final ComposeState first = (ComposeState) this.second;
                final ComposeContext notifyCardRendered = (ComposeContext) this.third;
                final ComposerHandle composer = (ComposerHandle) o;
                ((Integer) o2).getClass();
                final int updateChangedFlags = SharedUtils.updateChangedFlags(1);
                ViewModelScope.launch(composeAnimationModifier, this.owner, first, notifyCardRendered, composer, updateChangedFlags);
                break;
            }
        }
        return VoidResult.INSTANCE;
    }
    
    /**
     * Sets variant 0, the rendering branch.
     */
    public FunctionAdapter(final ComposeModifier2 owner, final NodeSource nodeSource, final NodeSlot nodeSlot, final ArrayList arrayList, final int changed) {
        this.variant = 0;
        this.owner = owner;
        this.first = nodeSource;
        this.second = nodeSlot;
        this.third = arrayList;
    }
}
