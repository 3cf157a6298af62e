/*
 * Holds the pharmacy locator screen's views, each looked up once by id from the given root, and
 * tracks a pending rebind with a single dirty flag. The constructor marks the binding dirty and
 * requests a rebind. executeBindings only clears the flag, since the layout binds no variables, so
 * hasPendingBindings turns false after the first pass.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.pharmacy_locator_fragment. Each view is found by its id; the layout binds no
 * variables.
 */
public class PharmacyLocatorBinding extends ViewDataBinding {
    public final TextView locationLabel;
    public final View mapOverlay;
    public final ImageView listToggle;
    public final ImageView gpsIcon;
    public final View filterContainer;
    public final View searchHeader;
    public final TextView emptyMessageView;
    public final RecyclerView pharmacyListHorizontal;
    public final RecyclerView pharmacyListVertical;
    public final View searchContainer;
    public final View mapPlaceholder;
    public final View gpsDivider;
    public final View filterWidthView;
    public final View currentLocationView;
    public final View searchPromptView;
    public final View locationPrompt;
    public final View mapContainer;
    /** The future benefits view (FutureBenefitsView) the locator shows above its results. */
    public final View currentDetailView;
    /**
     * 1 while a rebind is pending, 0 once executeBindings has run; read and written only under
     * this object's lock.
     */
    public long dirtyFlags;

    public PharmacyLocatorBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so no field change is ever needed to trigger a rebind.
        super(0, root, bindingComponent);
        // findViewById returns null for an id the layout lacks, so any of these fields can be null
        // if the layout drops that view.
        this.locationLabel = root.findViewById(R.id.location_label);
        this.mapOverlay = root.findViewById(R.id.map_overlay);
        this.listToggle = root.findViewById(R.id.list_toggle);
        this.gpsIcon = root.findViewById(R.id.gps_icon);
        this.filterContainer = root.findViewById(R.id.filter_container);
        this.searchHeader = root.findViewById(R.id.search_header);
        this.emptyMessageView = root.findViewById(R.id.empty_message_view);
        this.pharmacyListHorizontal = root.findViewById(R.id.pharmacy_list_horizontal);
        this.pharmacyListVertical = root.findViewById(R.id.pharmacy_list_vertical);
        this.searchContainer = root.findViewById(R.id.search_container);
        this.mapPlaceholder = root.findViewById(R.id.map_placeholder);
        this.gpsDivider = root.findViewById(R.id.gps_divider);
        this.filterWidthView = root.findViewById(R.id.filter_width_view);
        this.currentLocationView = root.findViewById(R.id.current_location_view);
        this.searchPromptView = root.findViewById(R.id.search_prompt_view);
        this.locationPrompt = root.findViewById(R.id.location_prompt);
        this.mapContainer = root.findViewById(R.id.map_container);
        this.currentDetailView = root.findViewById(R.id.fbvPharmacyLocator);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty before its first pass, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value counts as pending; 1 is the only value ever set.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flag is the whole pass.
            this.dirtyFlags = 0L;
        }
    }
}
