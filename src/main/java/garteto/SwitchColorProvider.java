package garteto;

import com.ixrilix.common.component.theme.ThemeSwitchCompat;

/**
 * A Supplier that resolves StateHolder2 from the root scope of the switch's Koin instance: 0 for
 * the track tint, 1 for the thumb tint; both make the same lookup.
 */
public final class SwitchColorProvider implements Supplier {
    public final ThemeSwitchCompat view;
    public final int id;

    public SwitchColorProvider(ThemeSwitchCompat themeSwitchCompat, int i) {
        this.view = themeSwitchCompat;
        this.id = i;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(ClassReferences.of(StateHolder2.class), null, null);
            default:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(ClassReferences.of(StateHolder2.class), null, null);
        }
    }
}
