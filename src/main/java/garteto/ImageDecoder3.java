/*
 * Image source that decodes a Bitmap with the given BitmapFactory.Options. It also reports
 * orientation, Glide image type and whether the image has alpha. Those three queries can throw
 * IOException.
 */
package garteto;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;

public interface ImageDecoder3 {
    Bitmap decodeBitmap(final BitmapFactory.Options p0);

    int getOrientation() throws IOException;

    ImageHeaderParser$ImageType getImageType() throws IOException;

    boolean hasAlpha() throws IOException;

    void reset();
}
