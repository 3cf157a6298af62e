/*
 * Supplies accessibility behaviour for several kinds of view from one delegate class, with the
 * integer mode fixed at construction picking the behaviour. Mode 4 treats the view as a
 * NestedScrollView. It reports the view as a ScrollView, exposes scroll position and range, offers
 * scroll actions that depend on the current position, and scrolls by one viewport when those
 * actions arrive. The other modes only adjust the node info the wrapped delegate has already
 * filled: they detach excluded drawer children, clear collection info, mark the node not
 * scrollable, or hide it from users. Event setup and action handling fall back to the base class
 * for every mode except 4.
 */
package garteto;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

public final class AccessibilityDelegateByMode extends AccessibilityDelegateBase {

    /**
     * Final, so a delegate never changes behaviour after construction. Mode 4 casts the view to
     * NestedScrollView, so attaching a mode-4 delegate to any other view type throws
     * ClassCastException.
     */
    public final int mode;

    public AccessibilityDelegateByMode(final int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
        switch (this.mode) {
            case 4: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                final NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                // Scrollable only when the scroll range is positive, so content shorter than the
                // viewport (range 0) is reported as not scrollable.
                accessibilityEvent.setScrollable(nestedScrollView.getScrollRange() > 0);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                // Max Y is the full scroll range, so an event whose scrollY equals this value
                // means the bottom has been reached.
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                return;
            }
            default: {
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                return;
            }
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityHost accessibilityHost) {
        switch (this.mode) {
            case 0: {
                final AccessibilityNodeInfo accessibilityNodeInfo = accessibilityHost.info;
                // The wrapped delegate fills the node first, and this mode only removes the parent
                // link afterwards.
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Children the drawer excludes from accessibility get parentVirtualDescendantId -1
                // and a null parent, so their node no longer names a parent.
                if (!DrawerLayout.includeChildForAccessibility(view)) {
                    accessibilityHost.parentVirtualDescendantId = -1;
                    accessibilityNodeInfo.setParent(null);
                }
                return;
            }
            case 1:
            case 3: {
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityHost.info);
                // A null collection info drops any list or grid structure the wrapped delegate
                // reported.
                accessibilityHost.setCollectionInfo(null);
                return;
            }
            case 2: {
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityHost.info);
                // Forced to not scrollable, even if the wrapped delegate marked the node
                // scrollable.
                accessibilityHost.setScrollable(false);
                return;
            }
            case 4: {
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityHost.info);
                final NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityHost.setClassName(ScrollView.class.getName());
                // A disabled view, or one with range 0, gets no scroll actions and is not marked
                // scrollable by this branch.
                if (nestedScrollView.isEnabled()) {
                    final int scrollRange = nestedScrollView.getScrollRange();
                    if (scrollRange > 0) {
                        accessibilityHost.setScrollable(true);
                        // Backward and up are added only when not at the top, and forward and down
                        // only when above the range end. Example with range 500: scrollY 0 adds
                        // forward and down, scrollY 500 adds backward and up, and scrollY 200 adds
                        // all four.
                        if (nestedScrollView.getScrollY() > 0) {
                            accessibilityHost.addAction(AccessibilityActions.SCROLL_BACKWARD);
                            accessibilityHost.addAction(AccessibilityActions.SCROLL_UP);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange) {
                            accessibilityHost.addAction(AccessibilityActions.SCROLL_FORWARD);
                            accessibilityHost.addAction(AccessibilityActions.SCROLL_DOWN);
                        }
                    }
                }
                return;
            }
            default: {
                final AccessibilityNodeInfo accessibilityNodeInfo = accessibilityHost.info;
                this.originalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
                // Every unlisted mode hides the node from users after the wrapped delegate has
                // filled it.
                accessibilityNodeInfo.setVisibleToUser(false);
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(final View view, final int action, final Bundle bundle) {
        switch (this.mode) {
            default: {
                return super.performAccessibilityAction(view, action, bundle);
            }
            case 4: {
                // Actions the base class handles take priority; the paging below runs only when
                // the base reports the action as not handled.
                if (super.performAccessibilityAction(view, action, bundle)) {
                    return true;
                }
                final NestedScrollView nestedScrollView = (NestedScrollView) view;
                if (!nestedScrollView.isEnabled()) {
                    return false;
                }
                // The paging distance starts from the view height. It is replaced by the on-screen
                // visible height when no transform matrix applies and part of the view is visible,
                // so a partly clipped scroller pages by what is actually shown.
                int height = nestedScrollView.getHeight();
                final Rect rect = new Rect();
                if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                    height = rect.height();
                }
                // Padding is excluded from the page size. For example, a visible height of 800
                // with 20 top and 20 bottom padding gives 760.
                final int viewportHeight = height - nestedScrollView.getPaddingBottom() - nestedScrollView.getPaddingTop();
                // 8192 is the framework's scroll-backward action id; it is handled the same as the
                // explicit scroll-up action.
                if (action == 8192 || action == android.R.id.accessibilityActionScrollUp) {
                    // The target is clamped at 0. With scrollY 500 and viewport 760 the target is
                    // 0, a delta of -500. If the view is already at 0, nothing moves and false is
                    // returned.
                    final int max = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                    if (max != nestedScrollView.getScrollY()) {
                        // u receives deltas from the current offsets to the target (x 0, y max),
                        // not absolute positions.
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                    return false;
                }
                // 4096 is the framework's scroll-forward action id; it is handled the same as the
                // explicit scroll-down action.
                if (action == 4096 || action == android.R.id.accessibilityActionScrollDown) {
                    // The target is clamped to the scroll range. With scrollY 200, viewport 760
                    // and range 500 the target is 500, a delta of 300.
                    final int min = Math.min(nestedScrollView.getScrollY() + viewportHeight, nestedScrollView.getScrollRange());
                    if (min != nestedScrollView.getScrollY()) {
                        nestedScrollView.u(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY(), true);
                        return true;
                    }
                }
                // Unknown action ids, and a forward scroll already at the end, return false.
                return false;
            }
        }
    }
}
