/*
 * Forwards drag handling either from an action-menu item view (mode 0) or from an overflow button
 * (mode 1), with the mode fixed by the constructor used. b finds the popup to forward to and c
 * tries to open it. d is overridden only for mode 1. In mode 1 all three go through the overflow
 * button's presenter t.
 */
package garteto;

import android.view.View;

import androidx.appcompat.view.menu.ActionMenuItemView;

public final class ActionMenuForwardingListener extends kq2 {
    public final int mode;
    public final View source;

    /**
     * The anchor goes to the superclass, while overflowButton becomes the view that b, c and d
     * read.
     */
    public ActionMenuForwardingListener(a4 overflowButton, a4 anchor) {
        super(anchor);
        this.mode = 1;
        this.source = overflowButton;
    }

    @Override
    public final r66 b() {
        View view = this.source;
        // Mode 0 follows the item view's callback C to its p74 and asks it for the popup,
        // returning null if any step is null. Mode 1 asks the presenter's J.
        switch (this.mode) {
            case 0:
                r66 popup = null;
                x3 popupCallback = ((ActionMenuItemView) view).C;
                if (popupCallback != null) {
                    p74 menuPopup = ((z3) popupCallback).a.K;
                    if (menuPopup != null) {
                        popup = menuPopup.a();
                    }
                }
                return popup;
            default:
                p74 overflowPopup = ((a4) view).t.J;
                if (overflowPopup == null) {
                    return null;
                }
                return overflowPopup.a();
        }
    }

    @Override
    public final boolean c() {
        View view = this.source;
        switch (this.mode) {
            case 0:
                ActionMenuItemView actionMenuItemView = (ActionMenuItemView) view;
                x64 invoker = actionMenuItemView.A;
                // Succeeds only when invoker A accepts item x and the popup from b then reports
                // true from a(); otherwise it returns false.
                if (invoker != null && invoker.b(actionMenuItemView.x)) {
                    r66 popup = b();
                    if (popup != null && popup.a()) {
                        return true;
                    }
                }
                return false;
            default:
                ((a4) view).t.n();
                return true;
        }
    }

    @Override
    public final boolean d() {
        switch (this.mode) {
            case 1:
                d4 presenter = ((a4) this.source).t;
                // While the presenter's L is set, this returns false without calling e; otherwise
                // it calls e and returns true. Mode 0 defers to the superclass.
                if (presenter.L != null) {
                    return false;
                }
                presenter.e();
                return true;
            default:
                return super.d();
        }
    }

    public ActionMenuForwardingListener(ActionMenuItemView actionMenuItemView) {
        super(actionMenuItemView);
        this.mode = 0;
        this.source = actionMenuItemView;
    }
}
