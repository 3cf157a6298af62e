/*
 * A CoordinatorLayout behavior that lets a child slide down from the top. The child has two
 * resting states: collapsed (state 4), where its top sits at minOffset and only peekHeight pixels
 * show, and expanded (state 3), where its top is 0. Dragging is state 1 and settling is state 2.
 * layoutChild has to run before the other callbacks: it computes minOffset, places the child for
 * the current state, creates the ViewDragger and stores weak references to the child and to its
 * first nested scrolling descendant, which the touch and scroll callbacks read. Nested scrolls
 * move the child in nestedPreScroll, and when a scroll stops the child slides to one end, with a
 * SettleRunnable posted while it animates. State changes and slide positions go to the callback's
 * target, an AddDrugComponent, which switches between a search icon and a push-up icon.
 */
package com.ixrilix.common.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import garteto.ConcatenationKt;
import garteto.LayoutBehavior;
import garteto.SettleRunnable;
import garteto.SheetRunnable;
import garteto.SheetSavedState;
import com.ixrilix.cpp.R;
import garteto.SupportAdapter;
import garteto.ViewDragger;
import kotlin.jvm.internal.Intrinsics;

public final class TopSheetBehavior<V extends View> extends LayoutBehavior {
    /**
     * Pointer id of a down that landed inside the nested scrolling child; -1 means there is none.
     */
    public int activePointerId;
    /**
     * When null, state changes and slides are not reported. Otherwise its target is cast to
     * AddDrugComponent, so it must be one.
     */
    public SupportAdapter callback;
    /**
     * Set in layoutChild. The referent is null when the child holds no NestedScrollingChild, and
     * the touch and scroll callbacks check for that.
     */
    public WeakReference nestedScrollingChildRef;
    public int peekHeight;
    public ViewDragger viewDragHelper;
    public int initialTouchY;
    /**
     * ignoreEvents is set on a down that hits neither the sheet nor the scrolling child, and makes
     * this behavior leave the rest of that gesture alone. nestedScrollingEngaged is set by
     * nestedPreScroll, so stopNestedScroll settles only after a pre-scroll from the scrolling
     * child.
     */
    public boolean touchingScrollingChild, ignoreEvents, nestedScrollingEngaged;
    /**
     * The sign of the last pre-scroll delta picks the end that stopNestedScroll settles towards.
     */
    public int lastNestedScrollDy;
    /**
     * Top offset when collapsed, equal to max(-height, -(height - peekHeight)). For example,
     * height 600 and peekHeight 100 give max(-600, -500) = -500, which leaves the bottom 100 px
     * showing.
     */
    public int minOffset;
    /**
     * The sheet starts out collapsed.
     */
    public int state = 4;
    public WeakReference viewRef;
    /**
     * Handed to the ViewDragger when layoutChild creates it.
     */
    public final SheetRunnable settleCallback = new SheetRunnable(this, 2);
    public VelocityTracker velocityTracker;

    public TopSheetBehavior() {
    }

