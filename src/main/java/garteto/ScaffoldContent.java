/*
 * Supplies the body of a scaffold as a composable lambda. It takes the inner padding, the composer
 * and the changed bits. It either emits sg6.a wrapping a LoginScreenContent, built from the nine
 * captured values, inside the padded layout, or skips the group through Q. The captured values are
 * passed on unchanged.
 */
package garteto;

import androidx.compose.foundation.layout.PaddingValues;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ScaffoldContent implements tu2 {
    public final boolean enabled;
    public final boolean expanded;
    public final Function1 onDismiss;
    public final Function2 onSelect;
    public final ScaffoldColors colors;
    public final ou2 header;
    public final ou2 body;
    public final ou2 footer;

    public final String title;

    public ScaffoldContent(final String title, final boolean expanded, final ScaffoldColors colors, final Function2 onSelect, final boolean enabled, final Function1 onDismiss, final ou2 header, final ou2 body, final ou2 footer) {
        super();
        this.title = title;
        this.expanded = expanded;
        this.colors = colors;
        this.onSelect = onSelect;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
        this.header = header;
        this.body = body;
        this.footer = footer;
    }

    @Override
    public final Object d(final Object padding, final Object composer, final Object changed) {
        final PaddingValues paddingValues = (PaddingValues) padding;
        final q41 composerImpl = (q41) composer;
        final int n = (Integer) changed;
        Intrinsics.checkNotNullParameter(paddingValues, "innerPadding");
        int i = n;
        // When bits 0x6 of changed carry nothing, composerImpl.f(paddingValues) decides whether 4
        // or 2 is OR-ed into the bits. For example, n = 0 with f true gives i = 4.
        if ((n & 0x6) == 0x0) {
            if (composerImpl.f(paddingValues)) {
                i = 4;
            }
            else {
                i = 2;
            }
            i |= n;
        }
        // (i & 0x13) != 0x12 is false only when bits 0x10 and 0x2 are set and 0x1 is clear. So i =
        // 0x12 passes false, and i = 4 passes true, to composerImpl.N together with bit 0x1.
        if (composerImpl.N(i & 0x1, (i & 0x13) != 0x12)) {
            // bl7.l0 wraps the LoginScreenContent lambda under the key 371449102, and sg6.a
            // receives it with 12583296 and 122 as its trailing int arguments.
            sg6.a(androidx.compose.foundation.layout.b.e(androidx.compose.foundation.layout.c.c, paddingValues), null, jz0.h, 0L, 0.0f, 0.0f, null, bl7.l0(371449102, new LoginScreenContent(this.title, this.expanded, this.colors, this.onSelect, this.enabled, this.onDismiss, this.header, this.body, this.footer), composerImpl), composerImpl, 12583296, 122);
        }
        else {
            // If N declines, Q is called instead of emitting content.
            composerImpl.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
