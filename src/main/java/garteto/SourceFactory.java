/*
 * Loader factory whose kind, fixed at construction, decides how create treats its data. Kind 0
 * accepts a Uri only if UriChecks allows it, kind 3 only a content Uri, and any other unlisted
 * kind only an android.resource Uri, returning null otherwise. Kinds 1, 2 and 4 wrap a Bitmap,
 * ByteBuffer or Drawable in memory, and kind 5 wraps a File. Data of the wrong type makes the cast
 * throw.
 */
package garteto;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;
import java.nio.ByteBuffer;

public final class SourceFactory implements LoaderFactory {

  public final int kind;

  public SourceFactory(
      final int kind) {
    this.kind = kind;
  }

  @Override
    public final Loader create(final Object data, LoadOptions options) {
    int i = this.kind;
    switch (i) {
      case 0:
        Uri uri = (Uri) data;
        return !UriChecks.isSupported(uri) ? null : new UriLoader(uri, options, 0);
      case 1:
        return new InMemoryLoader((Bitmap) data, options, 0);
      case 2:
        return new InMemoryLoader((ByteBuffer) data, options, 1);
      case 3:
        Uri uri2 = (Uri) data;
        return !Checks.areEqual(uri2.getScheme(), "content") ? null
            : new UriLoader(uri2, options, 1);
      case 4:
        Drawable drawable = (Drawable) data;
        return new InMemoryLoader(drawable, options, 2);
      case 5:
        return new FileLoader((File) data);
      // Any kind outside 0 through 5, such as 6 or -1, ends up here.
      default:
        Uri uri3 = (Uri) data;
        return !Checks.areEqual(uri3.getScheme(), "android.resource") ? null
            : new UriLoader(uri3, options, 2);
    }
  }
}
