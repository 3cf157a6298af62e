/*
 * Static helper that sets an Outline's shape from the given Path.
 */
package garteto;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {
    public static void applyConvexPath(Outline outline, Path path) {
        outline.setConvexPath(path);
    }
}
