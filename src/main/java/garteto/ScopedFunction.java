/*
 * Supplier keyed by selector: 0 returns the fragment's host activity through requireActivity, 1
 * returns a StateHolder2 resolved from the fragment's Koin scope, and any other value returns the
 * fragment itself.
 */
package garteto;

import org.koin.core.scope.Scope;

public final class ScopedFunction
implements Supplier {
    public final SavingsFragment scope;
    public final int selector;

    @Override
    public final Object invoke() {
        int n = this.selector;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) return this.scope;
                return this.scope;
            }
            Scope scope = CoroutineUtils.scopeOf(this.scope);
            return scope.get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
        }
        return this.scope.requireActivity();
    }

    public ScopedFunction(SavingsFragment savingsFragment, int n) {
        this.selector = n;
        this.scope = savingsFragment;
    }
}
