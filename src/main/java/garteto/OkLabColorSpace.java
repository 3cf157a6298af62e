/*
 * Colour space whose three components are lightness in 0 to 1 and two opponent axes in -0.5 to
 * 0.5. convert takes three input components, maps them to LMS with oklabLmsMatrix, takes a cube
 * root of each and maps the result with oklabInverseMatrix before packing with alpha, while
 * toPackedXy and toZ undo those steps after clamping. All four matrices are 3x3 in column-major
 * order and are built once at class load, with the inverted ones computed from the forward ones so
 * that both directions stay consistent.
 */
package garteto;

public final class OkLabColorSpace extends Codec {

    public OkLabColorSpace(int id, String name, long whitePoint) {
        super(id, name, whitePoint);
    }

    public static final float[] oklabLmsMatrix;
    public static final float[] oklabInverseMatrix;
    public static final float[] invertedLmsMatrix;
    public static final float[] invertedOklabMatrix;

    static {
        // The listed matrix is combined with a Bradford adaptation between the two white points
        // given, so the forward LMS step already includes the white-point change.
        oklabLmsMatrix = CommonUtils.multiply3x3(
                (new float[]{
                0.818933F, 0.032984544F, 0.0482003F, 0.36186674F,
                0.9293119F, 0.26436627F, -0.12885971F, 0.03614564F, 0.6338517F}),
                CommonUtils.chromaticAdaptation(
                Adaptation.Bradford.transform,
                new float[]{0.964212F, 1.0F, 0.8251883F},
                new float[]{0.95042855F, 1.0F, 1.0889004F}));

        oklabInverseMatrix = (new float[]{
                0.21045426F, 1.9779985F, 0.025904037F, 0.7936178F, -2.4285922F,
                0.78277177F, -0.004072047F, 0.4505937F, -0.80867577F});

        // These lines must follow the assignments they invert, or inverse3x3 would receive null.
        invertedLmsMatrix = CommonUtils.inverse3x3(oklabLmsMatrix);
        invertedOklabMatrix = CommonUtils.inverse3x3(oklabInverseMatrix);
    }


    @Override
    public final float getMaxValue(int component) {
        float value;
        // Component 0 is lightness and tops out at 1; every other index is treated as an opponent
        // axis with a limit of 0.5.
        if (component == 0) {
            value = 1.0F;
        } else {
            value = 0.5F;
        }

        return value;
    }

    @Override
    public final float getMinValue(int component) {
        float value;
        if (component == 0) {
            value = 0.0F;
        } else {
            value = -0.5F;
        }

        return value;
    }

    @Override
    public final long convert(float x, float y, float z, float alpha, Codec colorSpace) {
        float[] lmsMatrix = OkLabColorSpace.oklabLmsMatrix;
        float lWeight = lmsMatrix[0];
        // Column-major product: entries 0, 3 and 6 weight x, y and z for the first row, so lmsL =
        // m0·x + m3·y + m6·z.
        float lPartial = lmsMatrix[3] * y + lWeight * x;
        float lmsL = lmsMatrix[6] * z + lPartial;
        float mWeight = lmsMatrix[1];
        float mPartial = lmsMatrix[4] * y + mWeight * x;
        float lmsM = lmsMatrix[7] * z + mPartial;
        float sWeight = lmsMatrix[2];
        float sPartial = lmsMatrix[5] * y + sWeight * x;
        float lmsS = lmsMatrix[8] * z + sPartial;
        // The cube root makes the mapping nonlinear, which is why the inverse path cubes its
        // values instead of applying a single matrix.
        lmsL = LongUtils.cubeRoot(lmsL);
        lmsM = LongUtils.cubeRoot(lmsM);
        lmsS = LongUtils.cubeRoot(lmsS);
        float[] labMatrix = OkLabColorSpace.oklabInverseMatrix;
        float lightnessWeight = labMatrix[0];
        float lightnessPartial = labMatrix[3] * lmsM + lightnessWeight * lmsL;
        float lightness = labMatrix[6] * lmsS + lightnessPartial;
        float aWeight = labMatrix[1];
        float aPartial = labMatrix[4] * lmsM + aWeight * lmsL;
        float greenRed = labMatrix[7] * lmsS + aPartial;
        float bWeight = labMatrix[2];
        float bPartial = labMatrix[5] * lmsM + bWeight * lmsL;
        float blueYellow = labMatrix[8] * lmsS + bPartial;
        long packed = ResultUtils.packWithAlpha(lightness, greenRed, blueYellow, alpha, colorSpace);
        return packed;
    }

