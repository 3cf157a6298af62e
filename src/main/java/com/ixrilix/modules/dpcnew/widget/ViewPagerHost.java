/*
 * Wraps a single scrollable child inside a ViewPager2, so that drags along the pager's axis go to
 * the child while it can still scroll and reach the pager once it cannot. onInterceptTouchEvent
 * records the down point and, on each move past the touch slop, toggles
 * requestDisallowInterceptTouchEvent on the parent. It decides using canScrollInDirection and the
 * nearest ancestor ViewPager2. A FrameLayout child is handled apart, by blocking the grandparent
 * for the whole press.
 */
package com.ixrilix.modules.dpcnew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

public final class ViewPagerHost extends FrameLayout {
    public float downX;
    public float downY;
    /**
     * The system touch slop scaled for screen density: the smallest drag that counts as a scroll.
     */
    public final int touchSlop;

    public ViewPagerHost(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        this.touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Only the first child matters; extra children are ignored and an empty host yields null.
     */
    private final View getChild() {
        if (getChildCount() > 0) {
            return getChildAt(0);
        }

        return null;
    }

    /**
     * Climbs from the direct parent through View ancestors and stops at the first ViewPager2.
     * Returns null if the chain reaches a non-View parent without finding one.
     */
    private final ViewPager2 getParentViewPager() {
        View child;

        ViewParent parent = getParent();
        if (parent instanceof View) {
            child = (View)parent;
        } else {
            child = null;
        }

        View view = child;

        while (view != null && !(view instanceof ViewPager2)) {
            ViewParent parent2 = view.getParent();
            if (parent2 instanceof View) {
                view = (View)parent2;
                continue;
            }

            view = null;
        }

        if (view instanceof ViewPager2) {
            return (ViewPager2) view;
        }

        return null;
    }

    /**
     * Orientation 0 is horizontal and 1 vertical, matching ViewPager2's constants; any other value
     * throws. The sign is negated because a positive finger delta moves content toward the start:
     * dx = 30 gives -1, which asks whether the child can scroll left. A zero delta gives 0.
     */
    public final boolean canScrollInDirection(int orientation, float direction) {
        int i = -(int) Math.signum(direction);

        if (orientation != 0) {
            if (orientation == 1) {

                View child = getChild();
                if (child != null) {
                    return child.canScrollVertically(i);
                }
                return false;
            }

            throw new IllegalArgumentException();
        }

        View child = getChild();
        if (child != null) {
            return child.canScrollHorizontally(i);
        }

        return false;
    }

    @Override // android.view.ViewGroup
    public final boolean onInterceptTouchEvent(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");

        // A FrameLayout child takes every gesture: the grandparent is blocked on ACTION_DOWN and
        // released on ACTION_UP. This needs the host to have at least two ancestor levels.
        if (getChild() instanceof FrameLayout) {
            int action = e.getAction();
            if (action != 0) {
                if (action == 1) {
                    getParent().getParent().requestDisallowInterceptTouchEvent(false);
                }

            } else {
                getParent().getParent().requestDisallowInterceptTouchEvent(true);
            }

        } else {
            ViewPager2 parentViewPager = getParentViewPager();
            if (parentViewPager != null) {
                int orientation = parentViewPager.getOrientation();
                boolean canScrollNegative = canScrollInDirection(orientation, -1.0F);
                // If the child cannot scroll either way along the pager's axis, nothing is blocked
                // and the pager handles the drag as usual.
                if (canScrollNegative || canScrollInDirection(orientation, 1.0F)) {

                    float xScale;
                    boolean canScroll;
                    float yScale;
                    if (e.getAction() == 0) {
                        this.downX = e.getX();
                        this.downY = e.getY();
                        // Blocks the parent at the start so it cannot take the gesture before the
                        // direction is known.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else if (e.getAction() == 2) {
                        float dx = e.getX() - this.downX;
                        float dy = e.getY() - this.downY;
                        boolean isHorizontal = orientation == 0;
                        if (isHorizontal) {
                            // The delta along the pager's axis is halved while the cross-axis
                            // delta counts in full, so a drag must lean clearly along the pager's
                            // axis to count as one.
                            xScale = 0.5f;
                        } else {
                            xScale = 1.0f;
                        }
                        float scaledDx = Math.abs(dx) * xScale;

                        if (isHorizontal) {
                            yScale = 1.0f;
                        } else {
                            yScale = 0.5f;
                        }
                        float scaledDy = Math.abs(dy) * yScale;

                        float slop = (float) this.touchSlop;
                        // Example with a horizontal pager and a slop of 16: dx = 40, dy = 25
                        // scores 20 and 25; since the vertical score wins, the parents may take
                        // the gesture. With dx = 60, dy = 10 the scores are 30 and 10, so the
                        // child keeps the gesture if canScrollHorizontally(-1) holds; otherwise
                        // the pager takes over.
                        if (scaledDx > slop || scaledDy > slop) {
                            // Movement across the pager's axis lets the parents intercept
                            if (isHorizontal == (scaledDy > scaledDx)) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else {
                                if (isHorizontal) {
                                    canScroll = canScrollInDirection(orientation, dx);
                                } else {
                                    canScroll = canScrollInDirection(orientation, dy);
                                }

                                if (canScroll) {
                                    getParent().requestDisallowInterceptTouchEvent(true);
                                } else {
                                    getParent().requestDisallowInterceptTouchEvent(false);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The return value is left to the FrameLayout default; this method steers ancestors only
        // through the disallow requests above.
        return super.onInterceptTouchEvent(e);
    }
}
