/*
 * Per-type message operations: default instance, equivalence, hashing, size, initialization check,
 * making immutable, merging from another object or a byte range, and writing out.
 */
package garteto;

public interface MessageSerializer {
    ProtoMessage getDefaultInstance();

    boolean isEquivalent(final ProtoMessage p0, final ProtoMessage p1);

    void mergeFrom(final Object p0, final Object p1);

    void mergeFromBytes(final Object p0, final byte[] p1, int p2, int p3, final ParseRegisters p4);

    boolean isInitialized(final Object p0);

    void makeImmutable(final Object p0);

    int computeHashCode(final ProtoMessage p0);

    int computeSize(final SizedMessage p0);

    void writeTo(final Object p0, final TaggedValue2 p1) throws InvalidMessageException;
}
