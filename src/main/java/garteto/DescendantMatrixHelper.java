/*
 * Builds the matrix that maps a view's local coordinates into a CoordinatorLayout's coordinate
 * space. It walks up the parent chain and pre-applies each level's scroll offset, position and
 * transform.
 */
package garteto;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class DescendantMatrixHelper {
    public static final ThreadLocal MATRIX_CACHE = new ThreadLocal<>();
    public static final ThreadLocal RECT_CACHE = new ThreadLocal<>();

    public static void offsetDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        // Recursion stops at the layout itself or at a parent that is not a View, so the result is
        // relative to coordinatorLayout.
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View view2 = (View) parent;
            offsetDescendantMatrix(coordinatorLayout, view2, matrix);
            // The parent's scroll shifts its children, so it is subtracted before this view's own
            // offset.
            matrix.preTranslate(-view2.getScrollX(), -view2.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        // An identity transform is skipped because concatenating it changes nothing.
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
