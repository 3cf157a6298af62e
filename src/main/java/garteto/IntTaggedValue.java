/*
 * Immutable holder pairing an int tag with any object, null included.
 */
package garteto;

public final class IntTaggedValue {

    public final Object value;
    public final int tag;

    public IntTaggedValue(int tag, Object value) {
        this.value = value;
        this.tag = tag;
    }
}
