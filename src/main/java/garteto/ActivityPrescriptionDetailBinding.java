package garteto;

import android.view.View;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * The prescription detail's binding (activity_prescription_detail) under the name the
 * active/inactive update's callback casts it to (RequestBuilderCallback kind 3), with the switch
 * row (switch_item) as that callback's toggleSection.
 */
public abstract class ActivityPrescriptionDetailBinding extends ViewDataBinding {
    public final ToggleSection toggleSection;

    protected ActivityPrescriptionDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.toggleSection = new ToggleSection(root.findViewById(R.id.switch_item));
    }

    /**
     * The switch row as the callback names its views: the tagged container, the active row and the
     * inactive group, the state's label and the hint under it, the track and its tick.
     */
    public static final class ToggleSection {
        public final View toggleContainer;
        public final View activeIndicator;
        public final View inactiveIndicator;
        public final TextView statusText;
        public final TextView hintText;
        public final View toggleBackground;
        public final View toggleTick;

        ToggleSection(View row) {
            toggleContainer = row.findViewById(R.id.content_layout);
            activeIndicator = row.findViewById(R.id.row_layout);
            inactiveIndicator = row.findViewById(R.id.inactive_group);
            statusText = row.findViewById(R.id.switch_view);
            hintText = row.findViewById(R.id.status_text);
            toggleBackground = row.findViewById(R.id.active_track);
            toggleTick = row.findViewById(R.id.active_thumb);
        }
    }
}
