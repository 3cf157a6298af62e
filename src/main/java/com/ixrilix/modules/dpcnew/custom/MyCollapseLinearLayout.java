/*
 * Toggles visibility around view animations from the collapsed flag, which is set before the
 * animation starts, so the view stays on screen while it animates in or out.
 */
package com.ixrilix.modules.dpcnew.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public final class MyCollapseLinearLayout extends LinearLayout {

    /**
     * True hides the view when an animation ends; false makes it visible when one starts.
     */
    public boolean collapsed;

    public MyCollapseLinearLayout(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);
        this.isInEditMode();
    }

    @Override
    public final void onAnimationEnd() {
        super.onAnimationEnd();
        if (this.collapsed) {
            this.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationStart() {
        super.onAnimationStart();
        if (!this.collapsed) {
            this.setVisibility(View.VISIBLE);
        }
    }
}
