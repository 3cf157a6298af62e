/*
 * Base for list-based menu popups. The presenter callbacks are fixed: prepare does nothing,
 * expandEntry and collapseEntry return false, and getId returns 0. A click on a list row is
 * forwarded to the menu behind the adapter, and subclasses supply placement through the abstract
 * setters. measureContentWidth sizes a popup to its widest row.
 */
package garteto;

import android.content.Context;
import android.graphics.Rect;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

public abstract class ListMenuPopup implements ShowableMenu, MenuPresenterHandler, AdapterView.OnItemClickListener {
    public Rect bounds;

    @Override
    public final void prepare(Context context, Item menu) {
    }

    @Override
    public final boolean collapseEntry(MenuEntry entry) {
        return false;
    }

    @Override
    public final int getId() {
        return 0;
    }

    @Override
    public final boolean expandEntry(MenuEntry entry) {
        return false;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Headers may wrap the menu adapter, so the MenuItemAdapter is unwrapped to reach its
        // menu, while the item itself is read from the outer adapter at the clicked position. A
        // NestedMenuPopup passes 4 as the action flag; any other popup passes 0.
        ListAdapter adapter = (ListAdapter) adapterView.getAdapter();
        (adapter instanceof HeaderViewListAdapter ? (MenuItemAdapter) ((HeaderViewListAdapter) adapter).getWrappedAdapter() : (MenuItemAdapter) adapter).menu.performItemAction((MenuItem) adapter.getItem(position), this, !(this instanceof NestedMenuPopup) ? 0 : 4);
    }

    public abstract void addMenu(Item menu);

    public abstract void setAnchorView(View view);

    public abstract void setForceShowIcon(boolean forceShow);

    public abstract void setGravity(int gravity);

    public abstract void setHorizontalOffset(int offset);

    public abstract void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener);

    public abstract void setShowTitle(boolean showTitle);

    public abstract void setVerticalOffset(int offset);

    /**
     * Measures each row with UNSPECIFIED specs and returns the widest, stopping at maxAllowedWidth
     * as soon as a row reaches it. Widths 120, 200, 150 give 180 on the second row when the cap is
     * 180, and 200 when the cap is 300. An empty adapter gives 0.
     */
    public static int measureContentWidth(ListAdapter adapter, Context context, int maxAllowedWidth) {
        View cachedView = null;
        int desiredWidth = 0;
        FrameLayout placeholder = null;
        int layoutParamsW = View.MeasureSpec.makeMeasureSpec(0, 0);
        int layoutParamsH = View.MeasureSpec.makeMeasureSpec(0, 0);
        int viewTypeCount = adapter.getCount();
        int prevViewType = 0;

        for (int position = 0; position < viewTypeCount; position++) {
            int viewType = adapter.getItemViewType(position);
            // A row view is reused as convertView only while the view type stays the same; a new
            // type starts again from null.
            if (viewType != prevViewType) {
                cachedView = null;
                prevViewType = viewType;
            }
            if (placeholder == null) {
                placeholder = new FrameLayout(context);
            }
            cachedView = adapter.getView(position, cachedView, placeholder);
            cachedView.measure(layoutParamsW, layoutParamsH);
            int measuredWidth = cachedView.getMeasuredWidth();
            if (measuredWidth >= maxAllowedWidth) {
                return maxAllowedWidth;
            }
            if (measuredWidth <= desiredWidth) continue;
            desiredWidth = measuredWidth;
        }
        return desiredWidth;
    }
}
