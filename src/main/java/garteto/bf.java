/*
 * Four-argument callback that reads its arguments as left, top, right and bottom bounds. It passes
 * them with the owner's view and stored id s to AutofillManager.notifyViewEntered, which reports a
 * virtual child view gaining focus, and then returns Unit.
 */
package garteto;

import android.graphics.Rect;
import android.view.autofill.AutofillManager;
import kotlin.jvm.functions.Function4;

public final class bf extends Lambda implements Function4<Object, Object, Object, Object, Object> {
    public final df r;
    public final int s;

    public bf(df owner, int viewId) {
        super(4);
        r = owner;
        s = viewId;
    }

    @Override
    public final Object invoke(Object leftArg, Object topArg, Object rightArg, Object bottomArg) {
        // Each argument must be a Number, or the cast throws ClassCastException.
        int left = ((Number) leftArg).intValue();
        int top = ((Number) topArg).intValue();
        int right = ((Number) rightArg).intValue();
        int bottom = ((Number) bottomArg).intValue();
        df owner = this.r;
        n14 manager = owner.a;
        gg view = owner.c;
        Rect rect = new Rect(left, top, right, bottom);
        ((AutofillManager) manager.r).notifyViewEntered(view, s, rect);
        return kotlin.Unit.INSTANCE;
    }
}
