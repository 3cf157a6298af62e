package garteto;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab set-up of a pager's TabLayoutMediator; kind names the screen, target is that screen. The
 * intro steps pager (kind 15) shows its tabs as page dots, with no text, and the pharmacy list
 * (kind 0) puts its own tab views in after attaching, so no tab needs anything set here. As a
 * marker click listener (kind 12, the drug price map) it hands the click to its screen.
 */
public final class RefreshListener implements TabLayoutMediator.TabConfigurationStrategy, GoogleMap.OnMarkerClickListener {
    public final int kind;
    public final Object target;

    public RefreshListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return ((GoogleMap.OnMarkerClickListener) this.target).onMarkerClick(marker);
    }
}
