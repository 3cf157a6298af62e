package garteto;

/**
 * ListItemAdapter's colour source: each invoke resolves the SettingsRepository (registered under
 * StateHolder2) from the global container, the lookup DependencyProvider2 makes for its
 * StateHolder2 indices. ListItemAdapter passes index 5 (pharmacy results) and 24 (medical info
 * rows); both read the same colours.
 */
public final class SettingsLookup implements ou2 {
    public final int index;

    public SettingsLookup(final gk3 koinComponent, final int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return KoinHolder.G().getScopeRegistry().getRootScope().get(rk5.a(StateHolder2.class), null, null);
    }
}
