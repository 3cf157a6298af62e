/*
 * Places one PlaceableBox in the scope given to apply, which is cast to LayoutPlacementHelper,
 * choosing the call by kind. Kinds 0, 4, 6, 7 and 9 call placeAt at (0, 0). Kinds 1, 2, 5, 8 and
 * any other value call placeRelative at (0, 0). Kind 3 computes its own offset and mirrors it for
 * layouts that are not left-to-right. Every path returns Unit.INSTANCE.
 */
package garteto;


import kotlin.Unit;
public final class PlacementStep implements Continuation3
{
    public final int kind;
    public final PlaceableBox layer;

    public PlacementStep(PlaceableBox layer, int kind) {
        this.kind = kind;
        this.layer = layer;
    }

    @Override
    public final Object apply(Object receiver) {
        switch (kind) {
            case 0:
                LayoutPlacementHelper.placeAt((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 1:
                LayoutPlacementHelper.placeRelative((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 2:
                LayoutPlacementHelper.placeRelative((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 3:
                {
                    final LayoutPlacementHelper scope = (LayoutPlacementHelper) receiver;
                    final PlaceableBox placeable = layer;
                    // Mirroring needs a direction other than Ltr and a non-zero viewport width. A
                    // width of 0 falls back to offset 0, even in right-to-left layouts.
                    if ((scope.getLayoutDirection() != LayoutDirection.Ltr) && (scope.getViewportWidth() != 0)) {
                        // Mirror the x position for right-to-left layouts
                        int mirroredX = scope.getViewportWidth() - placeable.measuredWidth;
                        int y = (int) 0L;
                        LayoutPlacementHelper.updateLayer(scope, placeable);
                        // x goes in the high 32 bits and y in the low 32 bits. For example,
                        // viewport 400 and measured width 100 give x 300 and y 0, so the value is
                        // 300 << 32, and then centerOffset is added.
                        placeable.placeAt(OffsetMath.plus(y & 0xffffffffL | (long) (mirroredX - y) << 32, placeable.centerOffset), 0.0f, null);
                    }
                    else {
                        LayoutPlacementHelper.updateLayer(scope, placeable);
                        // Left-to-right layouts are placed at offset 0 plus centerOffset, after
                        // the layer is updated as in the mirrored branch.
                        placeable.placeAt(OffsetMath.plus(0L, placeable.centerOffset), 0.0f, null);
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                LayoutPlacementHelper.placeAt((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 5:
                LayoutPlacementHelper.placeRelative((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 6:
                LayoutPlacementHelper.placeAt((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 7:
                LayoutPlacementHelper.placeAt((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 8:
                LayoutPlacementHelper.placeRelative((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            case 9:
                LayoutPlacementHelper.placeAt((LayoutPlacementHelper) receiver, layer, 0, 0);
                break;
            default:
                LayoutPlacementHelper.placeRelative((LayoutPlacementHelper) receiver, layer, 0, 0);
        }
        return Unit.INSTANCE;
    }


}
