/*
 * Places measured boxes at integer positions and converts between dp, sp and pixels using the
 * subclass's density, layout direction and viewport width. Each placement helper first sends
 * reverseScrolling to boxes that implement BooleanListener. It then packs x and y into one long,
 * adds the box's centerOffset, and calls placeAt with a z-index of 0. The relative helpers mirror
 * x for right-to-left layouts. The layer helpers pass a layer block where the others pass null.
 */
package garteto;

import kotlin.jvm.functions.Function1;

public abstract class LayoutPlacementHelper implements Density {
    /**
     * Value sent to BooleanListener boxes before every placement done by the static helpers.
     */
    public boolean reverseScrolling;

    public static final void updateLayer(LayoutPlacementHelper layoutPlacementHelper, PlaceableBox placeableBox) {
        // Dereferences the helper so that a null helper fails here with a NullPointerException.
        layoutPlacementHelper.getClass();
        if (placeableBox instanceof BooleanListener) {
            ((BooleanListener) placeableBox).onValueChanged(layoutPlacementHelper.reverseScrolling);
        }
    }

    public static void placeAt(LayoutPlacementHelper layoutPlacementHelper, PlaceableBox placeableBox, int i, int i2) {
        layoutPlacementHelper.getClass();
        updateLayer(layoutPlacementHelper, placeableBox);
        // x goes in the high 32 bits and y in the low 32 bits. Masking y stops a negative y from
        // filling the high half with sign bits; for example, x=3 and y=-1 pack to
        // 0x00000003FFFFFFFF.
        placeableBox.placeAt(IntOffset.plus((((long) i2) & 4294967295L) | (((long) i) << 32), placeableBox.centerOffset), 0.0f, (Function1) null);
    }

    public static void placeAtOffset(LayoutPlacementHelper layoutPlacementHelper, PlaceableBox placeableBox, long j) {
        layoutPlacementHelper.getClass();
        updateLayer(layoutPlacementHelper, placeableBox);
        placeableBox.placeAt(IntOffset.plus(j, placeableBox.centerOffset), 0.0f, (Function1) null);
    }

    public static void placeRelative(LayoutPlacementHelper layoutPlacementHelper, PlaceableBox placeableBox, int i, int i2) {
        long j = (((long) i) << 32) | (((long) i2) & 4294967295L);
        // Left-to-right layouts use x as given, and so does a zero viewport width, which leaves
        // nothing to mirror against.
        if (layoutPlacementHelper.getLayoutDirection() == LayoutDirection.Ltr || layoutPlacementHelper.getViewportWidth() == 0) {
            updateLayer(layoutPlacementHelper, placeableBox);
            placeableBox.placeAt(IntOffset.plus(j, placeableBox.centerOffset), 0.0f, (Function1) null);
            return;
        }
        // mirror the x coordinate for right-to-left layouts
        int viewportWidth = layoutPlacementHelper.getViewportWidth() - placeableBox.measuredWidth;
        // Example: with a viewport of 100, a box width of 20 and x of 10, the mirrored x is
        // 100-20-10=70, so the box's right edge sits 10 from the right. y is unpacked and kept.
        long j2 = (((long) (viewportWidth - ((int) (j >> 32)))) << 32) | (((long) ((int) (j & 4294967295L))) & 4294967295L);
        updateLayer(layoutPlacementHelper, placeableBox);
        placeableBox.placeAt(IntOffset.plus(j2, placeableBox.centerOffset), 0.0f, (Function1) null);
    }

    public static void placeRelativeWithLayer(LayoutPlacementHelper layoutPlacementHelper, PlaceableBox placeableBox, int i, int i2) {
        int i3 = ZeroPackedSize.VALUE;
        DefaultLayerBlock layerBlock = DefaultLayerBlock.INSTANCE;
        long j = (((long) i) << 32) | (((long) i2) & 4294967295L);
        if (layoutPlacementHelper.getLayoutDirection() == LayoutDirection.Ltr || layoutPlacementHelper.getViewportWidth() == 0) {
            updateLayer(layoutPlacementHelper, placeableBox);
            placeableBox.placeAt(IntOffset.plus(j, placeableBox.centerOffset), 0.0f, layerBlock);
            return;
        }
        // mirror the x coordinate for right-to-left layouts
        int viewportWidth = layoutPlacementHelper.getViewportWidth() - placeableBox.measuredWidth;
        long j2 = (((long) (viewportWidth - ((int) (j >> 32)))) << 32) | (((long) ((int) (j & 4294967295L))) & 4294967295L);
        updateLayer(layoutPlacementHelper, placeableBox);
        placeableBox.placeAt(IntOffset.plus(j2, placeableBox.centerOffset), 0.0f, layerBlock);
    }

    public static void placeWithLayer(LayoutPlacementHelper layoutPlacementHelper, PlaceableBox placeableBox, int i, int i2, Function1 function1, int i3) {
        // Bit 8 of the mask means no layer block was given, so DefaultLayerBlock is used;
        // otherwise function1 is passed through as supplied.
        if ((i3 & 8) != 0) {
            int i4 = ZeroPackedSize.VALUE;
            function1 = DefaultLayerBlock.INSTANCE;
        }
        layoutPlacementHelper.getClass();
        updateLayer(layoutPlacementHelper, placeableBox);
        placeableBox.placeAt(IntOffset.plus((((long) i2) & 4294967295L) | (((long) i) << 32), placeableBox.centerOffset), 0.0f, function1);
    }

    @Override
    public final long toPxSize(long j) {
        return CommonUtils2.toPxOffset(j, this);
    }

    @Override
    public final float intPxToDp(int i) {
        // Divides by density, so at density 2, 30 px is 15.
        return i / getDensity();
    }

    @Override
    public final float pxToDp(float f) {
        return f / getDensity();
    }

    @Override
    public final int roundToPx(float f) {
        return CommonUtils2.dpToRoundedPx(this, f);
    }

    @Override
    public final float toDp(long j) {
        return StringBuilderAppendKt.textUnitToDp(j, this);
    }

    @Override
    public final long toDpRect(long j) {
        return CommonUtils2.scaleOffsetToPx(j, this);
    }

    @Override
    public final float toPx(float f) {
        // Multiplies by density, so at density 2, 15 becomes 30 px.
        return getDensity() * f;
    }

    @Override
    public final float toSp(long j) {
        return CommonUtils2.spToPx(j, this);
    }

    @Override
    public final long toSpSize(float f) {
        // Converts the pixels to dp first, then turns the dp into a text unit.
        return StringBuilderAppendKt.dpToTextUnit(this, pxToDp(f));
    }

    public float getAlignmentPosition(LineAlignment lineAlignment) {
        // The base implementation returns NaN for every alignment line.
        return Float.NaN;
    }

    public abstract LayoutDirection getLayoutDirection();

    /**
     * Width used to mirror x in right-to-left placement; a value of 0 turns mirroring off.
     */
    public abstract int getViewportWidth();
}
