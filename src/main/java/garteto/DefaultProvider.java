package garteto;

import kotlin.Lazy;

/**
 * A Kotlin object held lazily: lazyInstance makes the one instance on first use (SwitchSupplier
 * case 0). The dialog listeners read it after dismissing.
 */
public final class DefaultProvider {
    public static final Lazy lazyInstance = LazyFactory.lazy(new SwitchSupplier(0));
}
