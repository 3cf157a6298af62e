/*
 * Serves as one accessibility delegate for two hosts, chosen by kind, which only the constructors
 * set: 0 for a DrawerLayout and 1 for a RecyclerView holder. For kind 0, hostOrDelegates is the
 * drawer and boundsOrOwner is a Rect reused by every node-info call. Events and node info are
 * adjusted so they report the drawer class, hide focus and filter the drawer's children. For kind
 * 1, hostOrDelegates is a WeakHashMap from view to a per-item AccessibilityDelegateBase. Each
 * callback forwards to the mapped delegate when one is present, and otherwise to the base
 * behaviour or to originalDelegate. Node info and actions for kind 1 are also gated on the
 * RecyclerView's S() result and on a layout manager being set.
 */
package garteto;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

/**
 * Shared accessibility delegate: kind 0 serves a {@link DrawerLayout}, kind 1 forwards
 * to per-item delegates of a {@link RecyclerView}.
 */
public final class AccessibilityDelegateAdapter extends AccessibilityDelegateBase {
    /**
     * Selects the branch in every override. The constructors only ever set 0 or 1, but the
     * switches differ in their fallback: some treat any value other than 0 as kind 1, and others
     * treat any value other than 1 like kind 0.
     */
    public final int kind;
    /**
     * Holds the DrawerLayout for kind 0. For kind 1 it holds a WeakHashMap keyed by view, whose
     * entries do not keep their views reachable; its values are cast to AccessibilityDelegateBase
     * on each lookup.
     */
    public final Object hostOrDelegates;
    /**
     * Holds a Rect for kind 0, which receives screen bounds on each node-info call. For kind 1 it
     * holds the RecyclerViewHolder, whose recyclerView gates node info and actions.
     */
    public final Object boundsOrOwner;

