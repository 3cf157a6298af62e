/*
 * Parent-data modifier that reuses an incoming LayoutWeightData or creates one, then overwrites
 * its weight with spacing and its fill with enabled.
 */
package garteto;

public final class SpacingModifier extends AbstractListener implements ParentDataProvider {
    public float spacing;
    public boolean enabled;

    @Override // garteto.ParentDataProvider
    public final Object modifyParentData(qr1 density, Object obj) {
        LayoutWeightData layoutWeightData;
        // Any other parent-data type, or null, is discarded and replaced by a new
        // LayoutWeightData, so earlier data of another kind is lost.
        if (obj instanceof LayoutWeightData) {
            layoutWeightData = (LayoutWeightData) obj;
        } else {
            layoutWeightData = null;
        }
        if (layoutWeightData == null) {
            layoutWeightData = new LayoutWeightData();
        }
        layoutWeightData.weight = this.spacing;
        layoutWeightData.fill = this.enabled;
        return layoutWeightData;
    }
}
