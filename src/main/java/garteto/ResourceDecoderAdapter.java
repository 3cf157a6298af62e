/*
 * Decodes animated images from a ByteBuffer or an InputStream. canHandle reads the image type with
 * the header parsers held by the shared FlowResult, taking buffers from its byte array pool when
 * reading a stream. decode wraps the same input in an ImageDecoder source and passes it to
 * FlowResult.decodeSource. The variant picks the input kind in both methods, so it must match the
 * object the caller passes.
 */
package garteto;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ResourceDecoderAdapter implements ResourceDecoderSpec {
    public final FlowResult decoder;
    /**
     * 0 means the input is a ByteBuffer; any other value means an InputStream.
     */
    public final int variant;

    public ResourceDecoderAdapter(FlowResult flowResult, int i) {
        this.variant = i;
        this.decoder = flowResult;
    }

    @Override // garteto.ResourceDecoderSpec
    public final boolean canHandle(Object obj, DecodeOptions decodeOptions) throws IOException {
        ImageHeaderParser$ImageType imageHeaderParser$ImageType;
        switch (this.variant) {
            case 0:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                FlowResult flowResult = this.decoder;
                imageHeaderParser$ImageType = BindingAdapters.getTypeFromBuffer((ArrayList) flowResult.headerParsers, byteBuffer);
                break;
            default:
                InputStream inputStream = (InputStream) obj;
                FlowResult flowResult2 = this.decoder;
                imageHeaderParser$ImageType = BindingAdapters.getTypeFromStream((ArrayList) flowResult2.headerParsers, inputStream, (BytePool) flowResult2.byteArrayPool);
                break;
        }
        // Only animated WebP, and animated AVIF from API 31, are handled
        if (imageHeaderParser$ImageType == ImageHeaderParser$ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && imageHeaderParser$ImageType == ImageHeaderParser$ImageType.ANIMATED_AVIF)) {
            return true;
        }
        // Static images and unrecognised types return false.
        return false;
    }

    @Override // garteto.ResourceDecoderSpec
    public final DecodedResource decode(Object obj, int i, int i2, DecodeOptions decodeOptions) throws IOException {
        switch (this.variant) {
            case 0:
                return FlowResult.decodeSource(ImageDecoder.createSource((ByteBuffer) obj), i, i2, decodeOptions);
            default:
                // The stream is first read fully into a direct ByteBuffer, which
                // ImageDecoder.createSource accepts here.
                return FlowResult.decodeSource(ImageDecoder.createSource(ByteBuffers.readToDirectBuffer((InputStream) obj)), i, i2, decodeOptions);
        }
    }
}