    public TopSheetBehavior(Context context, AttributeSet attributeSet) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        TypedArray obtainStyledAttributes =
                        context.obtainStyledAttributes(attributeSet, R.styleable.BottomSheetBehavior_Layout);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "obtainStyledAttributes(...)");
        // The peek height in pixels (the bottom-sheet behavior's attributes). Negative values clamp to 0.
        this.peekHeight = Math.max(
                0, obtainStyledAttributes.getDimensionPixelSize(R.styleable.BottomSheetBehavior_Layout_behavior_peekHeight, 0));
        WeakReference weakReference = this.viewRef;
        if (weakReference != null && weakReference.get() != null) {
            WeakReference weakReference2 = this.viewRef;
            Intrinsics.checkNotNull(weakReference2);
            Object obj = weakReference2.get();
            Intrinsics.checkNotNull(obj);
            int negativeHeight = -((View) obj).getHeight();
            WeakReference weakReference3 = this.viewRef;
            Intrinsics.checkNotNull(weakReference3);
            Object obj2 = weakReference3.get();
            Intrinsics.checkNotNull(obj2);
            this.minOffset = Math.max(negativeHeight, -(((View) obj2).getHeight() - this.peekHeight));
        }
        obtainStyledAttributes.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_hideable, false);
        obtainStyledAttributes.getBoolean(R.styleable.BottomSheetBehavior_Layout_behavior_skipCollapsed, false);
        obtainStyledAttributes.recycle();
        ViewConfiguration viewConfiguration =
                        ViewConfiguration.get(context);
        viewConfiguration.getScaledMaximumFlingVelocity();
    }

    /**
     * Depth-first search that returns the first NestedScrollingChild found, the view itself
     * included. Returns null when there is none.
     */
    public static View findScrollingChild(View view) {
        if (view instanceof NestedScrollingChild) {
            return view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int index = 0; index < childCount; ++index) {
            View childAt = viewGroup.getChildAt(index);
            Intrinsics.checkNotNullExpressionValue(childAt, "getChildAt(...)");
            View findScrollingChild = findScrollingChild(childAt);
            if (findScrollingChild != null) {
                return findScrollingChild;
            }
        }
        return null;
    }

    /**
     * Before the first layout there is no viewRef, so only 3 or 4 is stored and any other value is
     * ignored. After layout, 4 targets minOffset and 3 targets top 0, while any other value
     * throws. Nothing happens if the view has been collected or the state is unchanged.
     */
    public final void setState(int state) {
        if (state != this.state) {
            WeakReference weakReference = this.viewRef;
            if (weakReference == null) {
                if (state == 4 || state == 3) {
                    this.state = state;
                    return;
                }
            } else {
                View view = (View) weakReference.get();
                if (view != null) {
                    int top;
                    if (state == 4) {
                        top = this.minOffset;
                    } else {
                        if (state != 3) {
                            throw new IllegalArgumentException(ConcatenationKt.concat(state, "Illegal state argument: "));
                        }
                        top = 0;
                    }
                    // The state is set to settling before the slide begins, so the callback
                    // already sees state 2 while the sheet moves.
                    setStateInternal(2);
                    ViewDragger viewDragger = this.viewDragHelper;
                    Intrinsics.checkNotNull(viewDragger);
                    // When smoothSlideTo reports that motion remains, a SettleRunnable is posted
                    // for the next animation frame with the target state. Otherwise the sheet is
                    // already in place and the final state is set at once.
                    if (viewDragger.smoothSlideTo(view, view.getLeft(), top)) {
                        SettleRunnable settleRunnable = new SettleRunnable(this, view, state);
                        view.postOnAnimation(settleRunnable);
                    } else {
                        setStateInternal(state);
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the state is unchanged, so the icon is not updated twice. It needs viewRef
     * to be set, which happens in layoutChild. Expanded selects the push-up icon and collapsed the
     * search icon, while dragging and settling are only stored.
     */
    public final void setStateInternal(int i) {
        if (this.state != i) {
            this.state = i;
            WeakReference weakReference = this.viewRef;
            Intrinsics.checkNotNull(weakReference);
            if (((View) weakReference.get()) != null) {
                SupportAdapter supportAdapter = this.callback;
                if (supportAdapter != null) {
                    AddDrugComponent addDrugComponent = (AddDrugComponent) supportAdapter.target;
                    if (i != 3) {
                        if (i == 4) {
                            addDrugComponent.setSearchIcon();
                            return;
                        }
                        return;
                    }
                    addDrugComponent.setPushUpIcon();
                }
            }
        }
    }

    @Override
    public final boolean interceptTouchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!view.isShown()) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (actionMasked == 0) {
            this.activePointerId = -1;
            VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
            }
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        VelocityTracker velocityTracker2 = this.velocityTracker;
        Intrinsics.checkNotNull(velocityTracker2);
        velocityTracker2.addMovement(motionEvent);
        if (actionMasked != 0) {
            if (actionMasked == 1 || actionMasked == 3) {
                this.touchingScrollingChild = false;
                this.activePointerId = -1;
                if (this.ignoreEvents) {
                    this.ignoreEvents = false;
                    return false;
                }
            }
        } else {
            int x = (int) motionEvent.getX();
            this.initialTouchY = (int) motionEvent.getY();
            WeakReference weakReference = this.nestedScrollingChildRef;
            Intrinsics.checkNotNull(weakReference);
            View view2 = (View) weakReference.get();
            if (view2 != null && coordinatorLayout.isPointInChildBounds(view2, x, this.initialTouchY)) {
                this.activePointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                this.touchingScrollingChild = true;
            }
            // The touch is ignored only when it missed the scrolling child and also falls outside
            // the sheet.
            this.ignoreEvents = this.activePointerId == -1 && !coordinatorLayout.isPointInChildBounds(view, x, this.initialTouchY);
        }
        if (!this.ignoreEvents) {
            ViewDragger dragger = this.viewDragHelper;
            Intrinsics.checkNotNull(dragger);
            // The ViewDragger decides first, and any gesture it wants to intercept is taken over
            // at once.
            if (dragger.shouldIntercept(motionEvent)) {
                return true;
            }
        }
        WeakReference weakReference2 = this.nestedScrollingChildRef;
        Intrinsics.checkNotNull(weakReference2);
        View view3 = (View) weakReference2.get();
        // Beyond that, only a move outside the scrolling child is considered, and only when the
        // touch is not ignored and no drag is running.
        if (actionMasked != 2 || view3 == null || this.ignoreEvents || this.state == 1 || coordinatorLayout.isPointInChildBounds(view3, (int) motionEvent.getX(), (int) motionEvent.getY())) {
            return false;
        }
        // Intercepts once the finger has moved past the drag slop. With touchSlop 8 and
        // initialTouchY 100, a move to y 110 gives 10 > 8, and the touch is taken.
        int touchY = this.initialTouchY;
        float abs = Math.abs(touchY - motionEvent.getY());
        ViewDragger viewDragger = this.viewDragHelper;
        Intrinsics.checkNotNull(viewDragger);
        return abs > ((float) viewDragger.touchSlop);
    }

    @Override
    public final boolean layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        if (coordinatorLayout.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
            view.setFitsSystemWindows(true);
        }
        int top = view.getTop();
        // The parent's layout resets the child's position, which is why the offsets below are
        // applied after it.
        coordinatorLayout.onLayoutChild(view, layoutDirection);
        this.minOffset = Math.max(-view.getHeight(), -(view.getHeight() - this.peekHeight));
        coordinatorLayout.getHeight();
        int currentState = this.state;
        if (currentState == 3) {
            view.offsetTopAndBottom(0);
        } else if (currentState == 4) {
            view.offsetTopAndBottom(this.minOffset);
        } else if (currentState == 1 || currentState == 2) {
            view.offsetTopAndBottom(top - view.getTop());
        }
        if (this.viewDragHelper == null) {
            // Created only once, on the first layout, and reused from then on.
            this.viewDragHelper = new ViewDragger(coordinatorLayout.getContext(), coordinatorLayout, this.settleCallback);
        }
        this.viewRef = new WeakReference(view);
        // May wrap null when no descendant implements NestedScrollingChild.
        this.nestedScrollingChildRef = new WeakReference(findScrollingChild(view));
        return true;
    }

    @Override
    public final boolean nestedPreFling(CoordinatorLayout coordinatorLayout, View view, View view2) {
        Intrinsics.checkNotNullParameter(view2, "target");
        WeakReference weakReference = this.nestedScrollingChildRef;
        Intrinsics.checkNotNull(weakReference);
        return view2 == weakReference.get() && this.state != 3;
    }

    @Override
    public final void nestedPreScroll(CoordinatorLayout coordinatorLayout, View view, View view2, int dy, int[] consumed) {
        Intrinsics.checkNotNullParameter(view2, "target");
        Intrinsics.checkNotNullParameter(consumed, "consumed");
        WeakReference weakReference = this.nestedScrollingChildRef;
        Intrinsics.checkNotNull(weakReference);
        if (view2 != ((View) weakReference.get())) {
            return;
        }
        int top = view.getTop();
        int newTop = top - dy;
        if (dy > 0) {
            if (!view2.canScrollVertically(1)) {
                int minOffset = this.minOffset;
                if (newTop < minOffset) {
                    int consumedDy = top - minOffset;
                    consumed[1] = consumedDy;
                    view.offsetTopAndBottom(-consumedDy);
                    setStateInternal(4);
                } else {
                    consumed[1] = dy;
                    view.offsetTopAndBottom(-dy);
                    setStateInternal(1);
                }
            }
        } else if (dy < 0) {
            if (newTop < 0) {
                consumed[1] = dy;
                view.offsetTopAndBottom(-dy);
                setStateInternal(1);
            } else {
                consumed[1] = top;
                view.offsetTopAndBottom(-top);
                setStateInternal(3);
            }
        }
        // The position is reported after every pre-scroll from the tracked child, even one that
        // left the sheet where it was.
        dispatchOnSlide(view.getTop());
        this.lastNestedScrollDy = dy;
        this.nestedScrollingEngaged = true;
    }

    @Override
    public final void restoreState(
                    CoordinatorLayout coordinatorLayout, View view, Parcelable parcelable) {
        SheetSavedState sheetSavedState = (SheetSavedState) parcelable;
        sheetSavedState.getSuperState();
        // Only the sheet state is carried in the saved parcel.
        int savedState = sheetSavedState.state;
        // Transient dragging/settling states restore as collapsed
        this.state = (savedState == 1 || savedState == 2) ? 4 : savedState;
    }

    @Override
    public final Parcelable saveState(CoordinatorLayout coordinatorLayout, View view) {
        return new SheetSavedState(this.state);
    }

    @Override
    public final boolean startNestedScroll(
                    CoordinatorLayout coordinatorLayout, View view, View directTargetChild, View target, int nestedScrollAxes) {
        Intrinsics.checkNotNullParameter(directTargetChild, "directTargetChild");
        Intrinsics.checkNotNullParameter(target, "target");
        this.lastNestedScrollDy = 0;
        this.nestedScrollingEngaged = false;
        return (nestedScrollAxes & 2) != 0;
    }

    @Override
    public final void stopNestedScroll(CoordinatorLayout coordinatorLayout, View view, View view2) {
        int top;
        int targetState;
        Intrinsics.checkNotNullParameter(view2, "target");
        if (view.getTop() == 0) {
            setStateInternal(3);
            return;
        }
        WeakReference weakReference = this.nestedScrollingChildRef;
        Intrinsics.checkNotNull(weakReference);
        if (view2 != weakReference.get() || !this.nestedScrollingEngaged) {
            return;
        }
        int lastDy = this.lastNestedScrollDy;
        if (lastDy >= 0) {
            if (lastDy == 0) {
                // Settle to whichever end is closer
                int currentTop = view.getTop();
                if (Math.abs(currentTop - this.minOffset) > Math.abs(currentTop)) {
                    top = 0;
                    targetState = 3;
                } else {
                    top = this.minOffset;
                    targetState = 4;
                }
            } else {
                top = this.minOffset;
                targetState = 4;
            }
        } else {
            top = 0;
            targetState = 3;
        }
        ViewDragger viewDragger = this.viewDragHelper;
        Intrinsics.checkNotNull(viewDragger);
        if (viewDragger.smoothSlideTo(view, view.getLeft(), top)) {
            setStateInternal(2);
            SettleRunnable settleRunnable = new SettleRunnable(this, view, targetState);
            view.postOnAnimation(settleRunnable);
        } else {
            setStateInternal(targetState);
        }
        this.nestedScrollingEngaged = false;
    }

    @Override
    public final boolean touchEvent(CoordinatorLayout coordinatorLayout, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "child");
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!view.isShown()) {
            return false;
        }
        int actionMasked = motionEvent.getActionMasked();
        if (this.state == 1 && actionMasked == 0) {
            return true;
        }
        ViewDragger viewDragger = this.viewDragHelper;
        if (viewDragger != null) {
            viewDragger.processTouch(motionEvent);
            if (actionMasked == 0) {
                this.activePointerId = -1;
                VelocityTracker velocityTracker = this.velocityTracker;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    this.velocityTracker = null;
                }
            }
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            VelocityTracker velocityTracker2 = this.velocityTracker;
            Intrinsics.checkNotNull(velocityTracker2);
            velocityTracker2.addMovement(motionEvent);
            if (actionMasked == 2 && !this.ignoreEvents) {
                int touchY = this.initialTouchY;
                float abs = Math.abs(touchY - motionEvent.getY());
                ViewDragger viewDragger2 = this.viewDragHelper;
                Intrinsics.checkNotNull(viewDragger2);
                if (abs > viewDragger2.touchSlop) {
                    ViewDragger viewDragger3 = this.viewDragHelper;
                    Intrinsics.checkNotNull(viewDragger3);
                    viewDragger3.captureView(view, motionEvent.getPointerId(motionEvent.getActionIndex()));
                }
            }
        }
        return !this.ignoreEvents;
    }

    /**
     * Below minOffset, f is negative for any positive peekHeight, so the push-up icon is chosen.
     * At or above it, f2 runs from 0 when collapsed to 1 at top 0. For example, with minOffset
     * -500, top -300 gives 200/500 = 0.4 and the search icon, while top -100 gives 0.8 and the
     * push-up icon.
     */
    public final void dispatchOnSlide(int top) {
        WeakReference weakReference = this.viewRef;
        Intrinsics.checkNotNull(weakReference);
        if (((View) weakReference.get()) != null) {
            SupportAdapter supportAdapter = this.callback;
            if (supportAdapter != null) {
                Object obj = supportAdapter.target;
                int minOffset = this.minOffset;
                if (top < minOffset) {
                    float f = (float) (top - minOffset) / (float) this.peekHeight;
                    if (0.0f <= f && f <= 0.5f) {
                        AddDrugComponent addDrugComponent = (AddDrugComponent) obj;
                        addDrugComponent.setSearchIcon();
                        return;
                    } else {
                        AddDrugComponent addDrugComponent = (AddDrugComponent) obj;
                        addDrugComponent.setPushUpIcon();
                        return;
                    }
                }
                float f2 = (float) (top - minOffset) / (float) (0 - minOffset);
                if (0.0f <= f2 && f2 <= 0.5f) {
                    AddDrugComponent addDrugComponent = (AddDrugComponent) obj;
                    addDrugComponent.setSearchIcon();
                    return;
                } else {
                    AddDrugComponent addDrugComponent = (AddDrugComponent) obj;
                    addDrugComponent.setPushUpIcon();
                    return;
                }
            }
        }
    }
}
