/*
 * Draws a chevron as a stroked three-point path whose bend follows fraction: 0 bends it down, 1
 * bends it up, and 0.5 makes it a straight line. setState either sets fraction to its target and
 * rebuilds the path and colour at once, or starts a 150 ms animator from the current fraction with
 * an ExpandIconUpdateListener bound to this view. updateArrow rebuilds the path from the view's
 * size, onSizeChanged calls it, and onDraw only strokes the last path built.
 */
package com.ixrilix.collapsiblecalendarview.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import garteto.ExpandIconUpdateListener;

/**
 * A chevron that points down while the calendar can be expanded (MORE) and up while it can be
 * collapsed (LESS); fraction runs from 0 (MORE) to 1 (LESS) and is animated between them.
 */
public final class ExpandIconView extends View {
    public static final int MORE = 0;
    public static final int LESS = 1;

    public float fraction;
    public boolean interpolateColor;
    private int colorMore = Color.BLACK;
    private int colorLess = Color.BLACK;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A stroke-only paint with round caps and joins draws the open path as two rounded lines
        // rather than a filled triangle.
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setColor(this.colorMore);
    }

    // One colour for both states.
    public void setColor(int color) {
        this.colorMore = color;
        this.colorLess = color;
        this.paint.setColor(color);
        invalidate();
    }

    public void setState(int state, boolean animate) {
        float target = state == LESS ? 1f : 0f;
        // An earlier animation is cancelled so it stops writing to the view, and a new one starts
        // from the current fraction, so reversing midway carries on from where the chevron is.
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (!animate) {
            this.fraction = target;
            updateArrow();
            // ArgbEvaluator blends colorMore into colorLess by fraction; after setColor both are
            // the same, so the result is that colour.
            updateColor(new ArgbEvaluator());
            invalidate();
            return;
        }
        this.animator = ValueAnimator.ofFloat(this.fraction, target);
        this.animator.setDuration(150L);
        this.animator.addUpdateListener(new ExpandIconUpdateListener(this));
        this.animator.start();
    }

    // Recomputes the chevron for the current fraction and size.
    public void updateArrow() {
        // Both sizes leave out padding, so they are zero or below before the first layout and the
        // path collapses; onSizeChanged rebuilds it once the real size is known.
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft() + width * 0.2f;
        float right = getPaddingLeft() + width * 0.8f;
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        // +1 points down (MORE), -1 up (LESS).
        float tilt = (1f - 2f * this.fraction) * height * 0.15f;
        // The ends and the tip move 15% of the height in opposite directions: with height 40 and
        // fraction 0 the tilt is 6, so the ends sit at centerY - 6 and the tip at centerY + 6.
        // Stroke width is 8% of the width but at least 2, e.g. 4 for width 50.
        this.paint.setStrokeWidth(Math.max(2f, width * 0.08f));
        this.path.reset();
        this.path.moveTo(left, centerY - tilt);
        this.path.lineTo(centerX, centerY + tilt);
        this.path.lineTo(right, centerY - tilt);
    }

    public void updateColor(ArgbEvaluator evaluator) {
        this.paint.setColor((Integer) evaluator.evaluate(this.fraction, this.colorMore, this.colorLess));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateArrow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(this.path, this.paint);
    }
}
