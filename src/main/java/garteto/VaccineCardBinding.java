/*
 * Gives callers the card's views as final fields, each set once in the constructor by a lookup
 * under the given root, so the views are searched for only when the binding is built.
 */
package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.cpp.R;

/**
 * The vaccine card of R.layout.vaccine_recommended_widget_item (the view with id card_binding):
 * each view is found by its id.
 */
public final class VaccineCardBinding {
    public final View root;
    public final View cardLayout;
    public final TextView titleText;
    public final TextView descriptionText;
    /**
     * VaccineImageTarget sets this view's click listener only after the still has loaded into
     * mediaImage.
     */
    public final View mediaLayout;
    public final AppCompatImageView mediaImage;
    public final View playIcon;

    public VaccineCardBinding(View root) {
        this.root = root;
        this.cardLayout = root.findViewById(R.id.card_layout);
        this.titleText = root.findViewById(R.id.title_text);
        this.descriptionText = root.findViewById(R.id.description_text);
        this.mediaLayout = root.findViewById(R.id.media_layout);
        this.mediaImage = root.findViewById(R.id.media_image);
        this.playIcon = root.findViewById(R.id.play_icon);
    }
}