    @Override
    public final long toPackedXy(float lightness, float a, float b) {
        // Inputs are clamped to the ranges that getMinValue and getMaxValue report, so a lightness
        // of 1.3 is treated as 1.
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 1.0F) {
            lightness = 1.0F;
        }

        float lowClampedA;
        if (a < -0.5F) {
            lowClampedA = -0.5F;
        } else {
            lowClampedA = a;
        }

        float clampedA;
        if (lowClampedA > 0.5F) {
            clampedA = 0.5F;
        } else {
            clampedA = lowClampedA;
        }

        float lowClampedB;
        if (b < -0.5F) {
            lowClampedB = -0.5F;
        } else {
            lowClampedB = b;
        }

        float clampedB;
        if (lowClampedB > 0.5F) {
            clampedB = 0.5F;
        } else {
            clampedB = lowClampedB;
        }

        float lmsL = OkLabColorSpace.invertedOklabMatrix[0] * lightness + OkLabColorSpace.invertedOklabMatrix[3] * clampedA + OkLabColorSpace.invertedOklabMatrix[6] * clampedB;
        float lmsM = OkLabColorSpace.invertedOklabMatrix[1] * lightness + OkLabColorSpace.invertedOklabMatrix[4] * clampedA + OkLabColorSpace.invertedOklabMatrix[7] * clampedB;
        float lmsS = OkLabColorSpace.invertedOklabMatrix[2] * lightness + OkLabColorSpace.invertedOklabMatrix[5] * clampedA + OkLabColorSpace.invertedOklabMatrix[8] * clampedB;
        // Cubing undoes the cube root of convert before the inverse LMS matrix gives x and y.
        float lCubed = lmsL * lmsL * lmsL;
        float mCubed = lmsM * lmsM * lmsM;
        float sCubed = lmsS * lmsS * lmsS;
        float x = OkLabColorSpace.invertedLmsMatrix[0] * lCubed + OkLabColorSpace.invertedLmsMatrix[3] * mCubed + OkLabColorSpace.invertedLmsMatrix[6] * sCubed;
        float y = OkLabColorSpace.invertedLmsMatrix[1] * lCubed + OkLabColorSpace.invertedLmsMatrix[4] * mCubed + OkLabColorSpace.invertedLmsMatrix[7] * sCubed;
        // x takes the high 32 bits and y the low 32; masking with 4294967295L stops a negative y's
        // sign extension from overwriting x.
        long packed = (long) Float.floatToRawIntBits(x) << 32 | (long) Float.floatToRawIntBits(y) & 4294967295L;
        return packed;
    }

    @Override
    public final float toZ(float lightness, float a, float b) {
        if (lightness < 0.0F) {
            lightness = 0.0F;
        }

        if (lightness > 1.0F) {
            lightness = 1.0F;
        }

        if (a < -0.5F) {
            a = -0.5F;
        }

        if (a > 0.5F) {
            a = 0.5F;
        }

        if (b < -0.5F) {
            b = -0.5F;
        }

        if (b > 0.5F) {
            b = 0.5F;
        }

        // Same clamp and LMS step as toPackedXy, with only the third row of the inverse giving z,
        // so the two methods must change together.
        float lmsL = OkLabColorSpace.invertedOklabMatrix[0] * lightness + OkLabColorSpace.invertedOklabMatrix[3] * a + OkLabColorSpace.invertedOklabMatrix[6] * b;
        float lmsM = OkLabColorSpace.invertedOklabMatrix[1] * lightness + OkLabColorSpace.invertedOklabMatrix[4] * a + OkLabColorSpace.invertedOklabMatrix[7] * b;
        float lmsS = OkLabColorSpace.invertedOklabMatrix[2] * lightness + OkLabColorSpace.invertedOklabMatrix[5] * a + OkLabColorSpace.invertedOklabMatrix[8] * b;
        float z = lmsL * lmsL * lmsL * OkLabColorSpace.invertedLmsMatrix[2] + lmsM * lmsM * lmsM * OkLabColorSpace.invertedLmsMatrix[5] + lmsS * lmsS * lmsS * OkLabColorSpace.invertedLmsMatrix[8];
        return z;
    }


}
