package garteto;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;

/**
 * Camera move that waits for the map to finish loading. Kind 7 is the drug price map: once loaded,
 * its map is moved to the focused pharmacy's camera position.
 */
public final class DeferredCameraAction implements GoogleMap.OnMapLoadedCallback {
    public final int kind;
    public final DrugPriceMapFragment fragment;
    public final CameraPosition cameraPosition;

    public DeferredCameraAction(final int kind, final DrugPriceMapFragment fragment, final CameraPosition cameraPosition) {
        this.kind = kind;
        this.fragment = fragment;
        this.cameraPosition = cameraPosition;
    }

    @Override
    public final void onMapLoaded() {
        // The map may have gone with the view; then there is nothing to move.
        GoogleMap map = this.fragment.googleMap;
        if (map != null) {
            map.moveCamera(AppContext.positionUpdate(this.cameraPosition));
        }
    }
}
