/*
 * Provides four shared ij0 constants, each pairing either null or e66.t with a boolean of false or
 * true.
 */
package garteto;

public abstract class TextDirections {
    public static final ij0 DEFAULT_LTR = new ij0(null, false);
    public static final ij0 DEFAULT_RTL = new ij0(null, true);
    public static final ij0 EMPTY_LTR;
    public static final ij0 EMPTY_RTL;

    static {
        e66 algorithm = e66.t;
        EMPTY_LTR = new ij0(algorithm, false);
        EMPTY_RTL = new ij0(algorithm, true);
    }
}
