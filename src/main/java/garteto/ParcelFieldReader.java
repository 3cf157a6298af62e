/*
 * Reads and writes keyed fields in a Parcel. Each field is a record of a size int, a key int, then
 * the data, where the size counts from the record's first byte. seekKey moves forward record by
 * record until the key matches. beginField writes a new header and back-fills the size of the
 * field written before it. createSubReader starts a nested reader at the parcel's current
 * position, bounded by the current record, and shares this reader's caches.
 */
package garteto;

import android.os.Parcel;
import android.util.SparseIntArray;

public final class ParcelFieldReader extends ParcelReaderBase {

    public final Parcel parcel;

    public final int startPosition;

    public final int endPosition;

    public final String name;

    public final android.util.SparseIntArray offsets;

    /**
     * Offset of the next record header to read; it starts at startPosition.
     */
    public int position;

    /**
     * Key of the field being written, or -1 before the first beginField.
     */
    public int currentField;

    /**
     * Key of the last record header read, or -1 before any.
     */
    public int currentKey;

    public ParcelFieldReader(Parcel parcel) {
        // A top-level reader spans from the current data position to dataSize, with an empty name
        // and fresh caches.
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CompactMap(0), new CompactMap(0), new CompactMap(0));
    }

    @Override
    public final ParcelFieldReader createSubReader() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        // If nothing has been read yet, the sub-reader may run to this reader's end. Otherwise it
        // stops at the end of the current record.
        int end = this.position;
        if (end == this.startPosition) {
            end = this.endPosition;
        }
        // Each nesting level adds two spaces to the name.
        String prefix = MessageFormatter.appendTwo(new StringBuilder(), this.name, "  ");
        CompactMap writeCache = this.writeCache;
        CompactMap classCache = this.classCache;
        return new ParcelFieldReader(parcel, dataPosition, end, prefix, this.readCache, writeCache, classCache);
    }

    public ParcelFieldReader(Parcel parcel, int i, int i2, String str, CompactMap readCache, CompactMap compactMap, CompactMap compactMap2) {
        super(readCache, compactMap, compactMap2);
        this.offsets = new android.util.SparseIntArray();
        this.currentField = -1;
        this.currentKey = -1;
        this.parcel = parcel;
        this.startPosition = i;
        this.endPosition = i2;
        this.position = i;
        this.name = str;
    }

    @Override
    public final boolean seekKey(int i) {
        // Keys are compared as decimal strings, so the scan stops early only when the current
        // key's text sorts after the target's. Seeking 9 while positioned at key 10 continues,
        // because "10" sorts before "9".
        while (this.position < this.endPosition && this.currentKey != i) {
            StringBuilder sb = new StringBuilder();
            sb.append(this.currentKey);
            StringBuilder sb2 = new StringBuilder();
            sb2.append(i);
            // From the start value of -1, "-1" sorts before any non-negative key, so the first
            // record is always read.
            if (sb.toString().compareTo(sb2.toString()) > 0) {
                return false;
            }
            int i2 = this.position;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(i2);
            int readInt = parcel.readInt();
            this.currentKey = parcel.readInt();
            // Example: a header at 100 holding size 20 moves position to 120, the start of the
            // next record.
            this.position = i2 + readInt;
        }
        return this.currentKey == i;
    }

    @Override
    public final void beginField(int field) {
        int dataPosition;
        int previousField = this.currentField;
        SparseIntArray fieldOffsets = this.offsets;
        Parcel parcel = this.parcel;
        // The previous field's size is only known once the next field begins, so it is written
        // into that field's first int here. A field starting at 100 with 12 data bytes, plus the
        // 8-byte header, gets size 20.
        if (previousField >= 0) {
            int fieldOffset = fieldOffsets.get(previousField);
            dataPosition = parcel.dataPosition();
            parcel.setDataPosition(fieldOffset);
            // The data position is restored so that writing continues after the previous field.
            parcel.writeInt(dataPosition - fieldOffset);
            parcel.setDataPosition(dataPosition);
        }
        this.currentField = field;
        // The size slot starts as 0 until the next beginField fills it in.
        fieldOffsets.put(field, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(field);
    }
}
