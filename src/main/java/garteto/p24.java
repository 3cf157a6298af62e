package garteto;

/** Static helpers under the app's short name: kotlin.math's roundToInt. */
public final class p24 {
    private p24() {
    }

    /** kotlin.math.MathKt.roundToInt(value). */
    public static int O(final float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }
}
