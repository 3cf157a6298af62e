/*
 * Holds two fixed int arrays; code that reads them depends on the position of each entry.
 */
package garteto;

public abstract class StyleableAttributes2 {
    public static final int[] BORDER_ATTRS = {2130969341, 2130969849};
    public static final int[] ITEM_ATTRS = {16842931, 2130969362, 2130969363, 2130969364, 2130969413, 2130969423, 2130969424};
}
