/*
 * When invoked with a placement helper, updates the helper's layer for the held placeable. It then
 * places the placeable at the sum of the two packed offsets, combined with the placeable's center
 * offset, and returns Unit.
 */
package garteto;


import kotlin.Unit;
public final class OffsetLambda extends LambdaBase implements SingleArgFunction {

    public final PlaceableBox placeable;
    public final long offset;
    public final long extraOffset;
    public final LayerBlock layerBlock;

    public OffsetLambda(PlaceableBox placeableBox, long j, long j2, LayerBlock layerBlock) {
        super(1);
        this.placeable = placeableBox;
        this.offset = j;
        this.extraOffset = j2;
        this.layerBlock = layerBlock;
    }

    @Override
    public final Object h(Object obj) {
        LayoutPlacementHelper layoutPlacementHelper = (LayoutPlacementHelper) obj;
        // Each long packs x in the high 32 bits and y in the low 32 bits. For example, (3,5) plus
        // (1,-2) yields (4,3), and the low mask keeps a negative y from spilling into x.
        long j = this.offset;
        long j2 = this.extraOffset;
        layoutPlacementHelper.getClass();
        PlaceableBox placeableBox = this.placeable;
        // The layer is updated before placeAt runs.
        LayoutPlacementHelper.updateLayer(layoutPlacementHelper, placeableBox);
        // Adds both packed offsets component-wise: high 32 bits and low 32 bits separately.
        placeableBox.placeAt(OffsetMath.add(((long) (((int) (j >> 32)) + ((int) (j2 >> 32))) << 32)
                | ((((int) (j & 4294967295L)) + ((int) (j2 & 4294967295L))) & 4294967295L), placeableBox.centerOffset), 0.0f, this.layerBlock);
        return Unit.a;
    }
}
