/*
 * Parcelable user attribute that holds a key, a timestamp, a type, an extra string, and a value
 * kept in one of three slots: long, double or string. The typed-value constructor fixes type 2 and
 * fills at most one slot, while the field constructor takes the slots as given. getValue reads the
 * slots back in a fixed order, and parcel reading and writing both go through
 * ParcelCreatorFactory.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserAttributeValue extends ParcelableDefaults
{
    public static final Parcelable.Creator<UserAttributeValue> CREATOR;
    public final int type;
    public final String key;
    public final Long longValue;
    public final Double doubleValue;
    public final String stringValue;
    public final String extra;
    public final long timestamp;

    /**
     * Returns the first non-null slot, checking long, then double, then string. Only the field
     * constructor can fill more than one slot, so the order matters only for objects built that
     * way.
     */
    public final Object getValue() {
        if (this.longValue != null) {
            return this.longValue;
        }
        if (this.doubleValue != null) {
            return this.doubleValue;
        }
        if (this.stringValue != null) {
            return this.stringValue;
        }
        return null;
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        ParcelCreatorFactory.writeAttribute(this, parcel);
    }

    /**
     * For type 1 the double slot comes from floatValue and givenDouble is ignored; for every other
     * type it is the reverse. Type 1 with 2.5f stores 2.5.
     */
    public UserAttributeValue(final int type, final String key, final long timestamp, final Long longValue, final Float floatValue, final String stringValue, final String extra, final Double givenDouble) {
        this.type = type;
        this.key = key;
        this.timestamp = timestamp;
        this.longValue = longValue;
        Double doubleValue;
        // Type 1 stored its decimal value as a float.
        if (type == 1) {
            if (floatValue != null) {
                doubleValue = floatValue.doubleValue();
            }
            else {
                doubleValue = null;
            }
        }
        else {
            doubleValue = givenDouble;
        }
        this.doubleValue = doubleValue;
        this.stringValue = stringValue;
        this.extra = extra;
    }

    /**
     * Rearranges the source's fields into the typed constructor's order of timestamp, value, key
     * and extra.
     */
    public UserAttributeValue(final AttributeSource attributeSource) {
        this(attributeSource.timestamp, attributeSource.value, attributeSource.key, attributeSource.extra);
    }

    public UserAttributeValue(final long timestamp, final Object value, final String s, final String extra) {
        // The key must be non-null. The value may be null, which leaves all three slots empty and
        // makes getValue return null.
        Checks.requireNonNull(s);
        this.type = 2;
        this.key = s;
        this.timestamp = timestamp;
        this.extra = extra;
        if (value == null) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = null;
        }
        else if (value instanceof Long) {
            this.longValue = (Long)value;
            this.doubleValue = null;
            this.stringValue = null;
        }
        else if (value instanceof String) {
            this.longValue = null;
            this.doubleValue = null;
            this.stringValue = (String)value;
        }
        else {
            // Only Long, String and Double are accepted; an Integer or a Float throws
            // IllegalArgumentException instead of being widened.
            if (!(value instanceof Double)) {
                throw new IllegalArgumentException("User attribute given of un-supported type");
            }
            this.longValue = null;
            this.doubleValue = (Double)value;
            this.stringValue = null;
        }
    }

    static {
        // Reading is delegated to ParcelCreatorFactory with selector 21 and writing to its
        // writeAttribute, so the two must agree on field order.
        CREATOR = new ParcelCreatorFactory(21);
    }
}
