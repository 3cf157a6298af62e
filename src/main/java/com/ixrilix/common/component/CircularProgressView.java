package com.ixrilix.common.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A ring split into coloured segments (the medicine chest dashboard's taken, missed and upcoming
 * doses). Callers set the max, fill entities with the segment values and paints with one stroke
 * paint per segment, then call updateProgress; each segment sweeps its share of max, drawn in
 * turn from the top.
 */
public final class CircularProgressView extends View {
    public int maxValue = 100;
    public float progress;
    public float animatedValue;
    public boolean animationRunning;
    public boolean hasEntities;
    public float entitiesSum;
    public List<Float> entities = new ArrayList<>();
    public List<Paint> paints = new ArrayList<>();
    private final RectF bounds = new RectF();

    public CircularProgressView(Context context) {
        super(context);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void setMax(int max) {
        this.maxValue = max;
        invalidate();
    }

    /** Stores the progress value and redraws the ring (no animation is run). */
    public final void updateProgress(float value, boolean animate) {
        this.progress = value;
        this.animationRunning = false;
        this.animatedValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntities || maxValue <= 0) {
            return;
        }
        float stroke = Math.min(getWidth(), getHeight()) / 10.0f;
        float half = stroke / 2.0f;
        bounds.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        float start = -90.0f;
        for (int i = 0; i < entities.size() && i < paints.size(); i++) {
            float sweep = 360.0f * entities.get(i) / maxValue;
            Paint paint = paints.get(i);
            paint.setStrokeWidth(stroke);
            canvas.drawArc(bounds, start, sweep, false, paint);
            start += sweep;
        }
    }
}
