package garteto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Adds a full-size overlay on top of the view built by the superclass.
 */
public final class PharmacyMapFragment extends lg6 {

    public MessagingHelper uiState;

    @Override
    public final View D(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        ee3.q("layoutInflater", layoutInflater);
        // The superclass view must be a ViewGroup or the cast below throws ClassCastException;
        // addView puts the overlay last, so it draws above existing children.
        View onCreateView = super.D(layoutInflater, viewGroup, savedInstanceState);
        FragmentOverlayView overlayView = new FragmentOverlayView(this, k());
        ViewGroup viewGroup2 = (ViewGroup) onCreateView;
        // the overlay fills the whole fragment view
        viewGroup2.addView(overlayView, new ViewGroup.LayoutParams(-1, -1));
        return onCreateView;
    }
}
