/*
 * Resolves one dependency from the root Koin scope on each invoke call and picks the type by the
 * index fixed at construction. Every lookup goes through KoinHolder.get() rather than the
 * component passed to the constructor, which is not stored. Each call repeats the lookup instead
 * of caching the result. Several indices map to the same type, so instances may differ only in
 * their index.
 */
package garteto;

import android.content.SharedPreferences;
import kotlinx.coroutines.CoroutineScope;
import org.koin.core.scope.Scope;

public final class DependencyProvider2 implements ou2
{
    /**
     * Picks the type that invoke resolves; any value outside 0 to 19, negatives included, falls to
     * the default branch.
     */
    public final int index;
    
    /**
     * The component argument is ignored; only index is kept.
     */
    public DependencyProvider2(final KoinComponent koinComponent, final int index) {
        this.index = index;
    }
    
    @Override
    public final Object invoke() {
        // Index map: 0, 3, 5, 6, 9, 10, 11, 14 and 19 give StateHolder2; 4, 15, 18 and every
        // unlisted value give Sentinel; 1 and 16 give SharedPreferences; 2 and 17 give
        // SharedPreferences.Editor; 7 and 12 give CoroutineScope; 8 and 13 give PreferenceStore.
        switch (this.index) {
            case 19: {
                // A null qualifier and null parameters ask the scope for the unqualified
                // definition of the class.
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 18: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            }
            case 17: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.Editor.class), null, null);
            }
            case 16: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            }
            case 15: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            }
            case 14: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 13: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            }
            case 12: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            }
            case 11: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 10: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 9: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 8: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PreferenceStore.class), null, null);
            }
            case 7: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CoroutineScope.class), null, null);
            }
            case 6: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 5: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 4: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            }
            case 3: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            case 2: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.Editor.class), null, null);
            }
            case 1: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null);
            }
            case 0: {
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            }
            default: {
                // Reached for indices above 19 or below 0, and returns Sentinel just as 4, 15 and
                // 18 do.
                return KoinHolder.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
            }
        }
    }
}
