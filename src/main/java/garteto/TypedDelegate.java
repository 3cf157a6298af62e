package garteto;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.ixrilix.IxriLix;
import com.ixrilix.cpp.R;

/**
 * The price maps' marker window (kind 9, with the host activity's inflater; LocalPriceFragment,
 * DrugPriceMapFragment, VaccineDetailFragment): the marker's price (its title) in the
 * dpc_marker_layout's two texts, whole part and cents, coloured with the marker's price colour (its
 * snippet). The window replaces the default frame, so getInfoContents answers null.
 */
public final class TypedDelegate implements GoogleMap.InfoWindowAdapter {
    public final int kind;
    public final Object delegate;

    public TypedDelegate(int kind, Object delegate) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        if (this.kind != 9) {
            throw new IllegalStateException("TypedDelegate kind " + this.kind);
        }
        DualTextBinding binding = (DualTextBinding) DataBindingUtil.inflate((LayoutInflater) this.delegate, R.layout.dpc_marker_layout, null, false);
        if (binding == null) {
            return null;
        }
        String color = marker.getSnippet();
        // The text colour changes only for a non-blank value; Color.parseColor throws
        // IllegalArgumentException on text it cannot parse.
        if (color != null && !color.trim().isEmpty()) {
            binding.secondaryText.setTextColor(Color.parseColor(color));
            binding.primaryText.setTextColor(Color.parseColor(color));
        }
        String priceText = marker.getTitle();
        if (priceText != null) {
            // The pricing_unavailable text shows whole in secondaryText at 3 ems, with primaryText
            // hidden.
            if (priceText.equals(IxriLix.appContext().getString(R.string.pricing_unavailable))) {
                binding.secondaryText.setVisibility(View.VISIBLE);
                binding.secondaryText.setText(priceText);
                binding.secondaryText.setEms(3);
                binding.primaryText.setVisibility(View.GONE);
                return binding.getRoot();
            }
            // "12.50" shows "12." in secondaryText and "50" in primaryText; "12" shows "12" and
            // hides primaryText. Parts after the second are ignored.
            String[] parts = priceText.split("\\.", -1);
            String wholePart = parts.length > 0 ? parts[0] : null;
            String fractionPart = parts.length > 1 ? parts[1] : null;
            if (wholePart != null) {
                binding.secondaryText.setText(fractionPart != null ? wholePart.trim() + "." : wholePart.trim());
                binding.secondaryText.setVisibility(View.VISIBLE);
            } else {
                binding.secondaryText.setVisibility(View.GONE);
            }
            if (fractionPart != null) {
                binding.primaryText.setText(fractionPart.trim());
                binding.primaryText.setVisibility(View.VISIBLE);
            } else {
                binding.primaryText.setVisibility(View.GONE);
            }
        }
        return binding.getRoot();
    }

    @Override
    public final View getInfoContents(Marker marker) {
        return null;
    }
}
