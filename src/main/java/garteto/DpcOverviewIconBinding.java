package garteto;

import android.view.View;

import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

/**
 * Binding base of R.layout.dpc_overview_icon, the icon row of the pharmacy price card (map,
 * directions, more locations and in-store pickup, with the spaces before the last two).
 * PharmacyLocationBinding fills it.
 */
public abstract class DpcOverviewIconBinding extends ViewDataBinding {
    public final View rootView;
    public final View spaceInStorePickup;
    public final View spaceMoreLocation;
    public final ThemeTextViewWithDrawable btnDirection;
    public final ThemeTextViewWithDrawable btnMap;
    public final ThemeTextViewWithDrawable btnMoreLocation;
    public final ThemeTextViewWithDrawable tvInStorePickup;

    protected DpcOverviewIconBinding(Object bindingComponent, View root, View spaceInStorePickup, View spaceMoreLocation, ThemeTextViewWithDrawable btnDirection, ThemeTextViewWithDrawable btnMap, ThemeTextViewWithDrawable btnMoreLocation, ThemeTextViewWithDrawable tvInStorePickup) {
        super(0, root, bindingComponent);
        this.rootView = root;
        this.spaceInStorePickup = spaceInStorePickup;
        this.spaceMoreLocation = spaceMoreLocation;
        this.btnDirection = btnDirection;
        this.btnMap = btnMap;
        this.btnMoreLocation = btnMoreLocation;
        this.tvInStorePickup = tvInStorePickup;
    }
}
