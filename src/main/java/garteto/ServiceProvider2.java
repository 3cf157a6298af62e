/*
 * Resolves a service from the scope that CoroutineUtils.q returns for the stored app, and picks
 * the type by the index fixed at construction. The lookup is tied to the given app instance rather
 * than to a global holder.
 */
package garteto;

import com.ixrilix.IxriLix;
import kotlinx.coroutines.CoroutineScope;

public final class ServiceProvider2 implements ou2
{
    public final int index;
    /**
     * Every invoke call passes this instance to CoroutineUtils.q to get the scope for the lookup.
     */
    public final IxriLix app;
    
    public ServiceProvider2(final IxriLix app, final int index) {
        this.index = index;
        this.app = app;
    }
    
    @Override
    public final Object invoke() {
        // Index 0 resolves CoroutineScope and index 1 resolves PreferenceStore. Every other value, negatives
        // included, resolves GeoLocationStore. Each call repeats the lookup.
        switch (this.index) {
            default: {
                // A null qualifier and null parameters ask for the unqualified definition of the
                // class.
                return CoroutineUtils.q(this.app).get(Reflection.getOrCreateKotlinClass(GeoLocationStore.class), null, null);
            }
            case 1: {
                return CoroutineUtils.q(this.app).get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            }
            case 0: {
                return CoroutineUtils.q(this.app).get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            }
        }
    }
}
