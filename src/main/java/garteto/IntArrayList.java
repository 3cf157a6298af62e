/*
 * Stores a list of primitive ints in a growable int array. Boxing List methods (add, get, set,
 * remove, indexOf) are layered over the unboxed addInt and getInt. Only the first size slots of
 * array are live. When the array is full it grows to length*3/2+1, with a minimum of 10. Each
 * mutating method calls b() before touching the array. Another IntArrayList is compared and hashed
 * element by element, while any other object falls back to the superclass equals.
 */
package garteto;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class IntArrayList extends uu7 implements hw7, RandomAccess, ix7 {

    /**
     * This zero-length backing array is shared and reused whenever a copy is requested with
     * capacity 0.
     */
    public static final int[] EMPTY = new int[0];
    public static final IntArrayList EMPTY_LIST = new IntArrayList(IntArrayList.EMPTY, 0, false);
    public int[] array;
    /**
     * This is the count of live elements. It can be less than array.length, and slots past it hold
     * stale or unused values that are ignored.
     */
    public int size;

    public IntArrayList(int[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public IntArrayList i(int capacity) {
        if(capacity >= this.size) {
            int[] newArray = capacity == 0 ? IntArrayList.EMPTY : Arrays.copyOf(this.array, capacity);
            return new IntArrayList(newArray, this.size, true);
        }

        throw new IllegalArgumentException();
    }

    @Override
    public void add(int index, Object element) {
        int value = ((Integer)element).intValue();
        this.b();
        // An index equal to size is accepted and appends. A negative index, or one greater than
        // size, falls through to the exception.
        if(index >= 0) {
            int size = this.size;
            if(index <= size) {
                int nextIndex = index + 1;
                int[] array = this.array;
                // With spare capacity the tail shifts right by one in place. Otherwise a larger
                // array is built and the elements before and after index are copied around the
                // gap; for example, a full array of length 10 grows to 16.
                if(size < array.length) {
                    System.arraycopy(array, index, array, nextIndex, size - index);
                } else {
                    int[] newArray = new int[Math.max(array.length * 3 / 2 + 1, 10)];
                    System.arraycopy(this.array, 0, newArray, 0, index);
                    System.arraycopy(this.array, index, newArray, nextIndex, this.size - index);
                    this.array = newArray;
                }

                this.array[index] = value;
                ++this.size;
                ++this.modCount;
                return;
            }
        }

        throw new IndexOutOfBoundsException(wu7.a(this.size, index, (byte) 13, "Index:", ", Size:"));
    }

    @Override
    public boolean add(Object o) {
        this.addInt(((Integer)o).intValue());
        return true;
    }

    public void addInt(int element) {
        this.b();
        int size = this.size;
        int[] array = this.array;
        if(size == array.length) {
            // An empty length-0 array grows to 10, because 0*3/2+1 = 1 is below the minimum.
            int[] newArray = new int[Math.max(array.length * 3 / 2 + 1, 10)];
            System.arraycopy(this.array, 0, newArray, 0, this.size);
            this.array = newArray;
        }

        this.array[this.size++] = element;
    }

    @Override
    public boolean addAll(Collection collection) {
        this.b();
        Charset charset = kw7.a;
        // getClass() is called only to throw NullPointerException on a null collection before
        // anything is changed.
        collection.getClass();
        if(!(collection instanceof IntArrayList)) {
            return super.addAll(collection);
        }

        IntArrayList list = (IntArrayList)collection;
        int otherSize = list.size;
        if(otherSize == 0) {
            return false;
        }

        int newSize = this.size;
        // This guards against int overflow of the combined size. With size 2147483600, any
        // otherSize above 47 throws OutOfMemoryError instead of wrapping to a negative size.
        if(2147483647 - newSize < otherSize) {
            throw new OutOfMemoryError();
        }

        int newSize2 = newSize + otherSize;
        int[] array = this.array;
        // The array grows to exactly the combined size, with no headroom, so the next single add
        // grows it again.
        if(newSize2 > array.length) {
            this.array = Arrays.copyOf(array, newSize2);
        }

        // Only the other list's live elements are copied, placed starting at the old size.
        System.arraycopy(list.array, 0, this.array, this.size, list.size);
        this.size = newSize2;
        ++this.modCount;
        return true;
    }

    @Override
    public boolean contains(Object o) {
        return this.indexOf(o) != -1;
    }

    public int getInt(int index) {
        this.ensureIndexValid(index);
        return this.array[index];
    }

    @Override
    public Object get(int index) {
        return Integer.valueOf(this.getInt(index));
    }

    public void ensureIndexValid(int index) {
        if(index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(wu7.a(this.size, index, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public int indexOf(Object o) {
        // Non-Integer and null arguments are never found; contains relies on this returning -1.
        if(!(o instanceof Integer)) {
            return -1;
        }

        int elem = ((Integer)o).intValue();
        int check = this.size;
        // This is a linear scan over the live slots that returns the first match, so duplicates
        // report the lowest index.
        for(int i = 0; i < check; ++i) {
            if(this.array[i] == elem) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        if(!(o instanceof IntArrayList)) {
            return super.equals(o);
        }

        IntArrayList other = (IntArrayList)o;
        if(this.size != other.size) {
            return false;
        }

        int[] array = other.array;
        // The sizes already match, so walking this.size indices covers both lists.
        for(int i = 0; i < this.size; ++i) {
            if(this.array[i] != array[i]) {
                return false;
            }
        }

        return true;
    }

    @Override  // java.lang.Object
    public int hashCode() {
        int hash = 1;
        for(int i = 0; i < this.size; ++i) {
            // This uses the java.util.List hashCode formula with each Integer hashing to its own
            // value; for example, [1, 2] gives (1*31+1)*31+2 = 994.
            hash = hash * 0x1F + this.array[i];
        }
        return hash;
    }

    @Override
    public Object remove(int index) {
        this.b();
        this.ensureIndexValid(index);
        int[] array = this.array;
        int removed = array[index];
        int size = this.size;
        // Removing the last element needs no shift; its old value simply stays past size.
        if(index < size - 1) {
            System.arraycopy(array, index + 1, array, index, size - index - 1);
        }

        --this.size;
        ++this.modCount;
        return Integer.valueOf(removed);
    }

    @Override
    public void removeRange(int fromIndex, int toIndex) {
        this.b();
        if(toIndex >= fromIndex) {
            int[] array = this.array;
            // The tail from toIndex moves down to fromIndex and size shrinks by the range length.
            // For example, size 5 with range [1,3) moves elements 3 and 4 to slots 1 and 2,
            // leaving size 3.
            System.arraycopy(array, toIndex, array, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            ++this.modCount;
            return;
        }

        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    @Override
    public Object set(int index, Object o) {
        int element = ((Integer)o).intValue();
        this.b();
        // set replaces a value without a structural change, so modCount is left alone.
        this.ensureIndexValid(index);
        int[] array = this.array;
        int previous = array[index];
        array[index] = element;
        return Integer.valueOf(previous);
    }

    @Override
    public int size() {
        return this.size;
    }
}
