package garteto;

public abstract class ThresholdDefaults {

    /**
     * Assigned once in the static initializer and never changed after.
     */
    public static final float threshold;

    static {
        // touches Severity so that its class is initialized first
        Severity severity = Severity.Error;
        threshold = 0.38F;
    }
}
