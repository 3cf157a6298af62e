package garteto;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab selection of a screen whose tabs carry their own text views (kind 0: the drug price
 * pharmacy tabs): the selected tab's title is bold, the others are normal, as the screen sets
 * them up.
 */
public final class TabSelectionCallback implements TabLayout.OnTabSelectedListener {
    public final int kind;
    public final Object target;

    public TabSelectionCallback(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabSelected(final TabLayout.Tab tab) {
        setBold(tab, true);
    }

    @Override
    public final void onTabUnselected(final TabLayout.Tab tab) {
        setBold(tab, false);
    }

    @Override
    public final void onTabReselected(final TabLayout.Tab tab) {
    }

    private static void setBold(final TabLayout.Tab tab, final boolean bold) {
        View view = tab != null ? tab.getCustomView() : null;
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        }
    }
}
