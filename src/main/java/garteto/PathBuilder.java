/*
 * Builds a path as a sequence of points while also recording the line segments and turning arcs
 * between them. lineTo appends a point to nodes and a line plus any turn to segments, updating
 * position and heading; applyTo replays only nodes onto a Path, and reset clears both lists.
 */
package garteto;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;

public final class PathBuilder {
    public float currentAngle;
    public float currentX;
    public float currentY;
    public float endAngle;
    public final ArrayList nodes = new ArrayList();
    public final ArrayList segments = new ArrayList();
    public float startX;

    public PathBuilder() {
        reset(0.0f, 270.0f, 0.0f);
    }

    public final void rotateTo(float angle) {
        float current = this.currentAngle;
        if (current != angle) {
            // Sweep is the clockwise turn in degrees; from 270 to 0 it is (0-270+360)%360 = 90, so
            // a 90-degree arc is added at the current point, while from 0 to 270 it is 270, which
            // exceeds 180, so nothing is added and the heading stays put.
            float sweep = (angle - current + 360.0f) % 360.0f;
            if (!(sweep > 180.0f)) {
                EdgeState edgeState = new EdgeState(this.currentX, this.currentY, this.currentX, this.currentY);
                edgeState.startAngle = this.currentAngle;
                edgeState.sweepAngle = sweep;
                this.segments.add(new ShadowArcOperation(edgeState));
                this.currentAngle = angle;
            }
        }
    }

    public final void reset(float start, float startAngle, float sweepAngle) {
        this.startX = start;
        this.currentX = 0.0f;
        this.currentY = start;
        this.currentAngle = startAngle;
        // Wrapped below 360; the constructor's reset(0, 270, 0) leaves heading and endAngle both
        // at 270.
        this.endAngle = (startAngle + sweepAngle) % 360.0f;
        this.nodes.clear();
        this.segments.clear();
    }

    public final void applyTo(Matrix matrix, Path path) {
        int size = this.nodes.size();
        for (int i = 0; i < size; i++) {
            ((PathTransformer) this.nodes.get(i)).transformPath(matrix, path);
        }
    }

    public final void lineTo(float x, float y) {
        PathPoint pathPoint = new PathPoint();
        pathPoint.x = x;
        pathPoint.y = y;
        this.nodes.add(pathPoint);
        ArcOperation arcOperation = new ArcOperation(pathPoint, this.currentX, this.currentY);
        float angle = 270.0f + arcOperation.getAngle();
        float nextAngle = 270.0f + arcOperation.getAngle();
        rotateTo(angle);
        this.segments.add(arcOperation);
        // Set again here because rotateTo leaves the heading unchanged when the turn exceeds 180
        // degrees.
        this.currentAngle = nextAngle;
        this.currentX = x;
        this.currentY = y;
    }
}
