package garteto;

import kotlin.jvm.internal.Reflection;

/**
 * Lazy Koin lookups of the selection list adapter: kinds 7 (consumer rows) and 29 (payment card
 * rows) both resolve the settings (StateHolder2) from the adapter's Koin root scope.
 */
public final class LazyInjector implements Supplier {
    public final int kind;
    public final Object target;

    public LazyInjector(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 7:
            case 29:
            default:
                return ((SelectionListAdapter) this.target).getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
        }
    }
}
