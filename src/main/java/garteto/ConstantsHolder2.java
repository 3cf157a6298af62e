/*
 * Gives implementers one constant, defaultMode, fixed to DefaultKeyType.DEFAULT.
 */
package garteto;

public interface ConstantsHolder2 {
    public static final DefaultKeyType defaultMode = DefaultKeyType.DEFAULT;
}
