/*
 * Holds one shared SlotMap, built with argument 0, for reuse across the program.
 */
package garteto;

public abstract class Constants2 {
   public static final SlotMap ZERO = new SlotMap(0);
}
