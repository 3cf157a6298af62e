/*
 * Holds one zero-length long array, created in the static initializer and shared by all users.
 */
package garteto;

public abstract class EmptyLongArrays {

    public static final long[] EMPTY_LONG_ARRAY;
    static {
        new EmptyArrayMarker(0);
        EMPTY_LONG_ARRAY = new long[0];
    }
}
