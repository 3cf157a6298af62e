/*
 * Holds the arguments for one composable render call and forwards them when invoked with a
 * composer and a changed value. The two constructors take the same values in different parameter
 * orders and differ only in the mode they fix. The first sets mode 0, which routes to
 * DiffCallback.renderStandard, and the second sets mode 1, which routes to
 * DiffCallback.renderAlternate. Both paths pass an identical argument list and return Unit.
 */
package garteto;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public final class ComposableCallable implements Function2<Object, Object, Object> {
    public final Function1 config;
    public final boolean enabled;
    public final Function2 leading;
    public final ou2 trailing;
    public final ou2 center;
    public final ou2 bottom;
    public final qk style;
    public final String label;
    public final boolean wrapWidth;
    /**
     * On every invoke this is forwarded with its lowest bit forced on (flags | 1) through hm7.J.
     */
    public final int flags;
    public final int mode;


    @Override
    public Object invoke(Object composer, Object changed) {
        // Any nonzero mode takes the alternate path; since only the two constructors set mode, it
        // is 0 or 1 in practice.
        int switchValue = this.mode;
        if(switchValue != 0) {
            // The changed argument is unboxed and its value discarded. A non-Integer throws
            // ClassCastException, and a null throws NullPointerException.
            q41 composerImpl = (q41)composer;
            ((Integer) changed).intValue();
            DiffCallback.renderAlternate(hm7.J(this.flags | 1), this.label, this.style, composerImpl, this.trailing, this.center, this.bottom, this.config, this.leading, this.enabled, this.wrapWidth);
            return kotlin.Unit.INSTANCE;
        } else {
            q41 composerImpl2 = (q41)composer;
            ((Integer) changed).intValue();
            DiffCallback.renderStandard(hm7.J(this.flags | 1), this.label, this.style, composerImpl2, this.trailing, this.center, this.bottom, this.config, this.leading, this.enabled, this.wrapWidth);
            return kotlin.Unit.INSTANCE;

        }
    }


    public ComposableCallable(Function2 leading, ou2 trailing, ou2 center, ou2 bottom, String label, Function1 config, boolean enabled, qk style, boolean wrapWidth, int flags) {
        super();
        this.mode = 0;
        this.leading = leading;
        this.trailing = trailing;
        this.center = center;
        this.bottom = bottom;
        this.label = label;
        this.config = config;
        this.enabled = enabled;
        this.style = style;
        this.wrapWidth = wrapWidth;
        this.flags = flags;
    }

    public ComposableCallable(Function1 config, boolean enabled, Function2 leading, ou2 trailing, ou2 center, ou2 bottom, qk style, String label, boolean wrapWidth, int flags) {
        super();
        this.mode = 1;
        this.config = config;
        this.enabled = enabled;
        this.leading = leading;
        this.trailing = trailing;
        this.center = center;
        this.bottom = bottom;
        this.style = style;
        this.label = label;
        this.wrapWidth = wrapWidth;
        this.flags = flags;
    }

}
