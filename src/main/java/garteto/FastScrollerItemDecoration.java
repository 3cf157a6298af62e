/*
 * Draws vertical and horizontal fast-scroll bars over a RecyclerView and lets the user drag their
 * thumbs to scroll it. The constructor sizes the drawables and attaches to the view. onDrawOver
 * paints each track and thumb from the shared size, center and visibility fields, while the touch
 * callbacks move state between hidden, visible and dragging and turn thumb movement into scrollBy
 * calls through computeScrollDelta. setState posts hideRunnable after a delay when the bars become
 * visible or a drag ends, and showAnimated fades the bars in through showHideAnimator.
 */
package garteto;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollerItemDecoration extends RecyclerDecoration implements RecyclerTouchListener {
    /**
     * Touch states: hidden ignores touches, visible accepts a press on a thumb, and dragging
     * claims every event until release.
     */
    private static final int STATE_HIDDEN = 0;
    private static final int STATE_VISIBLE = 1;
    private static final int STATE_DRAGGING = 2;
    /**
     * The axis a drag moves; a press that hits both thumbs picks DRAG_X because the horizontal
     * check comes first.
     */
    private static final int DRAG_NONE = 0;
    private static final int DRAG_X = 1;
    private static final int DRAG_Y = 2;
    /**
     * showAnimated starts a fade-in only from OUT or FADING_OUT, and onDrawOver paints nothing
     * while the state is OUT.
     */
    private static final int ANIMATION_STATE_OUT = 0;
    private static final int ANIMATION_STATE_FADING_IN = 1;
    private static final int ANIMATION_STATE_FADING_OUT = 3;
    private static final int OPAQUE = 255;
    /**
     * Delays before hideRunnable runs, one after the bars become visible and one after a drag
     * ends.
     */
    private static final int HIDE_DELAY_AFTER_VISIBLE_MS = 1500;
    private static final int HIDE_DELAY_AFTER_DRAGGING_MS = 1200;
    private static final int FADE_IN_ANIMATION_DURATION_MS = 500;

    /**
     * State sets applied to the vertical thumb: pressed while dragging, and empty once the drag
     * ends.
     */
    public static final int[] EMPTY_STATE_SET = new int[0];
    public static final int[] PRESSED_STATE_SET = {android.R.attr.state_pressed};

    // Drawables for the vertical scroll bar
    public final StateListDrawable verticalThumbDrawable;
    public final Drawable verticalTrackDrawable;
    // Drawables for the horizontal scroll bar
    public final StateListDrawable horizontalThumbDrawable;
    public final Drawable horizontalTrackDrawable;
    public final int verticalThumbWidth;
    /**
     * Not final, unlike the thicknesses, and read on every draw and hit test.
     */
    public int verticalThumbHeight;
    public final int verticalTrackWidth;
    public int horizontalThumbWidth;
    public final int horizontalThumbHeight;
    public final int horizontalTrackHeight;
    public final int minimumRange;
    /**
     * Insets the draggable range at both ends, as in the range arrays that onTouchEvent rebuilds.
     */
    public final int margin;
    // State variables
    public int recyclerViewWidth = 0;
    public int recyclerViewHeight = 0;
    public boolean verticalVisible = false;
    public boolean horizontalVisible = false;
    public int state = STATE_HIDDEN;
    public int dragState = DRAG_NONE;
    // Dynamic values for the vertical scroll bar
    public int verticalThumbCenterY;
    /**
     * Last touch coordinate along the drag axis, replaced after each move so every delta is
     * measured from the previous move.
     */
    public float verticalTouchOffset;
    // Dynamic values for the horizontal scroll bar
    @SuppressWarnings("FieldCanBeLocal")
    public int horizontalThumbCenterX;
    @SuppressWarnings("FieldCanBeLocal")
    public float horizontalTouchOffset;
    // Arrays to store the range of positions that the thumb
    // can be dragged in each direction.
    public final int[] verticalRange = new int[2];
    public final int[] horizontalRange = new int[2];
    // Animator to handle the show/hide animations
    public final ValueAnimator showHideAnimator = ValueAnimator.ofFloat(0, 1);
    public int animationState = ANIMATION_STATE_OUT;
    /**
     * Posted with the hide delays from setState and removed when a drag starts or the decoration
     * detaches.
     */
    public final DispatchRunnable hideRunnable = new DispatchRunnable(9, this);

    public RecyclerView recyclerView;

    public FastScrollerItemDecoration(
            RecyclerView recyclerView,
            StateListDrawable verticalThumbDrawable,
            Drawable verticalTrackDrawable,
            StateListDrawable horizontalThumbDrawable,
            Drawable horizontalTrackDrawable,
            int defaultThickness,
            int minimumRange,
            int margin) {
        this.verticalThumbDrawable = verticalThumbDrawable;
        this.verticalTrackDrawable = verticalTrackDrawable;
        this.horizontalThumbDrawable = horizontalThumbDrawable;
        this.horizontalTrackDrawable = horizontalTrackDrawable;
        // Each thickness takes the larger of defaultThickness and the drawable's intrinsic width,
        // so 8 and 12 give 12.
        this.verticalThumbWidth = Math.max(defaultThickness, verticalThumbDrawable.getIntrinsicWidth());
        this.verticalTrackWidth = Math.max(defaultThickness, verticalTrackDrawable.getIntrinsicWidth());
        this.horizontalThumbHeight = Math.max(defaultThickness, horizontalThumbDrawable.getIntrinsicWidth());
        this.horizontalTrackHeight = Math.max(defaultThickness, horizontalTrackDrawable.getIntrinsicWidth());
        this.minimumRange = minimumRange;
        this.margin = margin;
        this.verticalThumbDrawable.setAlpha(OPAQUE);
        this.verticalTrackDrawable.setAlpha(OPAQUE);
        showHideAnimator.addListener(new ScrollbarAnimatorListener(this));
        showHideAnimator.addUpdateListener(new AnimatorUpdateDispatcher(2, this));
        // Attaching last registers the callbacks only after every field above is set.
        attachToRecyclerView(recyclerView);
    }

    /**
     * Instance initializers run before the constructor body despite this position, so the listener
     * exists when attachToRecyclerView registers it.
     */
    private final PagerScrollListenerLibraryCopies scrollListener = new PagerScrollListenerLibraryCopies(3, this);

    private void attachToRecyclerView(RecyclerView recyclerView) {
        // Reattaching to the same view, null included, does nothing, and a different view first
        // drops the old registrations.
        if (this.recyclerView == recyclerView) {
            return; // Skip setup if we're already attached.
        }
        if (this.recyclerView != null) {
            destroyCallbacks();
        }
        this.recyclerView = recyclerView;
        // A null view leaves the decoration detached.
        if (this.recyclerView != null) {
            setupCallbacks();
        }
    }

    /**
     * Called only after recyclerView has been stored and is non-null.
     */
    private void setupCallbacks() {
        recyclerView.i(this);
        recyclerView.G.add(this);
        recyclerView.j(scrollListener);
    }

    private void destroyCallbacks() {
        recyclerView.h0(this);
        recyclerView.G.remove(this);
        if (recyclerView.H == this) {
            recyclerView.H = null;
        }
        recyclerView.i0(scrollListener);
        // Drops any pending hideRunnable so it cannot run after detaching.
        recyclerView.removeCallbacks(hideRunnable);
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerState state) {
        if (recyclerViewWidth != recyclerView.getWidth() || recyclerViewHeight != recyclerView.getHeight()) {
            recyclerViewWidth = recyclerView.getWidth();
            recyclerViewHeight = recyclerView.getHeight();
            // The size changed: hide the scroller until the scroll position is recomputed.
            setState(STATE_HIDDEN);
            return;
        }
        // Nothing is drawn while fully faded out; the bars are drawn during a fade-in, a fade-out
        // or while shown.
        if (animationState != ANIMATION_STATE_OUT) {
            if (verticalVisible) {
                // Left edge of the vertical bar in LTR: a width of 1080 and a thumb of 24 give
                // 1056.
                @SuppressWarnings("SuspiciousNameCombination") int verticalThumbOffset = recyclerViewWidth - verticalThumbWidth;
                // Top of the thumb is its center minus half its height, so center 500 and height
                // 100 give 450.
                int verticalThumbOffsetY = verticalThumbCenterY - verticalThumbHeight / 2;
                verticalThumbDrawable.setBounds(0, 0, verticalThumbWidth, verticalThumbHeight);
                verticalTrackDrawable.setBounds(0, 0, verticalTrackWidth, recyclerViewHeight);
                // In RTL the bar stays at the left edge; shifting right by the thumb width and
                // then scaling x by -1 mirrors the thumb in place over 0 to verticalThumbWidth,
                // and the inverse steps restore the canvas.
                if (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    verticalTrackDrawable.draw(canvas);
                    canvas.translate(verticalThumbWidth, verticalThumbOffsetY);
                    canvas.scale(-1, 1);
                    verticalThumbDrawable.draw(canvas);
                    canvas.scale(-1, 1);
                    canvas.translate(-verticalThumbWidth, -verticalThumbOffsetY);
                } else {
                    canvas.translate(verticalThumbOffset, 0f);
                    verticalTrackDrawable.draw(canvas);
                    canvas.translate(0f, verticalThumbOffsetY);
                    verticalThumbDrawable.draw(canvas);
                    // Undoes both translations so later drawing starts from the original origin.
                    canvas.translate(-verticalThumbOffset, -verticalThumbOffsetY);
                }
            }
            if (horizontalVisible) {
                // The horizontal bar sits at the bottom: the canvas shifts down by the height
                // minus the thumb height, then right to the thumb's left edge.
                int dy = recyclerViewHeight - horizontalThumbHeight;
                int thumbCenterY = horizontalThumbCenterX - horizontalThumbWidth / 2;
                horizontalThumbDrawable.setBounds(0, 0, horizontalThumbWidth, horizontalThumbHeight);
                horizontalTrackDrawable.setBounds(0, 0, recyclerViewWidth, horizontalTrackHeight);
                canvas.translate(0f, dy);
                horizontalTrackDrawable.draw(canvas);
                canvas.translate(thumbCenterY, 0f);
                horizontalThumbDrawable.draw(canvas);
                canvas.translate(-thumbCenterY, -dy);
            }
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        // While visible, only a press on a thumb starts interception; while dragging every event
        // is claimed so the drag keeps receiving them.
        if (state == STATE_VISIBLE) {
            boolean isTouchingVertical = isPointInVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isTouchingHorizontal = isPointInHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && (isTouchingVertical || isTouchingHorizontal)) {
                if (isTouchingHorizontal) {
                    dragState = DRAG_X;
                    // The press position becomes the starting point for the first move's delta.
                    horizontalTouchOffset = (int) motionEvent.getX();
                } else if (isTouchingVertical) {
                    dragState = DRAG_Y;
                    verticalTouchOffset = (int) motionEvent.getY();
                }
                setState(STATE_DRAGGING);
                return true;
            }
        } else if (state == STATE_DRAGGING) {
            return true;
        }
        return false;
    }


    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (state == STATE_HIDDEN) {
            return;
        }
        // A press can also start a drag here when interception has not already done so.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            boolean isTouchingVertical = isPointInVerticalThumb(motionEvent.getX(), motionEvent.getY());
            boolean isTouchingHorizontal = isPointInHorizontalThumb(motionEvent.getX(), motionEvent.getY());
            if (isTouchingVertical || isTouchingHorizontal) {
                if (isTouchingHorizontal) {
                    dragState = DRAG_X;
                    horizontalTouchOffset = (int) motionEvent.getX();
                } else if (isTouchingVertical) {
                    dragState = DRAG_Y;
                    verticalTouchOffset = (int) motionEvent.getY();
                }
                setState(STATE_DRAGGING);
            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP && state == STATE_DRAGGING) {
            verticalTouchOffset = 0;
            horizontalTouchOffset = 0;
            setState(STATE_VISIBLE);
            dragState = DRAG_NONE;
        } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE && state == STATE_DRAGGING) {
            // Each move keeps the bars shown and reverses a fade-out that is under way.
            showAnimated();
            if (dragState == DRAG_X) {
                float x = motionEvent.getX();
                horizontalRange[0] = margin;
                horizontalRange[1] = recyclerViewWidth - margin;
                // Clamps into the range, so margin 10, width 1080 and x 1200 give 1070.
                x = Math.max(horizontalRange[0], Math.min(horizontalRange[1], x));
                // Moves under 2 pixels from the thumb center are ignored and keep the old offset.
                if (Math.abs(horizontalThumbCenterX - x) < 2) {
                    return;
                }
                int scrollingBy = computeScrollDelta(horizontalTouchOffset, x, horizontalRange,
                        this.recyclerView.computeHorizontalScrollRange(),
                        this.recyclerView.computeHorizontalScrollOffset(), recyclerViewWidth);
                if (scrollingBy != 0) {
                    this.recyclerView.scrollBy(scrollingBy, 0);
                }
                horizontalTouchOffset = x;
            }
            if (dragState == DRAG_Y) {
                float y = motionEvent.getY();
                verticalRange[0] = margin;
                verticalRange[1] = recyclerViewHeight - margin;
                y = Math.max(verticalRange[0], Math.min(verticalRange[1], y));
                if (Math.abs(verticalThumbCenterY - y) < 2) {
                    return;
                }
                int scrollingBy = computeScrollDelta(verticalTouchOffset, y, verticalRange,
                        this.recyclerView.computeVerticalScrollRange(),
                        this.recyclerView.computeVerticalScrollOffset(), recyclerViewHeight);
                if (scrollingBy != 0) {
                    this.recyclerView.scrollBy(0, scrollingBy);
                }
                verticalTouchOffset = y;
            }
        }
    }

    /**
     * Scales a drag across the touch range to the scrollable extent, range minus view size.
     * Example: a drag from 10 to 60 over range [10,1070] is 50/1060, times 5000 minus 1080, which
     * is 3920, giving about 184.9, truncated to 184. With offset 1000 the new offset 1184 lies in
     * [0,3920), so 184 is returned.
     */
    public static int computeScrollDelta(float oldDragPosition, float newDragPosition,
                                  int[] touchRange, int viewRange, int viewOffset, int viewSize) {
        int touchSize = touchRange[1] - touchRange[0];
        // Guards the division when the margins leave no touch range.
        if (touchSize == 0) {
            return 0;
        }
        int viewDelta = (int) ((newDragPosition - oldDragPosition) / (float) touchSize * (viewRange - viewSize));
        int newViewOffset = viewOffset + viewDelta;
        // A move that would reach or pass the end, or go before the start, scrolls nothing rather
        // than a partial amount.
        if (newViewOffset >= viewRange - viewSize || newViewOffset < 0) {
            return 0;
        } else {
            return viewDelta;
        }
    }

    public final boolean isPointInVerticalThumb(float x, float y) {
        // The vertical strip is at the left edge in RTL and at the right edge otherwise, and y
        // must lie within half the thumb height of its center.
        return (recyclerView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL
                ? x <= verticalThumbWidth : x >= recyclerViewWidth - verticalThumbWidth)
                && y >= verticalThumbCenterY - verticalThumbHeight / 2
                && y <= verticalThumbCenterY + verticalThumbHeight / 2;
    }

    public final boolean isPointInHorizontalThumb(float x, float y) {
        // Bottom strip, with x within half the thumb width of its center.
        return y >= (recyclerViewHeight - horizontalThumbHeight)
                && x >= horizontalThumbCenterX - horizontalThumbWidth / 2
                && x <= horizontalThumbCenterX + horizontalThumbWidth / 2;
    }

    public final void setState(int state) {
        Runnable hideRunnable = this.hideRunnable;
        StateListDrawable verticalThumbDrawable = this.verticalThumbDrawable;

        // Entering a drag shows the thumb as pressed and cancels a pending hide so the bars stay
        // up.
        if (state == STATE_DRAGGING && this.state != STATE_DRAGGING) {
            verticalThumbDrawable.setState(PRESSED_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
        }
        // Hidden only requests a redraw; every other state starts or keeps the fade-in.
        if (state == STATE_HIDDEN) {
            recyclerView.invalidate();
        } else {
            showAnimated();
        }
        // Leaving a drag clears the pressed look and restarts the hide timer with the drag delay,
        // while becoming visible restarts it with the visible delay; removing first keeps a single
        // post pending.
        if (this.state == STATE_DRAGGING && state != STATE_DRAGGING) {
            verticalThumbDrawable.setState(EMPTY_STATE_SET);
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, HIDE_DELAY_AFTER_DRAGGING_MS);
        } else if (state == STATE_VISIBLE) {
            recyclerView.removeCallbacks(hideRunnable);
            recyclerView.postDelayed(hideRunnable, HIDE_DELAY_AFTER_VISIBLE_MS);
        }
        // The old state is read by the checks above, so it is replaced only at the end.
        this.state = state;
    }

    public final void showAnimated() {
        // Any state other than OUT and FADING_OUT returns at once, and a fade-out is cancelled so
        // it can be reversed.
        if (animationState != ANIMATION_STATE_OUT) {
            if (animationState != ANIMATION_STATE_FADING_OUT) {
                return;
            }
            showHideAnimator.cancel();
        }
        animationState = ANIMATION_STATE_FADING_IN;
        // Starting from the current animated value lets a reversed fade-out continue from where it
        // stopped instead of jumping.
        showHideAnimator.setFloatValues((Float) showHideAnimator.getAnimatedValue(), 1f);
        showHideAnimator.setDuration(FADE_IN_ANIMATION_DURATION_MS);
        showHideAnimator.setStartDelay(0);
        showHideAnimator.start();
    }
}
