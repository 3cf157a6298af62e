/*
 * Supplier that resolves a StateHolder2 from the root scope of the given view's Koin container,
 * with no qualifier and no parameters. Both id branches run the same lookup, so id does not change
 * the result.
 */
package garteto;

import com.ixrilix.common.component.theme.ThemeTextView;

public final class ThemeTextViewKoinProvider implements Supplier {
    public final int id;
    public final ThemeTextView view;

    public ThemeTextViewKoinProvider(ThemeTextView themeTextView, int i) {
        this.id = i;
        this.view = themeTextView;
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
