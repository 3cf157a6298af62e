package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Adapts one of three composable blocks to Function2 by variant. The second argument of invoke is ignored,
 * and the changed flag is always hm7.J(1).
 */
public final class ListenerInvoker implements Function2<Object, Object, Object> {
    public final int variant;
    public final Object target;
    public final boolean enabled;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                CacheOwner cacheOwner = (CacheOwner) this.target;
                q41 composer = (q41) obj;
                int changed = hm7.J(1);
                CacheBlocks.runBlock(cacheOwner, this.enabled, composer, changed);
                break;
            }
            case 1: {
                Function1 block = (Function1) this.target;
                q41 composer = (q41) obj;
                int changed = hm7.J(1);
                DiffCallback.run(this.enabled, block, composer, changed);
                break;
            }
            default: {
                Function2 block = (Function2) this.target;
                q41 composer = (q41) obj;
                int changed = hm7.J(1);
                BindingAdapters.invokeBlock(this.enabled, block, composer, changed);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Always sets variant 0 and ignores i, so the target is always treated as a CacheOwner.
     */
    public ListenerInvoker(CacheOwner cacheOwner, boolean z, int i) {
        this.variant = 0;
        this.target = cacheOwner;
        this.enabled = z;
    }

    /**
     * Variant comes from i2 and i is ignored. Variant 1 casts the block to Function1 and any other value
     * casts it to Function2, so the block passed in must fit that type.
     */
    public ListenerInvoker(boolean z, wu2 block, int i, int i2) {
        this.variant = i2;
        this.enabled = z;
        this.target = block;
    }
}
