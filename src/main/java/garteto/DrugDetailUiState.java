/*
 * Holds the drug attributes screen's views and drives its call-to-action button from three
 * variables. Each setter stores its value, sets one bit in dirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then applies only the
 * changed parts to actionButton. invalidateAll sets every bit, so the first pass applies all three
 * values even if no setter ran.
 */
package garteto;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.fragment_drug_attributes (both drug attribute fragments). Each view is found by
 * its id. The call to action's text, visibility and enabled state are variables applied to
 * actionButton in executeBindings.
 */
public class DrugDetailUiState extends ViewDataBinding {
    public final TextView titleText;
    public final TextView titleTextSecondary;
    public final ImageView drugImage;
    public final ImageView drugImageSecondary;
    public final TextView usesText;
    public final TextView usesDetailText;
    public final ExpandableListView attributeList;
    public final View moreDetailsLayout;
    public final View lessDetailsLayout;
    public final View backButton;
    public final View infoButton;
    public final Button actionButton;
    public String ctaText;
    public Boolean ctaVisible;
    public Boolean ctaEnabled;
    /**
     * Pending-change bits, read and written only while holding this object's lock: 1 is the text,
     * 2 the visibility, 4 the enabled state.
     */
    public long dirtyFlags;

    public DrugDetailUiState(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, matching onFieldChange, which never asks for a rebind.
        super(0, root, bindingComponent);
        this.titleText = root.findViewById(R.id.title_text);
        this.titleTextSecondary = root.findViewById(R.id.title_text_secondary);
        this.drugImage = root.findViewById(R.id.drug_image);
        this.drugImageSecondary = root.findViewById(R.id.drug_image_secondary);
        this.usesText = root.findViewById(R.id.uses_text);
        this.usesDetailText = root.findViewById(R.id.uses_detail_text);
        this.attributeList = root.findViewById(R.id.attribute_list);
        this.moreDetailsLayout = root.findViewById(R.id.more_details_layout);
        this.lessDetailsLayout = root.findViewById(R.id.less_details_layout);
        this.backButton = root.findViewById(R.id.back_button);
        this.infoButton = root.findViewById(R.id.info_button);
        this.actionButton = root.findViewById(R.id.action_button);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // With no setter called yet, the first pass shows null text, hides the button and disables
        // it.
        invalidateAll();
    }

    public void setCtaText(String ctaText) {
        this.ctaText = ctaText;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        requestRebind();
    }

    /**
     * Setting the same value again still flags it and schedules another pass.
     */
    public void setCtaVisible(Boolean ctaVisible) {
        this.ctaVisible = ctaVisible;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    public void setCtaEnabled(Boolean ctaEnabled) {
        this.ctaEnabled = ctaEnabled;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No fields are observed, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 7 is 1 | 2 | 4, so all three variables are reapplied.
            this.dirtyFlags = 7L;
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
        long flags;
        synchronized (this) {
            // The bits are copied and cleared in one locked step. A setter that runs during the
            // pass sets its bit again, and that change is applied on the next pass.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A null visibility or enabled state counts as false.
        if ((flags & 1L) != 0) {
            this.actionButton.setText(this.ctaText);
        }
        if ((flags & 2L) != 0) {
            // For example, setCtaVisible(null) or setCtaVisible(false) gives GONE, so the button
            // also gives up its space in the layout.
            this.actionButton.setVisibility(Boolean.TRUE.equals(this.ctaVisible) ? View.VISIBLE : View.GONE);
        }
        if ((flags & 4L) != 0) {
            this.actionButton.setEnabled(Boolean.TRUE.equals(this.ctaEnabled));
        }
    }
}
