/*
 * Base holding one Matrix; subclasses apply a matrix to a path.
 */
package garteto;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathTransformer {
    public final Matrix transform = new Matrix();

    public abstract void transformPath(Matrix matrix, Path path);
}
