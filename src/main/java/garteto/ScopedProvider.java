/*
 * Supplies one of three values for a settings fragment, chosen by the which index fixed at
 * construction. Every invoke call repeats the lookup.
 */
package garteto;

public final class ScopedProvider implements ou2 {
    public final int which;
    public final DashboardSettingsFragment fragment;

    public ScopedProvider(DashboardSettingsFragment dashboardSettingsFragment, int which) {
        this.which = which;
        this.fragment = dashboardSettingsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.which) {
            case 0:
                return this.fragment.V();
            case 1:
                return CoroutineUtils.q(this.fragment).get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            // Any which other than 0 or 1 resolves the Sentinel class.
            default:
                return CoroutineUtils.q(this.fragment).get(Reflection.getOrCreateKotlinClass(Sentinel.class), null, null);
        }
    }
}
