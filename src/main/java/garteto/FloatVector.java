/*
 * Abstract indexed float store with get, set, size, clear and copy operations.
 */
package garteto;

public abstract class FloatVector {
   public abstract FloatVector copy();

   public abstract void clear();

   public abstract float getFloat(int index);

   public abstract int getSize();

   public abstract void setFloat(int index, float value);
}
