/*
 * The static block constructs two ConstantEntry objects, differing only in their last argument,
 * and keeps neither.
 */
package garteto;

public abstract class LayoutConstants {

    public static final int NONE = 0;

    static {
        new ConstantEntry(3, null, 0);
        new ConstantEntry(3, null, 1);
    }
}
