/*
 * Parcelable holder for a map style JSON string. loadFromRaw reads the raw resource
 * map_no_poi_style fully into memory, decodes it as UTF-8 and wraps the text. writeToParcel stores
 * the text as field 2 inside a header.
 */
package garteto;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixrilix.cpp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class MapStyle extends ParcelableDefaults {
    public static final Parcelable.Creator<MapStyle> CREATOR = new ParcelCreatorFactory(15);
    public final String json;

    public MapStyle(String str) {
        we.v("json must not be null", str);
        this.json = str;
    }

    public static MapStyle loadFromRaw(Context context) {
        InputStream openRawResource = context.getResources().openRawResource(R.raw.map_no_poi_style);
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            try {
                while (true) {
                    // read returns -1 at end of stream, and only the bytes actually read are
                    // copied. Example: a 2500-byte resource is copied as 1024 + 1024 + 452.
                    int read = openRawResource.read(buffer, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
            } finally {
                // Both streams are closed even if read throws. Closing a ByteArrayOutputStream
                // does not discard its bytes, so toByteArray still works after this.
                ViewModelScope.closeQuietly(openRawResource);
                ViewModelScope.closeQuietly(byteArrayOutputStream);
            }
            byte[] toByteArray = byteArrayOutputStream.toByteArray();
            return new MapStyle(new String(toByteArray, "UTF-8"));
        } catch (IOException e) {
            // An IOException from reading, or from decoding with the UTF-8 charset name, becomes
            // the unchecked Resources.NotFoundException carrying the cause's text.
            throw new Resources.NotFoundException(CommonUtils2.concat("Failed to read resource 2131886090: ", e.toString()));
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginHeader must be passed to endHeader after the field is written.
        int beginHeader = HttpClientFactory.beginHeader(parcel, 20293);
        HttpClientFactory.writeString(parcel, 2, this.json);
        HttpClientFactory.endHeader(parcel, beginHeader);
    }
}
