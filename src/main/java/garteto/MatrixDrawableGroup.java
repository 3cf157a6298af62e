/*
 * Draws each child in list order, giving each one this group's own matrix in place of the one
 * passed in. The shadow, int and canvas are forwarded unchanged.
 */
package garteto;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;

public final class MatrixDrawableGroup extends MatrixNode {

    public final ArrayList children;

    public final Matrix matrix;

    public MatrixDrawableGroup(ArrayList arrayList, Matrix matrix)
    {
        super();
        children = arrayList;
        this.matrix = matrix;
    }

    @Override
    public final void draw(Matrix matrix, ShadowParams shadow, int i, Canvas canvas) {
        Matrix modelMatrix = this.matrix;
        ArrayList<MatrixNode> children = this.children;
        // Count taken once, at loop entry.
        int size = children.size();
        for (int i2 = 0; i2 < size; i2++) {
            children.get(i2).draw(modelMatrix, shadow, i, canvas);
        }
    }
}
