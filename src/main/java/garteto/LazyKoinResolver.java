/*
 * On every invoke, resolves a StateHolder2 from the root scope of the Koin instance reached
 * through the view, passing no qualifier and no parameters. Both branches of kind perform the
 * identical lookup, so kind does not change the result.
 */
package garteto;

import com.ixrilix.common.component.theme.ThemeBottomNavigationView;

public final class LazyKoinResolver implements ou2 {
    public final int kind;
    public final ThemeBottomNavigationView view;

    public LazyKoinResolver(ThemeBottomNavigationView view, int i) {
        this.kind = i;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
            default:
                return this.view.getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(StateHolder2.class), null, null);
        }
    }
}
