/*
 * Stores fields as raw tags and values in two parallel arrays, in insertion order, so they can be
 * sized, written back out, compared and hashed. Each value must match the wire type in its tag's
 * low three bits: Long for 0 and 1, a do0 for 2, a nested set for 3, and Integer for 5. addField
 * works only on a mutable set and grows the arrays as needed. getSerializedSize stores its result
 * in memoizedSerializedSize and returns that on later calls. The shared DEFAULT_INSTANCE is empty
 * and immutable.
 */
package garteto;

import java.io.IOException;
import java.util.Arrays;

public final class UnknownFieldSet {
    /**
     * Immutable, so addField on it always throws.
     */
    public static final UnknownFieldSet DEFAULT_INSTANCE = new UnknownFieldSet(0, new int[0], new Object[0], false);
    public int count;
    /**
     * -1 means the size has not been computed yet.
     */
    public int memoizedSerializedSize = -1;
    public boolean mutable;
    /**
     * Only the first count entries are in use; the arrays may be longer.
     */
    public int[] tags;
    public Object[] values;

    public UnknownFieldSet(int count, int[] tags, Object[] values, boolean isMutable) {
        this.count = count;
        this.tags = tags;
        this.values = values;
        this.mutable = isMutable;
    }

    /**
     * Grows to 1.5 times count, but at least minCapacity and at least 8: count 10 with length 10
     * and minCapacity 11 gives 15, and an empty set gives 8.
     */
    public final void ensureCapacity(int minCapacity) {
        if (minCapacity > this.tags.length) {
            int currentCapacity = this.count;
            int capacity = currentCapacity + (currentCapacity / 2);
            if (capacity < minCapacity) {
                capacity = minCapacity;
            }
            if (capacity < 8) {
                capacity = 8;
            }
            this.tags = Arrays.copyOf(this.tags, capacity);
            this.values = Arrays.copyOf(this.values, capacity);
        }
    }

    public final int getSerializedSize() {
        int dataSize = this.memoizedSerializedSize;
        if (dataSize != -1) {
            return dataSize;
        }
        int size = 0;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            // A tag holds the field number above the 3-bit wire type
            int fieldNumber = tag >>> 3;
            // Type 0 is a varint, 1 a fixed 8 bytes, 2 length-delimited, 3 a group and 5 a fixed 4
            // bytes; 4, 6 and 7 throw. Example: tag 8 (field 1, type 0) with value 150 takes 1 tag
            // byte plus 2 varint bytes, so 3.
            switch (tag & 7) {
                case 0:
                    size += CodedOutput.computeTagSize(fieldNumber) + CodedOutput.computeUInt64SizeNoTag(((Long) this.values[i]).longValue());
                    break;
                case 1:
                    ((Long) this.values[i]).getClass();
                    size += CodedOutput.computeTagSize(fieldNumber) + 8;
                    break;
                case 2:
                    size += CodedOutput.computeBytesSize(fieldNumber, (do0) this.values[i]);
                    break;
                case 3:
                    int tagSize = CodedOutput.computeTagSize(fieldNumber);
                    // A group counts its tag twice, once for the start and once for the end, plus
                    // the nested set's size.
                    size += (tagSize * 2) + ((UnknownFieldSet) this.values[i]).getSerializedSize();
                    break;
                case 5:
                    ((Integer) this.values[i]).getClass();
                    size += CodedOutput.computeTagSize(fieldNumber) + 4;
                    break;
                default:
                    throw new IllegalStateException(BaseException.invalidWireType());
            }
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    /**
     * The wire type is not checked here; a bad one shows up later in getSerializedSize or writeTo.
     */
    public final void addField(int tag, Object value) {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
        ensureCapacity(this.count + 1);
        int[] tagArray = this.tags;
        int i = this.count;
        tagArray[i] = tag;
        this.values[i] = value;
        this.count = i + 1;
    }

    public final void writeTo(SupportAdapterLibraryCopies out) throws IOException {
        // An empty set writes nothing.
        if (this.count == 0) {
            return;
        }
        out.getClass();
        CodedOutput cout = (CodedOutput) out.target;
        for (int i = 0; i < this.count; i++) {
            int tag = this.tags[i];
            Object value = this.values[i];
            int fieldNumber = tag >>> 3;
            switch (tag & 7) {
                case 0:
                    cout.writeUInt64(fieldNumber, ((Long) value).longValue());
                    break;
                case 1:
                    cout.writeFixed64(fieldNumber, ((Long) value).longValue());
                    break;
                case 2:
                    cout.writeBytes(fieldNumber, (do0) value);
                    break;
                case 3:
                    // A group is written as a start tag of type 3, the nested fields, then an end
                    // tag of type 4.
                    cout.writeTag(fieldNumber, 3);
                    ((UnknownFieldSet) value).writeTo(out);
                    cout.writeTag(fieldNumber, 4);
                    break;
                case 5:
                    cout.writeFixed32(fieldNumber, ((Integer) value).intValue());
                    break;
                default:
                    throw new RuntimeException(BaseException.invalidWireType());
            }
        }
    }

    /**
     * Equal only when counts, tags in order, and values in order via equals all match; spare array
     * capacity is ignored.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof UnknownFieldSet)) {
            return false;
        }
        UnknownFieldSet other = (UnknownFieldSet) obj;
        int i = this.count;
        if (i != other.count) {
            return false;
        }
        int[] thisTags = this.tags;
        int[] otherTags = other.tags;
        for (int j = 0; j < i; j++) {
            if (thisTags[j] != otherTags[j]) {
                return false;
            }
        }
        Object[] thisValues = this.values;
        Object[] otherValues = other.values;
        int count = this.count;
        for (int j = 0; j < count; j++) {
            if (!thisValues[j].equals(otherValues[j])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses only the first count entries, as equals does, so equal sets always hash alike.
        int result = (527 + this.count) * 31;
        int[] tagsHash = this.tags;
        int hash = 17;
        for (int i = 0; i < this.count; i++) {
            hash = (hash * 31) + tagsHash[i];
        }
        int result2 = (result + hash) * 31;
        Object[] values = this.values;
        int hash2 = 17;
        for (int i = 0; i < this.count; i++) {
            hash2 = (hash2 * 31) + values[i].hashCode();
        }
        return result2 + hash2;
    }
}
