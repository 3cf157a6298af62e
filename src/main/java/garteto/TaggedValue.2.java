package garteto;

/**
 * Immutable pairing of an int tag with a value. The final fields do not freeze the referenced
 * object itself.
 */
public final class TaggedValue {

    public final Object value;
    public final int tag;

    public TaggedValue(int tag, Object value) {
        this.value = value;
        this.tag = tag;
    }
}
