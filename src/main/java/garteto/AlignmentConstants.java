/*
 * Re-exports eight corner shapes and one absolute corner size from ShapeTokens as static
 * constants, then runs a one-time range check when the class loads.
 */
package garteto;

public abstract class AlignmentConstants {
    public static final CornerShape fourthShape = ShapeTokens.fourthShape;
    public static final CornerShape eighthShape = ShapeTokens.eighthShape;
    public static final CornerShape seventhShape = ShapeTokens.seventhShape;
    public static final CornerShape fifthShape = ShapeTokens.fifthShape;
    public static final CornerShape sixthShape = ShapeTokens.sixthShape;
    public static final CornerShape secondShape = ShapeTokens.secondShape;
    public static final CornerShape thirdShape = ShapeTokens.thirdShape;
    public static final CornerShape firstShape = ShapeTokens.firstShape;
    public static final AbsoluteCornerSize cornerSize = ShapeTokens.cornerSize;

    static {
        // The percent is fixed at 100, which lies inside [0, 100], so ArgumentErrors.raise is not
        // reached.
        float f2 = 100;
        if (f2 < 0.0f || f2 > 100.0f) {
            ArgumentErrors.raise("The percent should be in the range of [0, 100]");
        }
    }
}
