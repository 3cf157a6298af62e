/*
 * Supplies the StateHolder2 instance from the root Koin scope, reached through the stored text
 * view. Both index values perform the same lookup, with no qualifier and no parameters, so the
 * index does not change the result.
 */
package garteto;

import com.ixrilix.common.component.IxriLixTextView;

public final class KoinLazyProvider2 implements Supplier {

    public final int index;
    public final IxriLixTextView view;

    public KoinLazyProvider2(final IxriLixTextView view, final int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        final int index = this.index;
        IxriLixTextView ixriLixTextView = this.view;
        switch (index) {
            default: {
                return ixriLixTextView.getKoin().getScopeRegistry().getRootScope().get(Reflection.classOf(StateHolder2.class), null, null);
            }
            case 0: {
                return ixriLixTextView.getKoin().getScopeRegistry().getRootScope().get(Reflection.classOf(StateHolder2.class), null, null);
            }
        }
    }
}
