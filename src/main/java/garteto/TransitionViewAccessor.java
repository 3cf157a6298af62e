/*
 * Implements BaseViewAccessor by calling the View methods of the same names directly, passing each
 * argument through unchanged.
 */
package garteto;

import android.graphics.Matrix;
import android.view.View;

public final class TransitionViewAccessor extends BaseViewAccessor {
    @Override
    public final float getTransitionAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setTransitionAlpha(View view, float alpha) {
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final void setTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }

    @Override
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    /**
     * Both matrix calls change the given Matrix in place instead of returning a new one, so
     * callers read the result from the matrix they passed.
     */
    @Override
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformMatrixToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
