/*
 * Maps points from a view's local coordinates into its window's coordinates. It builds the
 * view-to-screen matrix, shifts it by the root view's window position minus its screen position,
 * and then applies it to the points through CoroutineRunner.E0. The matrix and location buffers
 * are reused on every call, so one instance must not be shared across threads.
 */
package garteto;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class WindowOffsetMapper implements WindowMatrixMapper {
    public final Matrix matrix = new Matrix();
    public final int[] location = new int[2];

    @Override
    public void mapPoints(View view, float[] fArr) {
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // Climbs through parents while they are Views, ending at the root view.
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = view.getParent()) {
            view = (View) parent;
        }
        int[] iArr = this.location;
        view.getLocationOnScreen(iArr);
        int i = iArr[0];
        int i2 = iArr[1];
        view.getLocationInWindow(iArr);
        // Example: a root at screen (0, 80) and window (0, 0) shifts the matrix by (0, -80).
        matrix.postTranslate(iArr[0] - i, iArr[1] - i2);
        CoroutineRunner.E0(matrix, fArr);
    }
}
