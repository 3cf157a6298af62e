/*
 * Abstract view holder that stores the list, header binding, container, shimmer binding, and title
 * and subtitle views it is given, plus a mutable selected flag. Subclasses apply a selection state
 * through bindSelection.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class BaseSelectionViewHolder extends BaseViewHolder2 {
    public final LinearLayout container;
    public final DashboardHeaderBinding itemHelper;
    public final RecyclerView recyclerView;
    /**
     * Nullable Boolean that the constructor never sets, so it stays null until assigned.
     */
    public Boolean selected;
    public final ShimmerItemBinding sectionHeader;
    public final IxriLixTextView titleView;
    public final ThemeTextView subtitleView;

    public BaseSelectionViewHolder(BindingComponent bindingComponent, View view, RecyclerView rightsView, DashboardHeaderBinding itemHelper, LinearLayout container, ShimmerItemBinding hintView, IxriLixTextView titleView, ThemeTextView subtitleView) {
        // Passes 2 as the first argument to BaseViewHolder2, whose meaning is defined there; the
        // view and binding component go up unchanged.
        super(2, view, bindingComponent);
        this.recyclerView = rightsView;
        this.itemHelper = itemHelper;
        this.container = container;
        this.sectionHeader = hintView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void bindSelection(Boolean bool);
}
