package garteto;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

/**
 * Binding base of R.layout.pharmacy_locator_list_item_detail, the pharmacy card the details
 * screen includes: my-pharmacy icon, preferred star, distance, address, county, phone, website,
 * today's hours and the directions action, and on the pharmacy price screen its toolbar (clear
 * search and close; null where the layout has none). The screen that includes it passes on its pharmacy and
 * its loading, empty and error states.
 */
public abstract class LocateAdapterHolder extends BaseViewHolder2 {
    public final View cardLayout;
    public final AppCompatImageView ivMyPharmacy;
    public final AppCompatTextView tvPreferredPharmacy;
    public final TextView tvPharmacyDistance;
    public final AppCompatTextView tvAddressLine1;
    public final AppCompatTextView tvAddressLine2;
    public final AppCompatTextView tvCounty;
    public final ThemeTextViewWithDrawable tvPharmacyPhone;
    public final ThemeTextView tvPharmacyWebsite;
    public final ThemeTextViewDrawableOnly tvTodayHours;
    public final View tvDirections;
    public final PharmacyToolbarBinding toolbar;

    public Boolean loading;
    public Boolean empty;
    public Boolean error;
    public PharmacyLocateResult locateResult;

    protected LocateAdapterHolder(Object bindingComponent, View root, View cardLayout, AppCompatImageView ivMyPharmacy, AppCompatTextView tvPreferredPharmacy, TextView tvPharmacyDistance, AppCompatTextView tvAddressLine1, AppCompatTextView tvAddressLine2, AppCompatTextView tvCounty, ThemeTextViewWithDrawable tvPharmacyPhone, ThemeTextView tvPharmacyWebsite, ThemeTextViewDrawableOnly tvTodayHours, View tvDirections) {
        super(0, root, bindingComponent);
        this.cardLayout = cardLayout;
        this.ivMyPharmacy = ivMyPharmacy;
        this.tvPreferredPharmacy = tvPreferredPharmacy;
        this.tvPharmacyDistance = tvPharmacyDistance;
        this.tvAddressLine1 = tvAddressLine1;
        this.tvAddressLine2 = tvAddressLine2;
        this.tvCounty = tvCounty;
        this.tvPharmacyPhone = tvPharmacyPhone;
        this.tvPharmacyWebsite = tvPharmacyWebsite;
        this.tvTodayHours = tvTodayHours;
        this.tvDirections = tvDirections;
        View toolbarView = root.findViewById(R.id.detail_toolbar);
        this.toolbar = toolbarView != null ? new PharmacyToolbarBinding((DataBindingComponent) bindingComponent, toolbarView) : null;
    }

    public abstract void setLoading(Boolean loading);

    public abstract void setEmpty(Boolean empty);

    public abstract void setError(Boolean error);

    public abstract void setLocateResult(PharmacyLocateResult locateResult);
}
