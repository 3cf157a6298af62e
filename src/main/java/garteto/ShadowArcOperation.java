/*
 * Draws the shadow for one corner arc given by edgeState, using the paint, path, color and
 * position arrays of ShadowParams, which it overwrites on each call. The sign of the sweep picks
 * between an inside edge and an outside one, and only an outside edge builds the corner path used
 * for clipping.
 */
package garteto;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * A ShadowOperation that draws a radial-gradient shadow along an arc.
 */
public final class ShadowArcOperation extends ShadowOperation {

  public final EdgeState edgeState;

  public ShadowArcOperation(EdgeState edgeState) {
    this.edgeState = edgeState;
  }

  @Override
  public final void draw(
      Matrix matrix, ShadowParams op, int i, Canvas canvas) {

    float startAngle = edgeState.startAngle;
    float sweepAngle = edgeState.sweepAngle;

    RectF oval =
        new RectF(
            edgeState.left, edgeState.top, edgeState.right, edgeState.bottom);

    Paint paint = op.paint;
    // A negative sweep means the inside case, where the gradient runs from endColor to startColor.
    boolean edgeIsInside = sweepAngle < 0;
    Path corner = op.path;

    if (edgeIsInside) {
      op.colors[0] = 0;
      op.colors[1] = op.endColor;
      op.colors[2] = op.middleColor;
      op.colors[3] = op.startColor;
    } else {
      // pie slice of the corner, cut out of the shadow below
      corner.rewind();
      corner.moveTo(oval.centerX(), oval.centerY());
      corner.arcTo(oval, startAngle, sweepAngle);
      corner.close();

      // In the outside case the oval grows by the shadow width i on every side, so the gradient
      // extends past the corner.
      oval.inset(-i, -i);
      op.colors[0] = 0;
      op.colors[1] = op.startColor;
      op.colors[2] = op.middleColor;
      op.colors[3] = op.endColor;
    }

    // Radius comes from the width alone, and the scale below stretches the circle to the oval's
    // height.
    float radius = oval.width() / 2f;

    if (radius <= 0) {
      // Nothing to draw.
      return;
    }

    // With radius 20 and i 5, shadowRatio = 0.75 and positions[2] = 0.875, so the color ramp fills
    // the outer quarter of the radius.
    float shadowRatio = 1f - (i / radius);
    op.positions[1] = shadowRatio;
    op.positions[2] = shadowRatio + ((1f - shadowRatio) / 2f);

    paint.setShader(
        new RadialGradient(
            oval.centerX(),
            oval.centerY(),
            radius,
            op.colors,
            op.positions,
            Shader.TileMode.CLAMP));

    canvas.save();
    canvas.concat(matrix);
    // Scales y by height/width after the matrix, which turns the circular gradient into an
    // ellipse.
    canvas.scale(1, oval.height() / oval.width());

    if (!edgeIsInside) {
      // Clips out the pie slice so the arc's shadow does not cover the corner, then fills the
      // slice itself with shadowPaint.
      canvas.clipPath(corner, Region.Op.DIFFERENCE);
      canvas.drawPath(corner, op.shadowPaint);
    }
    canvas.drawArc(
        oval,
        startAngle,
        sweepAngle,
        true,
        paint);

    // Undoes the matrix, the scale and the clip, so later drawing on the canvas is unaffected.
    canvas.restore();
  }
}
