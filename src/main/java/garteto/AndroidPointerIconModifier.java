/*
 * Pushes the hover icon to the host view when this node is attached, using the pointer-icon
 * service from composition locals. A null icon falls back to PointerIcons.DEFAULT. Nothing happens
 * without a service or below API 24.
 */
package garteto;

import android.os.Build;

public final class AndroidPointerIconModifier extends BoundsTrackingNode {
    @Override
    public final void attachTo(ConstantsHolder2 constantsHolder2) {
        AndroidPointerIconService iconService = (AndroidPointerIconService) vg.A(this, CompositionLocals.POINTER_ICON_SERVICE);
        if (iconService == null) {
            return;
        }
        if (constantsHolder2 == null) {
            constantsHolder2 = PointerIcons.DEFAULT;
        }
        if (Build.VERSION.SDK_INT >= 24) {
            PointerIconApi24.INSTANCE.setPointerIcon(iconService.view, constantsHolder2);
        }
    }

    @Override
    public final boolean isPointerOver(int i) {
        // Only the values 3 and 4 give false; every other value counts as the pointer being over.
        return (i == 3 || i == 4) ? false : true;
    }

    @Override
    public final Object getInspectorName() {
        return "androidx.compose.ui.input.pointer.PointerHoverIcon";
    }

    public AndroidPointerIconModifier(HoverIconSpec hoverIconSpec, BoundsProvider boundsProvider) {
        super(hoverIconSpec, boundsProvider);
    }
}
