/*
 * Puts three decoding strategies behind ImageDecoder2, chosen by type. Type 0 delegates to another
 * decoder and wraps its result with Resources. Type 1 loads android.resource URIs and wraps the
 * drawable using a BitmapPool. Any other type decodes an InputStream through a StreamDecoder. What
 * decoder and auxiliary hold depends on type, so each construction must pair them to match the
 * casts in canHandle and decode.
 */
package garteto;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class ResourceDecoderWrapper implements ImageDecoder2 {
    public final int type;
    public final Object decoder;
    public final Object auxiliary;

    /**
     * Callers must pass a type whose casts fit the other two arguments, e.g. type 1 with a
     * UriLoader and a BitmapPool.
     */
    public ResourceDecoderWrapper(int type, Object decoder, Object auxiliary) {
        this.type = type;
        this.decoder = decoder;
        this.auxiliary = auxiliary;
    }

    /**
     * Type 0 form: wraps another decoder and keeps the Resources used to wrap its results.
     */
    public ResourceDecoderWrapper(Resources resources, ImageDecoder2 imageDecoder) {
        this.type = 0;
        this.auxiliary = resources;
        this.decoder = imageDecoder;
    }

    @Override
    public final boolean canHandle(Object model, DecodeOptions options) throws IOException {
        int kind = this.type;
        Object source = this.decoder;
        switch (kind) {
            case 0:
                return ((ImageDecoder2) source).canHandle(model, options);
            case 1:
                // Accepts a URI by its scheme alone, without checking that the resource exists.
                return "android.resource".equals(((Uri) model).getScheme());
            default:
                InputStream inputStream = (InputStream) model;
                ((StreamDecoder) source).getClass();
                return true;
        }
    }

    @Override
    public final Resource decode(Object model, int width, int height, DecodeOptions options) throws Exception {
        RewindableStream rewindableStream;
        boolean ownsStream;
        int kind = this.type;
        Object helper = this.auxiliary;
        Object source = this.decoder;
        switch (kind) {
            case 0:
                Resource decode = ((ImageDecoder2) source).decode(model, width, height, options);
                // A null from the inner decoder is returned as null instead of being wrapped.
                if (decode == null) {
                    return null;
                }
                return new ResourceDrawable((Resources) helper, decode);
            case 1:
                Uri uri = (Uri) model;
                Resource load = ((UriLoader) source).load(uri, options);
                if (load == null) {
                    return null;
                }
                Drawable drawable = (Drawable) ((ResourceHolder) load).get();
                return ResultUtils.wrapDrawable((BitmapPool) helper, drawable, width, height);
            default:
                InputStream inputStream = (InputStream) model;
                // An already rewindable stream is reused and left to its owner; any other stream
                // is wrapped with a pooled byte buffer, and only a wrapper made here is stopped
                // afterwards.
                if (inputStream instanceof RewindableStream) {
                    rewindableStream = (RewindableStream) inputStream;
                    ownsStream = false;
                } else {
                    ownsStream = true;
                    rewindableStream = new RewindableStream(inputStream, (ByteArrayPool) helper);
                }
                ArrayDeque arrayDeque = PooledInputStream.POOL;
                PooledInputStream pooledInputStream;
                // The shared pool is a plain ArrayDeque, so polling happens under its lock; an
                // empty pool yields null and a new instance is created.
                synchronized (arrayDeque) {
                    pooledInputStream = (PooledInputStream) arrayDeque.poll();
                }
                if (pooledInputStream == null) {
                    pooledInputStream = new PooledInputStream();
                }
                pooledInputStream.source = rewindableStream;
                ExceptionCatchingInputStream exceptionCatchingInputStream = new ExceptionCatchingInputStream(pooledInputStream);
                UnlimitedProvider unlimitedProvider = new UnlimitedProvider(21, rewindableStream, pooledInputStream);
                try {
                    StreamDecoder streamDecoder = (StreamDecoder) source;
                    return streamDecoder.decode(new ImageLoader(exceptionCatchingInputStream, streamDecoder.bitmapPool, streamDecoder.arrayPool), width, height, options, unlimitedProvider);
                } finally {
                    pooledInputStream.release();
                    if (ownsStream) {
                        rewindableStream.stopBuffering();
                    }
                }
        }
    }
}
