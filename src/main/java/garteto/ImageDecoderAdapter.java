/*
 * Adapts the platform ImageDecoder to the ImageDecoder2 interface by turning the source object
 * into an ImageDecoder.Source and passing it, with the requested size and options, to xh0.c.
 */
package garteto;

import android.graphics.ImageDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

// Type 0 decodes from a ByteBuffer, any other type from an InputStream
public final class ImageDecoderAdapter implements ImageDecoder2
{
    public final xh0 bitmapDecoder;
    public final int type;
    
    public ImageDecoderAdapter(final int type) {
        this.type = type;
        switch (type) {
            default: {
                this.bitmapDecoder = new xh0();
                break;
            }
            case 1: {
                this.bitmapDecoder = new xh0();
                break;
            }
        }
    }
    
    @Override
    public final boolean canHandle(final Object source, final DecodeOptions options) {
        // Every type accepts any source; a mismatched object is caught only when decode casts it.
        switch (this.type) {
            default: {
                return true;
            }
            case 0: {
                return true;
            }
        }
    }
    
    @Override
    public final xo5 decode(final Object source, final int width, final int height, final DecodeOptions options) throws IOException {
        // Each branch casts source to the type it expects, so a mismatched object throws
        // ClassCastException, and an IOException from reading a stream propagates.
        switch (this.type) {
            default: {
                // An InputStream is first turned into a buffer by ByteBuffers.readToDirectBuffer,
                // so both branches create the source from a ByteBuffer.
                return this.bitmapDecoder.c(ImageDecoder.createSource(ByteBuffers.readToDirectBuffer((InputStream)source)), width, height, options);
            }
            case 0: {
                return this.bitmapDecoder.c(ImageDecoder.createSource((ByteBuffer)source), width, height, options);
            }
        }
    }
}