    public AccessibilityDelegateAdapter(RecyclerViewHolder recyclerViewHolder) {
        super();
        this.kind = 1;
        // The map starts empty, and any view without an entry falls back to the default handling
        // in each callback.
        this.hostOrDelegates = new WeakHashMap<>();
        this.boundsOrOwner = recyclerViewHolder;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        int n = this.kind;
        View.AccessibilityDelegate accessibilityDelegateCompat = this.originalDelegate;
        Object object = this.hostOrDelegates;
        switch (n) {
            case 0: {
                DrawerLayout drawerLayout = (DrawerLayout) object;
                boolean bl;
                // Event type 32, TYPE_WINDOW_STATE_CHANGED, is answered with true here and never
                // reaches originalDelegate; every other event type goes to originalDelegate.
                if (accessibilityEvent.getEventType() == 32) {
                    accessibilityEvent.getText();
                    View drawerView = drawerLayout.g();
                    if (drawerView != null) {
                        int n2 = drawerLayout.j(drawerView);
                        WeakHashMap weakHashMap2 = ViewCompatState.tagMap;
                        Gravity.getAbsoluteGravity(n2, drawerLayout.getLayoutDirection());
                    }
                    bl = true;
                } else {
                    bl = accessibilityDelegateCompat.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
                }
                return bl;
            }
            default: {
                // For kind 1, a view that has a mapped delegate is handled only by that delegate;
                // otherwise originalDelegate handles it.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) object).get(view);
                return delegate != null ? delegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent)
                        : accessibilityDelegateCompat.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
            }
        }
    }

    @Override
    public SupportAdapterLibraryCopies getAccessibilityNodeProvider(View view) {
        switch (this.kind) {
            case 1: {
                AccessibilityDelegateBase accessibilityDelegateCompat = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                return accessibilityDelegateCompat != null ? accessibilityDelegateCompat.getAccessibilityNodeProvider(view)
                        : super.getAccessibilityNodeProvider(view);
            }
            default:
                return super.getAccessibilityNodeProvider(view);
        }
    }

    @Override
    public final void initializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                super.initializeAccessibilityEvent(view, accessibilityEvent);
                // The base fills the event first, and then its class name is overwritten so that
                // the event reports the DrawerLayout class whatever the base set.
                accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                return;
            default: {
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                if (delegate != null) {
                    delegate.initializeAccessibilityEvent(view, accessibilityEvent);
                } else {
                    super.initializeAccessibilityEvent(view, accessibilityEvent);
                }
                return;
            }
        }
    }

    @Override
    public final void initializeAccessibilityNodeInfo(View view, AccessibilityHost host) {
        int n = this.kind;
        Object object4 = this.boundsOrOwner;
        View.AccessibilityDelegate accessibilityDelegateCompat = this.originalDelegate;
        switch (n) {
            case 0: {
                AccessibilityNodeInfo nodeInfo = host.info;
                // When DrawerLayout.V is set, originalDelegate fills the real node directly.
                // Otherwise it fills a copy obtained from the node, and selected properties from
                // that copy are written back onto the real node below.
                if (DrawerLayout.V) {
                    accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                } else {
                    AccessibilityNodeInfo superNode = AccessibilityNodeInfo.obtain(nodeInfo);
                    accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, superNode);
                    // The node's source is set to the view itself, after host.virtualId is set to
                    // -1. The parent and parentVirtualId are set only when the accessibility
                    // parent is a View.
                    host.virtualId = -1;
                    nodeInfo.setSource(view);
                    WeakHashMap tagMap = ViewCompatState.tagMap;
                    ViewParent parentForAccessibility = view.getParentForAccessibility();
                    if (parentForAccessibility instanceof View) {
                        View parentView = (View) parentForAccessibility;
                        host.parentVirtualId = -1;
                        nodeInfo.setParent(parentView);
                    }
                    // Screen bounds pass through the shared Rect from the constructor, so each
                    // call overwrites the previous bounds.
                    Rect rect = (Rect) object4;
                    superNode.getBoundsInScreen(rect);
                    host.setBoundsInScreen(rect);
                    nodeInfo.setVisibleToUser(superNode.isVisibleToUser());
                    nodeInfo.setPackageName(superNode.getPackageName());
                    host.setClassName(superNode.getClassName());
                    nodeInfo.setContentDescription(superNode.getContentDescription());
                    nodeInfo.setEnabled(superNode.isEnabled());
                    nodeInfo.setFocused(superNode.isFocused());
                    nodeInfo.setAccessibilityFocused(superNode.isAccessibilityFocused());
                    nodeInfo.setSelected(superNode.isSelected());
                    host.addAction(superNode.getActions());
                    // The host view is cast to ViewGroup, so a view that is not a group throws
                    // ClassCastException. Only children for which DrawerLayout.l returns true are
                    // added to the node.
                    ViewGroup viewGroup = (ViewGroup) view;
                    int childCount = viewGroup.getChildCount();
                    for (int n2 = 0; n2 < childCount; n2++) {
                        View child = viewGroup.getChildAt(n2);
                        if (DrawerLayout.l(child)) {
                            nodeInfo.addChild(child);
                        }
                    }
                }
                // Runs after both branches: the node reports the DrawerLayout class, is neither
                // focusable nor focused, and loses the actions held in
                // AccessibilityActions.ACTION_FIRST and ACTION_SECOND.
                host.setClassName("androidx.drawerlayout.widget.DrawerLayout");
                nodeInfo.setFocusable(false);
                nodeInfo.setFocused(false);
                nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActions.ACTION_FIRST.action);
                nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActions.ACTION_SECOND.action);
                return;
            }
            default: {
                AccessibilityNodeInfo nodeInfo = host.info;
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) object4;
                // recyclerView and layoutHost read the same field, so both names refer to one
                // RecyclerView.
                RecyclerView recyclerView = recyclerViewHolder.recyclerView;
                RecyclerView layoutHost = recyclerViewHolder.recyclerView;
                // The layout manager's a0 receives the host before the item's delegate does. When
                // S() returns true or no layout manager is set, only originalDelegate fills the
                // node and the mapped delegate is skipped.
                if (!recyclerView.S() && layoutHost.getLayoutManager() != null) {
                    layoutHost.getLayoutManager().a0(view, host);
                    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                    if (delegate != null) {
                        delegate.initializeAccessibilityNodeInfo(view, host);
                    } else {
                        accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                    }
                } else {
                    accessibilityDelegateCompat.onInitializeAccessibilityNodeInfo(view, nodeInfo);
                }
                return;
            }
        }
    }

    @Override
    public void onSendAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1: {
                AccessibilityDelegateBase accessibilityDelegateCompat = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                if (accessibilityDelegateCompat != null) {
                    accessibilityDelegateCompat.onSendAccessibilityEvent(view, accessibilityEvent);
                } else {
                    super.onSendAccessibilityEvent(view, accessibilityEvent);
                }
                return;
            }
            default:
                super.onSendAccessibilityEvent(view, accessibilityEvent);
                return;
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 0:
                // Returns false, so the child's event is not passed on, when DrawerLayout.V is
                // unset and DrawerLayout.l(view) is false; in every other case originalDelegate
                // decides.
                return !DrawerLayout.V && !DrawerLayout.l(view) ? false
                        : this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            default: {
                // Kind 1 looks up the delegate by the parent viewGroup, not by the child view that
                // sent the event.
                AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(viewGroup);
                return delegate != null ? delegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent)
                        : this.originalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int n, Bundle bundle) {
        switch (this.kind) {
            case 1: {
                RecyclerViewHolder recyclerViewHolder = (RecyclerViewHolder) this.boundsOrOwner;
                RecyclerView recyclerView = recyclerViewHolder.recyclerView;
                RecyclerView layoutHost = recyclerViewHolder.recyclerView;
                boolean bl;
                // Uses the same gate as node info: when S() is true or no layout manager is set,
                // only the base handles the action and the mapped delegate is not consulted.
                if (!recyclerView.S() && layoutHost.getLayoutManager() != null) {
                    AccessibilityDelegateBase delegate = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                    // Returns true if the mapped delegate handled the action, or the base did when
                    // there is no mapped delegate; otherwise it returns false.
                    if (delegate != null ? delegate.performAccessibilityAction(view, n, bundle)
                            : super.performAccessibilityAction(view, n, bundle)) {
                        bl = true;
                    } else {
                        ViewRecycler recycler = layoutHost.getLayoutManager().b.s;
                        bl = false;
                    }
                } else {
                    bl = super.performAccessibilityAction(view, n, bundle);
                }
                return bl;
            }
            default:
                return super.performAccessibilityAction(view, n, bundle);
        }
    }

    @Override
    public void onViewStateChanged(View view, int n) {
        switch (this.kind) {
            case 1: {
                AccessibilityDelegateBase accessibilityDelegateCompat = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                if (accessibilityDelegateCompat != null) {
                    accessibilityDelegateCompat.onViewStateChanged(view, n);
                } else {
                    super.onViewStateChanged(view, n);
                }
                return;
            }
            default:
                super.onViewStateChanged(view, n);
                return;
        }
    }

    @Override
    public void onSendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        switch (this.kind) {
            case 1: {
                AccessibilityDelegateBase accessibilityDelegateCompat = (AccessibilityDelegateBase) ((WeakHashMap) this.hostOrDelegates).get(view);
                if (accessibilityDelegateCompat != null) {
                    accessibilityDelegateCompat.onSendAccessibilityEventUnchecked(view, accessibilityEvent);
                } else {
                    super.onSendAccessibilityEventUnchecked(view, accessibilityEvent);
                }
                return;
            }
            default:
                super.onSendAccessibilityEventUnchecked(view, accessibilityEvent);
                return;
        }
    }

    public AccessibilityDelegateAdapter(DrawerLayout drawerLayout) {
        super();
        this.kind = 0;
        this.hostOrDelegates = drawerLayout;
        // A single Rect is allocated for each drawer delegate and is reused by every
        // initializeAccessibilityNodeInfo call.
        this.boundsOrOwner = new Rect();
    }
}
