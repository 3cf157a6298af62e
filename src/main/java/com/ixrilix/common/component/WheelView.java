/*
 * Keeps the wheel's position as a pixel offset into the item list, one item every itemHeight
 * pixels (40 dp). Drags change the offset through moveTo, which clamps it and reports each change
 * of the nearest item to the wheel-changed listener. Releases and setSelectedPosition go through
 * scrollTo, which snaps to a whole item, either at once or over a 200 ms animation, and then calls
 * settled to tell the item-selected listener. onDraw draws only the items near the offset and
 * fades them with their distance from the middle.
 */
package com.ixrilix.common.component;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import garteto.PositionListener;

/**
 * A vertical wheel of text items. Dragging turns it; on release it settles on the nearest item,
 * which is drawn in the middle. The wheel-changed listener hears every move of the middle item
 * (old and new position); the item-selected listener hears the item it settles on.
 */
public final class WheelView extends View {

    public interface OnItemSelectedListener {
        void updateWheelData(int index, Object data);
    }

    // Items shown above and below the middle one.
    private static final int SIDE_ITEMS = 2;

    private final List<Object> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float itemHeight;
    // Scroll offset in pixels; item i is in the middle at offset i * itemHeight.
    private float offset;
    private int selectedPosition;
    private float lastY;
    private ValueAnimator animator;
    private PositionListener onWheelChangedListener;
    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        this.itemHeight = 40 * density;
        this.paint.setTextSize(18 * density);
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<?> items) {
        this.data.clear();
        if (items != null) {
            this.data.addAll(items);
        }
        // The old position is kept where it still fits and is otherwise clamped to the last item.
        // An empty or null list gives -1, which is raised to 0, so the offset returns to 0.
        int position = Math.max(0, Math.min(this.selectedPosition, this.data.size() - 1));
        this.selectedPosition = position;
        this.offset = position * this.itemHeight;
        invalidate();
    }

    public int getSelectedItemPosition() {
        return this.selectedPosition;
    }

    // The item in the middle, or null when the wheel is empty.
    public Object getSelectedItemData() {
        return this.data.isEmpty() ? null : this.data.get(this.selectedPosition);
    }

    public void setOnWheelChangedListener(PositionListener listener) {
        this.onWheelChangedListener = listener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    // Turns the wheel to position; positions outside the items are ignored.
    public void setSelectedPosition(int position, boolean animate) {
        // Out-of-range positions, including any position on an empty wheel, leave the wheel
        // unchanged.
        if (position < 0 || position >= this.data.size()) {
            return;
        }
        scrollTo(position * this.itemHeight, animate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the middle item plus SIDE_ITEMS on each side, five rows in all: with
        // density 2 that is 400 px plus padding, which resolveSize may shrink to the parent's
        // limit.
        int height = (int) (this.itemHeight * (SIDE_ITEMS * 2 + 1)) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // One item beyond SIDE_ITEMS on each side keeps partly scrolled items drawn as they come
        // in and go out.
        int first = (int) Math.floor(this.offset / this.itemHeight) - SIDE_ITEMS - 1;
        int last = (int) Math.ceil(this.offset / this.itemHeight) + SIDE_ITEMS + 1;
        for (int i = Math.max(0, first); i <= Math.min(this.data.size() - 1, last); i++) {
            float y = centerY + i * this.itemHeight - this.offset;
            // Distance is counted in items. The alpha below drops by a third per item: 255 in the
            // middle, 170 one item away and 85 at two, down to the 0.2 floor of 51 from 2.4 items
            // out.
            float distance = Math.abs(y - centerY) / this.itemHeight;
            // Items fade as they move away from the middle.
            int alpha = (int) (255 * Math.max(0.2f, 1f - distance / (SIDE_ITEMS + 1)));
            this.paint.setColor(i == this.selectedPosition ? Color.BLACK : Color.DKGRAY);
            this.paint.setAlpha(alpha);
            // Moving the baseline by half of descent plus ascent, where ascent is negative,
            // centres the text vertically on y.
            canvas.drawText(String.valueOf(this.data.get(i)), centerX, y - (this.paint.descent() + this.paint.ascent()) / 2f, this.paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.data.isEmpty()) {
            // An empty wheel does not take the gesture, so touches pass on to other views.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (this.animator != null) {
                    this.animator.cancel();
                }
                this.lastY = event.getY();
                // The parent is asked not to intercept, so a scrolling parent cannot take the drag
                // away from the wheel.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging upwards lowers the event's Y and raises the offset, which brings later
                // items to the middle.
                moveTo(this.offset + this.lastY - event.getY());
                this.lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearest item: with itemHeight 80 and offset 130,
                // round(1.625) is 2, so the target is 160.
                scrollTo(Math.round(this.offset / this.itemHeight) * this.itemHeight, true);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    // Sets the offset within the items and tells the wheel-changed listener when the middle item changes.
    private void moveTo(float newOffset) {
        float max = (this.data.size() - 1) * this.itemHeight;
        // Clamping stops the wheel at the first and last item. For an empty list max is
        // -itemHeight, and the outer max keeps the offset at 0.
        this.offset = Math.max(0f, Math.min(max, newOffset));
        // selectedPosition follows the nearest item during drags and animations, not only on
        // release.
        int position = Math.round(this.offset / this.itemHeight);
        if (position != this.selectedPosition) {
            int old = this.selectedPosition;
            this.selectedPosition = position;
            if (this.onWheelChangedListener != null) {
                this.onWheelChangedListener.onPositionChanged(old, position);
            }
        }
        invalidate();
    }

    private void scrollTo(float target, boolean animate) {
        if (this.animator != null) {
            this.animator.cancel();
        }
        if (!animate) {
            moveTo(target);
            // Without animation the item-selected listener is told at once.
            settled();
            return;
        }
        this.animator = ValueAnimator.ofFloat(this.offset, target);
        this.animator.setDuration(200L);
        this.animator.addUpdateListener(animation -> moveTo((Float) animation.getAnimatedValue()));
        this.animator.addListener(new android.animation.AnimatorListenerAdapter() {
            // Android calls onAnimationEnd after onAnimationCancel as well, so this flag keeps a
            // scroll cancelled by a touch or a new scroll from reporting a settled item.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(android.animation.Animator animation) {
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                if (!this.cancelled) {
                    settled();
                }
            }
        });
        this.animator.start();
    }

    private void settled() {
        if (this.onItemSelectedListener != null && !this.data.isEmpty()) {
            this.onItemSelectedListener.updateWheelData(this.selectedPosition, this.data.get(this.selectedPosition));
        }
    }
}
