/*
 * Map fragment that lays a full-size overlay view on top of the map view created by its parent
 * class and returns the combined view.
 */
package garteto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PharmacyMapFragment extends SupportMapFragment {

    public Runnable mapListener;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "layoutInflater");
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, savedInstanceState);
        // The overlay is given this fragment as well as the context.
        FragmentOverlayView overlayView = new FragmentOverlayView(this, requireContext());
        // The cast requires the parent's view to be a ViewGroup; otherwise it throws
        // ClassCastException.
        ViewGroup viewGroup2 = (ViewGroup) onCreateView;
        // the overlay fills the whole fragment view
        viewGroup2.addView(overlayView, new ViewGroup.LayoutParams(-1, -1));
        return onCreateView;
    }
}
