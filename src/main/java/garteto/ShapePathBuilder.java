/*
 * Builds the outline Path of a rectangle whose four corners are shaped by corner treatments, and
 * can also record each corner and edge as replayable path operations. The first pass of buildPath
 * has each treatment fill its PathBuilder. It then places the corner at its rectangle vertex with
 * a translate-and-rotate matrix and anchors a second matrix at the corner's mapped end point. The
 * second pass joins the corners with straight edges and routes edges that overlap a corner into
 * edgePath, which is unioned into the output at the end. All scratch fields are reused across
 * calls, so one instance must not build two paths concurrently.
 */
package garteto;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathBuilder {
    /**
     * One PathBuilder per corner (0 top right, 1 bottom right, 2 bottom left, 3 top left),
     * refilled by the corner treatment on every call.
     */
    public final PathBuilder[] edgeSegments = new PathBuilder[4];
    /**
     * Per-corner matrix that moves the corner's local coordinates to its rectangle vertex and
     * rotates them into place.
     */
    public final Matrix[] edgeTransforms = new Matrix[4];
    /**
     * Per-corner matrix written in the first pass of buildPath and read in the second.
     */
    public final Matrix[] cornerTransforms = new Matrix[4];
    public final PointF tempPoint = new PointF();
    public final Path edgePath = new Path();
    /**
     * The bounds as one closed rectangle contour, rebuilt on every call.
     */
    public final Path rectPath = new Path();
    public final PathBuilder tempSegment = new PathBuilder();
    /**
     * Reusable two-element point buffers for Matrix.mapPoints, which overwrites them in place, so
     * no arrays are allocated per point.
     */
    public final float[] pointBuffer = new float[2];
    public final float[] pointBuffer2 = new float[2];
    public final Path cornerPath = new Path();
    public final Path scratchPath = new Path();


    /**
     * edgeClipEnabled is final and set true only here, so buildPath always checks edges for
     * overlap with the corners.
     */
    public ShapePathBuilder() {
        edgeClipEnabled = true;
        for (int i = 0; i < 4; i++) {
            edgeSegments[i] = new PathBuilder();
            edgeTransforms[i] = new Matrix();
            cornerTransforms[i] = new Matrix();
        }

    }

    public final void buildPath(
            n46 shapeAppearanceModel,
            float[] shapeInterpolationFactor,
            float shapeAppearanceSize,
            RectF drawableBounds,
            ActionRouter borderPaintRouter,
            Path output) {
        // All three paths are rewound first so nothing from an earlier call carries over, and
        // output is cleared as well, so it receives only the new shape.
        output.rewind();
        edgePath.rewind();
        rectPath.rewind();
        rectPath.addRect(drawableBounds, Path.Direction.CW);
        for (int i = 0; i < 4; i++) {

            // A non-null interpolation array replaces the model's corner sizes with a fixed value
            // per index, so it must then hold at least four entries.
            RectMeasurer edgeSize =
                    shapeInterpolationFactor == null
                            ? getCornerSizeForIndex(i, shapeAppearanceModel)
                            : new FixedRectMeasurer(shapeInterpolationFactor[i]);

            d17 cornerTreatment =
                    getCornerTreatmentForIndex(i, shapeAppearanceModel);
            // The treatment writes its corner geometry into edgeSegments[i], using the
            // interpolation size and the corner size measured against the bounds.
            cornerTreatment.w(
                    edgeSegments[i], shapeAppearanceSize, edgeSize.measure(drawableBounds));
            // The rotation is 90 degrees times the next index modulo 4: corner 0 gets 90, corner 1
            // gets 180, corner 2 gets 270 and corner 3 gets 0.
            float edgeAngle = (i + 1) % 4 * 90;

            edgeTransforms[i].reset();

            switch (i) {
                case 1:
                    tempPoint.set(drawableBounds.right, drawableBounds.bottom); //Bottom right
                    break;
                case 2:
                    tempPoint.set(drawableBounds.left, drawableBounds.bottom); //Bottom left
                    break;
                case 3:
                    tempPoint.set(drawableBounds.left, drawableBounds.top); //Top left
                    break;
                case 0:
                default:
                    tempPoint.set(drawableBounds.right, drawableBounds.top); //Top Right
            }
            // Translating first and then calling preRotate rotates a point in local space before
            // moving it to the vertex.
            edgeTransforms[i].setTranslate(tempPoint.x, tempPoint.y);
            edgeTransforms[i].preRotate(edgeAngle);

            // The corner's local end point is converted to canvas coordinates in place, and that
            // point becomes the origin of the corner's second matrix.
            pointBuffer[0] = edgeSegments[i].endX;
            pointBuffer[1] = edgeSegments[i].endY;
            edgeTransforms[i].mapPoints(pointBuffer);

            Matrix cornerTransform = cornerTransforms[i];
            // Transform at the end of this corner, used for the segment to the next corner.
            cornerTransform.reset();
            cornerTransform.setTranslate(pointBuffer[0], pointBuffer[1]);
            cornerTransform.preRotate(edgeAngle);
        }

        // The second pass needs every matrix from the first pass, because each edge runs to the
        // start of the following corner.
        for (int i = 0; i < 4; i++) {
            // The local start (0, startY), once mapped, is the corner's first point on the canvas,
            // so the first corner opens the contour and each later corner is reached by a line.
            pointBuffer[0] = 0.0F;
            pointBuffer[1] = edgeSegments[i].startY;
            edgeTransforms[i].mapPoints(pointBuffer);

            // Start the output path at the first corner and connect the following ones.
            if (i == 0) {
                output.moveTo(pointBuffer[0], pointBuffer[1]);
            } else {
                output.lineTo(pointBuffer[0], pointBuffer[1]);
            }

            // Draw the corner path and, if a router is set, store its operations with this transform.
            edgeSegments[i].applyTo(edgeTransforms[i], output);

            // Bit i is cleared, and the corner's finished operations are stored with copies of the
            // matrix and the operation list, so later resets of these reused objects do not change
            // the stored record.
            if (borderPaintRouter != null) {
                PathBuilder builder = edgeSegments[i];
                Matrix transform = edgeTransforms[i];
                ShapeOperationsHolder holder = (ShapeOperationsHolder) borderPaintRouter.owner;
                BitSet flags = holder.operationFlags;
                flags.set(i, false);
                PathOperation[] operations = holder.cornerOperations;
                builder.finish(builder.endAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList list = new ArrayList<>(builder.operations);
                operations[i] = new MatrixPathOperation(list, transformCopy);
            }

            // Add the segment to the next corner, storing its operations the same way.
            int nextIndex = (i + 1) % 4;

            pointBuffer[0] = edgeSegments[i].endX;
            pointBuffer[1] = edgeSegments[i].endY;
            edgeTransforms[i].mapPoints(pointBuffer);

            pointBuffer2[0] = 0.0F;
            pointBuffer2[1] = edgeSegments[nextIndex].startY;
            edgeTransforms[nextIndex].mapPoints(pointBuffer2);

            // The edge length is the distance from this corner's end to the next corner's start,
            // less 0.001 and clamped at zero. For mapped ends at (100, 0) and (100, 50) it is
            // 49.999, and corners that touch give 0.
            float dist = Math.max((float) Math.hypot(pointBuffer[0] - pointBuffer2[0], pointBuffer[1] - pointBuffer2[1]) - 0.001F, 0.0F);

            pointBuffer[0] = edgeSegments[i].endX;
            pointBuffer[1] = edgeSegments[i].endY;
            edgeTransforms[i].mapPoints(pointBuffer);

            if (i == 1 || i == 3) {
                Math.abs(drawableBounds.centerX() - pointBuffer[0]);
            } else {
                Math.abs(drawableBounds.centerY() - pointBuffer[1]);
            }


            // tempSegment is reset and given one straight line of length dist along its local x
            // axis, and cornerTransforms[i] then turns that line onto the rectangle side.
            tempSegment.reset(0, 270, 0);

            tempSegment.lineTo(dist, 0);

            cornerPath.reset();
            // The edge is first drawn on its own into cornerPath, so it can be tested for overlap
            // with either neighbouring corner outline.
            tempSegment.applyTo(cornerTransforms[i], cornerPath);
            // An overlapping edge is traced into edgePath, to be unioned later, instead of being
            // appended to output. Any other edge continues the output contour directly.
            if (edgeClipEnabled && (isVisible(cornerPath, i) || isVisible(cornerPath, nextIndex))) {
                cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);

                pointBuffer[0] = 0.0F;
                pointBuffer[1] = tempSegment.startY;
                cornerTransforms[i].mapPoints(pointBuffer);

                // edgePath starts a new contour at the edge's mapped start point, so the edge is
                // not joined to an earlier one.
                edgePath.moveTo(pointBuffer[0], pointBuffer[1]);
                tempSegment.applyTo(cornerTransforms[i], edgePath);
            } else {
                tempSegment.applyTo(cornerTransforms[i], output);
            }

            if (borderPaintRouter != null) {
                PathBuilder builder = tempSegment;
                Matrix transform = cornerTransforms[i];
                ShapeOperationsHolder holder = (ShapeOperationsHolder) borderPaintRouter.owner;
                // Edges use flag bits 4 to 7, after the four corner bits, and their records go
                // into edgeOperations under the same copy rule as the corners.
                holder.operationFlags.set(i + 4, false);
                PathOperation[] operations = holder.edgeOperations;
                builder.finish(builder.endAngle);
                Matrix transformCopy = new Matrix(transform);
                ArrayList list = new ArrayList<>(builder.operations);
                operations[i] = new MatrixPathOperation(list, transformCopy);
            }
        }
        // Closing output joins the last edge back to the first corner's start point.
        output.close();
        edgePath.close();
        // If the edge path is empty, that means there was no edge intersection, so there is no edge
        // path to draw.
        if (!edgePath.isEmpty()) {
            output.op(edgePath, Path.Op.UNION);
        }
    }

    /**
     * Draws the given corner into scratchPath and intersects the input path with it in place, so
     * after the call the input holds only the intersection. The bounds of that intersection decide
     * the result, and non-empty bounds count as visible.
     */
    public final boolean isVisible(Path shadowCornerPath, int cornerIndex) {
        scratchPath.reset();
        edgeSegments[cornerIndex].applyTo(edgeTransforms[cornerIndex], scratchPath);
        RectF bounds = new RectF();
        shadowCornerPath.computeBounds(bounds, true);
        scratchPath.computeBounds(bounds, true);
        shadowCornerPath.op(scratchPath, Path.Op.INTERSECT);
        shadowCornerPath.computeBounds(bounds, true);
        return !bounds.isEmpty() || (bounds.width() > 1 && bounds.height() > 1);
    }

    /**
     * Picks the corner size from the model field for each index, in the same order as
     * getCornerTreatmentForIndex. Any index other than 1 to 3 uses the top-right entry.
     */
    private RectMeasurer getCornerSizeForIndex(int index, n46 shapeAppearanceModel){
        switch (index) {
            case 1:
                return shapeAppearanceModel.g; //Bottom right
            case 2:
                return shapeAppearanceModel.h;//Bottom left
            case 3:
                return shapeAppearanceModel.e; //top left
            case 0:
            default:
                return shapeAppearanceModel.f; //top right
        }
    }

    private d17 getCornerTreatmentForIndex(int index, n46 shapeAppearanceModel){
        switch (index) {
            case 1:
                return shapeAppearanceModel.c; //Bottom right
            case 2:
                return shapeAppearanceModel.d;//Bottom left
            case 3:
                return shapeAppearanceModel.a; //top left
            case 0:
            default:
                return shapeAppearanceModel.b; //top right
        }
    }

    /**
     * Set true in the constructor, and while it is true, edges that overlap a corner are routed
     * through edgePath.
     */
    public final boolean edgeClipEnabled;
}
