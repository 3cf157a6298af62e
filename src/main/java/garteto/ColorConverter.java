/*
 * Converts a packed four-component colour between colour spaces. transform unpacks the components
 * and turns the first three into x, y and z through intermediateSpace. When a scale is present it
 * multiplies x, y and z by it. It then passes them, with the fourth component, to
 * sourceSpace.fromXyza, which also receives targetSpace. The three-argument constructor derives
 * all four fields from a source space, a destination space and an intent number.
 */
package garteto;

public class ColorConverter {
    public final ColorSpaceBase targetSpace;
    public final ColorSpaceBase intermediateSpace;
    public final ColorSpaceBase sourceSpace;
    public final float[] scale;

    public ColorConverter(ColorSpaceBase targetSpace, ColorSpaceBase intermediateSpace, ColorSpaceBase sourceSpace,
            float[] scale) {
        this.targetSpace = targetSpace;
        this.intermediateSpace = intermediateSpace;
        this.sourceSpace = sourceSpace;
        this.scale = scale;
    }

    public long transform(long j) {
        float componentX = PackedColor.componentX(j);
        float componentY = PackedColor.componentY(j);
        float componentZ = PackedColor.componentZ(j);
        float componentW = PackedColor.componentW(j);
        ColorSpaceBase codec = this.intermediateSpace;
        long xy = codec.toXy(componentX, componentY, componentZ);
        // toXy packs two float bit patterns into one long: the high 32 bits hold x and the low 32
        // bits hold y. For example, a high word of 0x3F800000 decodes to 1.0f.
        float x = Float.intBitsToFloat((int) (xy >> 32));
        float y = Float.intBitsToFloat((int) (xy & 4294967295L));
        float z = codec.toZ(componentX, componentY, componentZ);
        float[] fArr = this.scale;
        // scale is null except for intent 3 when exactly one space matched, so most conversions
        // skip this step.
        if (fArr != null) {
            x *= fArr[0];
            y *= fArr[1];
            z *= fArr[2];
        }
        return this.sourceSpace.fromXyza(x, y, z, componentW, this.targetSpace);
    }

    /**
     * targetSpace is the raw destination. intermediateSpace comes from the source and sourceSpace
     * from the destination, each after adaptIfNeeded.
     */
    public ColorConverter(ColorSpaceBase source, ColorSpaceBase destination, int i) {
        this(destination, adaptIfNeeded(source), adaptIfNeeded(destination), computeScale(source, destination, i));
    }

    private static ColorSpaceBase adaptIfNeeded(ColorSpaceBase codec) {
        // A space whose id matches ColorModels.UNSPECIFIED is replaced by the result of
        // CoreUtils.toSrgb. Any other space is returned unchanged.
        return ColorModels.matches(codec.id, ColorModels.UNSPECIFIED) ? CoreUtils.toSrgb(codec) : codec;
    }

    // Per-channel white point ratio, only for intent 3 when exactly one of the two spaces has the matched model.
    private static float[] computeScale(ColorSpaceBase source, ColorSpaceBase destination, int i) {
        if (i != 3) {
            return null;
        }
        boolean sourceMatches = ColorModels.matches(source.id, ColorModels.UNSPECIFIED);
        boolean destinationMatches = ColorModels.matches(destination.id, ColorModels.UNSPECIFIED);
        // This is an exclusive-or: it holds only when exactly one of the two flags is true. If
        // neither or both match, the method falls through and returns null.
        if ((!sourceMatches || !destinationMatches) && (sourceMatches || destinationMatches)) {
            // The white point comes from whichever space matched, and that space must be an
            // RgbSpace or the cast throws.
            ReferenceWhite white = ((RgbSpace) (!sourceMatches ? destination : source)).whitePoint;
            // Example: if only the source matches, sourceXyz is that white point in XYZ,
            // destinationXyz is DEFAULT_XYZ, and each channel of the scale is source divided by
            // default.
            float[] sourceXyz = sourceMatches ? white.toXyz() : WhitePoints.DEFAULT_XYZ;
            float[] destinationXyz = destinationMatches ? white.toXyz() : WhitePoints.DEFAULT_XYZ;
            return new float[]{sourceXyz[0] / destinationXyz[0], sourceXyz[1] / destinationXyz[1],
                    sourceXyz[2] / destinationXyz[2]};
        }
        return null;
    }
}
