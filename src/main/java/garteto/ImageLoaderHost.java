/*
 * ImageLoaderBase bound to a result callback, with one static BitmapPoolFactory shared by every
 * instance.
 */
package garteto;

public final class ImageLoaderHost extends ImageLoaderBase {
    public static final BitmapPoolFactory factory = new BitmapPoolFactory(16);

    public ImageLoaderHost(ResultCallback resultCallback) {
        super(resultCallback);
    }
}
