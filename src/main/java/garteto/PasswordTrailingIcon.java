/*
 * Composable lambda that draws a trailing icon button for a text field, shown only while
 * visibleState is true. It chooses a clear, show-password or fingerprint icon with a matching
 * description, pads the button, and hands clicks to a ConditionalResetAction built from the same
 * flags, callback, text state and focus state.
 */
package garteto;

import androidx.compose.runtime.MutableState;

import com.ixrilix.cpp.R;
import kotlin.jvm.functions.Function2;

public final class PasswordTrailingIcon implements Function2<Object, Object, Object> {
    public final boolean enabled;

    public final hk5 textState;

    public final ou2 onClick;
    public final boolean showPasswordToggle;
    public final boolean showFingerprintToggle;
    public final ub4 colors;
    public final MutableState visibleState;
    public final zn2 shape;
    public final MutableState focusState;

    public PasswordTrailingIcon(boolean showPasswordToggle, boolean showFingerprintToggle, ub4 colors, MutableState visibleState, ou2 onClick, hk5 textState, boolean enabled, zn2 shape, MutableState focusState) {
        this.showPasswordToggle = showPasswordToggle;
        this.showFingerprintToggle = showFingerprintToggle;
        this.colors = colors;
        this.visibleState = visibleState;
        this.onClick = onClick;
        this.textState = textState;
        this.enabled = enabled;
        this.shape = shape;
        this.focusState = focusState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        q41 composer = (q41) obj;
        int changed = (Integer) obj2;
        // When N returns false the body is skipped and Q is called instead. N's second argument is
        // false only when the low two bits of changed equal 2.
        if (composer.N(changed & 1, (changed & 3) != 2)) {
            MutableState visible = this.visibleState;
            if ((Boolean) visible.getValue()) {
                // Each branch opens a group with its own key through V, and both close it with
                // p(false) below, so the groups stay balanced.
                composer.V(-874623935);
                hk5 description = new hk5();
                description.q = "Clear text";
                fk5 iconRes = new fk5();
                iconRes.q = R.drawable.ic_clear_icon;
                boolean z = this.showPasswordToggle;
                // Later checks override earlier ones: with both toggles true, the fingerprint icon
                // and its description win.
                if (z) {
                    description.q = "Show password";
                    iconRes.q = R.drawable.ic_pwd_show;
                }
                boolean z2 = this.showFingerprintToggle;
                if (z2) {
                    description.q = "Show finger print";
                    iconRes.q = R.drawable.ic_touch_fingerprint;
                }
                float endPadding = 15;
                float startPadding = 10;
                j94 modifier = androidx.compose.foundation.layout.c.l(androidx.compose.foundation.layout.c.n(androidx.compose.foundation.layout.b.i(g94.q, startPadding, 0.0F, endPadding, 0.0F, 10)), 3);
                ConditionalResetAction iconClick = new ConditionalResetAction(z, z2, this.onClick, this.textState, this.enabled, this.shape, this.focusState, visible);
                ItemClickLambda itemClickLambda = new ItemClickLambda(12, iconRes, description);
                x21 content = bl7.l0(786873356, itemClickLambda, composer);
                // The icon content is wrapped by bl7.l0 under a fixed key and drawn by
                // ItemClickLambda from the chosen resource and description; the integer arguments
                // are passed through unchanged.
                uw2.a(iconClick, modifier, false, null, this.colors, null, content, composer, 1597440, 44);
            } else {
                composer.V(-884359857);
            }
            composer.p(false);
        } else {
            composer.Q();
        }
        return kotlin.Unit.INSTANCE;
    }
}
