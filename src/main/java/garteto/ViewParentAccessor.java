/*
 * Function-reference object for ViewParent.getParent used as a one-argument function. The
 * GET_PARENT singleton passes arity 1, the owner class, the name and the JVM signature to zu2.
 * invoke casts its argument to ViewParent and returns that parent's own parent.
 */
package garteto;

import android.view.ViewParent;
import kotlin.jvm.functions.Function1;

public final class ViewParentAccessor extends zu2 implements Function1<Object, Object> {
    public static final ViewParentAccessor GET_PARENT;

    static {
        GET_PARENT = new ViewParentAccessor(1, ViewParent.class, "getParent", "getParent()Landroid/view/ViewParent;", 0);
    }

    @Override
    public final Object invoke(final Object o) {
        // An argument that is not a ViewParent throws ClassCastException.
        return ((ViewParent) o).getParent();
    }

    public ViewParentAccessor(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }


}
