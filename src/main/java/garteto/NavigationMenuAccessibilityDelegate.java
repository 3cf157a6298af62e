/*
 * Tells accessibility services how many rows the navigation menu list has, by counting adapter
 * items of view type 0 or 1 and reporting them as a single-column, non-hierarchical collection on
 * the node info.
 */
package garteto;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationMenuAccessibilityDelegate extends RecyclerViewHolder {
    public final NavigationMenuPresenter navigationView;

    public NavigationMenuAccessibilityDelegate(NavigationMenuPresenter navigationView, NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.navigationView = navigationView;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityHost androidAccessibility) {
        super.onInitializeAccessibilityNodeInfo(view, androidAccessibility);
        // The presenter is reached through the stored presenter's adapter, and the count walks
        // that presenter's adapter items by index.
        NavigationMenuPresenter navigationMenuPresenter = this.navigationView.adapter.navigation;
        // Only items of view type 0 or 1 count as rows
        int rowCount = 0;
        for (int i = 0; i < navigationMenuPresenter.adapter.items.size(); i++) {
            int itemViewType = navigationMenuPresenter.adapter.getItemViewType(i);
            if (itemViewType == 0 || itemViewType == 1) {
                rowCount++;
            }
        }
        // Example: item types 0, 1, 2, 3, 0 give rowCount 3, so the collection is 3 rows by 1
        // column; false marks it as not hierarchical.
        AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, 1, false);
        androidAccessibility.nodeInfo.setCollectionInfo(collectionInfo);
    }
}
