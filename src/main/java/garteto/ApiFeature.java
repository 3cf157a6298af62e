/*
 * Describes a named API feature with a version and writes it to a Parcel as a header followed by
 * field 1 (name), field 2 (number) and field 3 (version). The effective version comes from
 * getVersion, which falls back to number when version is -1. equals, hashCode, toString and
 * writeToParcel all use that effective value, so two features with equal names and equal effective
 * versions compare equal even if their stored fields differ.
 */
package garteto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class ApiFeature extends SafeParcelableBase {
    public static final Parcelable.Creator<ApiFeature> CREATOR = new ParcelCreatorFactory(0);
    public final String name;
    public final int number;
    public final long version;

    public ApiFeature(String name, long version) {
        this.name = name;
        this.version = version;
        // number is set to -1 here, so if version is also -1, getVersion returns -1.
        this.number = -1;
    }

    public final long getVersion() {
        long j = this.version;
        // For example, version 5 returns 5, while version -1 with number 3 returns 3.
        return j == -1 ? (long) this.number : j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ApiFeature) {
            ApiFeature that = (ApiFeature) obj;
            String otherName = that.name;
            String name = this.name;
            // A null name matches only another null name.
            if ((name != null && name.equals(otherName) || name == null && otherName == null) && getVersion() == that.getVersion()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.name, Long.valueOf(getVersion())});
    }

    @Override
    public final String toString() {
        HttpRequestExecutor client = new HttpRequestExecutor(this);
        client.add("name", this.name);
        client.add("version", Long.valueOf(getVersion()));
        return client.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int beginObjectHeader = HttpClientFactory.beginObjectHeader(parcel, 20293);
        HttpClientFactory.writeStringField(parcel, 1, this.name);
        // Declares a 4-byte payload for the int field 2; the long field 3 below declares 8.
        HttpClientFactory.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.number);
        long version = getVersion();
        HttpClientFactory.writeHeader(parcel, 3, 8);
        parcel.writeLong(version);
        HttpClientFactory.finishObjectHeader(parcel, beginObjectHeader);
    }

    public ApiFeature(int number, String name, long version) {
        this.name = name;
        this.number = number;
        this.version = version;
    }
}
