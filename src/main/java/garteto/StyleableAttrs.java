/*
 * Holds six constant int arrays, filled once when the class loads and read through its static
 * fields.
 */
package garteto;

/**
 * Abstract with only static members, so it cannot be instantiated directly and is used through its
 * arrays.
 */
public abstract class StyleableAttrs {
    public static final int[] styleableAttrsA;
    public static final int[] styleableAttrsB;
    public static final int[] styleableAttrsC;
    public static final int[] styleableAttrsD;
    public static final int[] styleableAttrsE;
    public static final int[] styleableAttrsF;

    static {
        styleableAttrsA = new int[]{16843173, 16843551, 16844359, 2130968624, 2130969342};
        styleableAttrsB = new int[]{2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208};
        styleableAttrsC = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969199, 2130969209, 2130969210, 2130969211, 2130970096};
        // Values in every array are in ascending order, and each value in this array also appears
        // in the second or third array.
        styleableAttrsD = new int[]{2130969207, 2130969208, 2130969210};
        styleableAttrsE = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        styleableAttrsF = new int[]{16843173, 16844052};
    }
}
