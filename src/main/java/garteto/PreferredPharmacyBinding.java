/*
 * A data binding for the preferred-pharmacy card. It maps four inputs (pharmacy visible, favorite,
 * the located pharmacy and show directions) onto view visibility and text, and it drives an
 * included two-sided CTA binding. Each setter stores its value, ORs its own bit into mDirtyFlags,
 * notifies a property id and requests a rebind. executeBindings snapshots and clears the bits
 * under the lock, works out each group's value, then updates only the views whose group bits are
 * set, and finally flushes the included binding in the same pass. invalidateAll sets 0x2000, which
 * every group mask contains, and passes the invalidation on to the included binding.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewDrawableOnly;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.PharmacyIdentity;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;

public final class PreferredPharmacyBinding extends LocateAdapterHolder {
    
    public static final LayoutIncludes INCLUDED_LAYOUTS;
    public static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * The bits set here are 0x1 for an included-header change, 0x8 for pharmacy visible, 0x40 for
     * favorite, 0x80 for the pharmacy result, 0x200 for directions and 0x2000 for a full rebind.
     * The larger bits are only ORed into the local copy during executeBindings.
     */
    public long mDirtyFlags;
    
    public PreferredPharmacyBinding(final BindingComponent bindingComponent, final View view, final ThemeButton themeButton, final IxriLixCardView cardView, final PharmacyLocatorItemHeaderBinding pharmacyLocatorItemHeaderBinding, final AppCompatImageView appCompatImageView, final AppCompatTextView appCompatTextView, final AppCompatTextView appCompatTextView2, final AppCompatTextView appCompatTextView3, final ThemeTextViewWithDrawable themeTextViewWithDrawable, final TextView textView, final AppCompatTextView appCompatTextView4, final ThemeTextViewWithDrawable themeTextViewWithDrawable2, final ThemeTextView themeTextView, final AppCompatTextView appCompatTextView5, final ThemeTextViewDrawableOnly themeTextViewDrawableOnly) {
        super(bindingComponent, view, themeButton, cardView, pharmacyLocatorItemHeaderBinding, appCompatImageView, appCompatTextView, appCompatTextView2, appCompatTextView3, themeTextViewWithDrawable, textView, appCompatTextView4, themeTextViewWithDrawable2, themeTextView, appCompatTextView5, themeTextViewDrawableOnly);
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a setter that runs mid-pass marks a
        // bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final Boolean isPharmacyVisible = this.isPharmacyVisible;
        final Boolean isFavorite = this.isFavorite;
        final PharmacyLocateResult pharmacyResult = this.pharmacyResult;
        final Boolean showDirections = this.showDirections;
        final int hiddenVisibility = 8;
        boolean pharmacyHidden;
        int ctaVisibility;
        // The visibility group runs when 0x4, 0x8 or the full-rebind bit is set.
        if ((dirtyFlags & 0x200CL) != 0L) {
            final boolean pharmacyVisible = BindingValues.isTrue(isPharmacyVisible);
            if ((dirtyFlags & 0x2008L) != 0L) {
                dirtyFlags |= pharmacyVisible ? 524288L : 262144L;
            }
            // Worked case: with bit 0x8 set, a false pharmacy-visible value gives ctaVisibility 8
            // (View.GONE), and a true value gives 0 (View.VISIBLE).
            ctaVisibility = (dirtyFlags & 0x2008L) != 0L && !pharmacyVisible ? 8 : 0;
            pharmacyHidden = !pharmacyVisible;
            if ((dirtyFlags & 0x200CL) != 0L) {
                if (!pharmacyVisible) {
                    dirtyFlags |= 0x200000L;
                }
                else {
                    dirtyFlags |= 0x100000L;
                }
            }
        }
        else {
            ctaVisibility = 0;
            pharmacyHidden = false;
        }
        final long n6 = dirtyFlags & 0x2040L;
        int favoriteVisibility;
        if (n6 != 0L) {
            final boolean favorite = BindingValues.isTrue(isFavorite);
            if (n6 != 0L) {
                dirtyFlags |= favorite ? 32768L : 16384L;
            }
            // A true favorite shows the favorite icon with 0; false hides it with 8.
            favoriteVisibility = favorite ? 0 : 8;
        }
        else {
            favoriteVisibility = 0;
        }
        final long n11 = dirtyFlags & 0x2080L;
        boolean nameMissing;
        String pharmacyName;
        if (n11 != 0L) {
            PharmacyIdentity pharmacyIdentity = null;
            // A null result or a null identity leaves pharmacyName null, and that marks the name
            // as missing.
            if (pharmacyResult != null) {
                pharmacyIdentity = pharmacyResult.getPharmacyIdentity();
            }
            pharmacyName = (pharmacyIdentity != null) ? pharmacyIdentity.getPharmacyName() : null;
            nameMissing = pharmacyName == null;
            if (n11 != 0L) {
                dirtyFlags |= nameMissing ? 8388608L : 4194304L;
            }
        }
        else {
            nameMissing = false;
            pharmacyName = null;
        }
        final long n15 = dirtyFlags & 0x2200L;
        int directionsVisibility;
        if (n15 != 0L) {
            final boolean directions = BindingValues.isTrue(showDirections);
            if (n15 != 0L) {
                dirtyFlags |= directions ? 33554432L : 16777216L;
            }
            // A true value shows the directions text with 0; false hides it with 8.
            directionsVisibility = directions ? 0 : 8;
        }
        else {
            directionsVisibility = 0;
        }
        final long n20 = dirtyFlags & 0x2800L;
        // The price text depends only on its mask: whenever 0x2800 has any bit set, showPriceText
        // stays true and the price_a_drug string is loaded.
        boolean showPriceText = true;
        if (n20 != 0L) {
            if (n20 != 0L) {
                dirtyFlags |= 0x8000000L;
            }
        }
        else {
            showPriceText = false;
        }
        final long n24 = dirtyFlags & 0x200000L;
        if (n24 != 0x0L && n24 != 0x0L) {
            dirtyFlags |= 65536L;
        }
        final long n25 = dirtyFlags & 0x2080L;
        // Outside the name group the name is reset to null, and the name view is then left alone
        // because n25 is zero.
        if (n25 != 0L) {
            if (nameMissing) {
                // A missing name is shown as an empty string.
                pharmacyName = "";
            }
        }
        else {
            pharmacyName = null;
        }
        final long n26 = dirtyFlags & 0x2800L;
        final String priceText = n26 != 0L && showPriceText ? this.actionButton.getResources().getString(R.string.price_a_drug) : null;
        final long n27 = dirtyFlags & 0x200CL;
        // the action button is shown only while the pharmacy section is hidden
        final int actionVisibility = n27 != 0L ? (pharmacyHidden ? 0 : hiddenVisibility) : 0;
        // After new price text, the included CTA's updateText runs so the included view matches.
        if (n26 != 0L) {
            TextBindings.setText(this.actionButton, priceText);
            this.includedCta.updateText();
        }
        if (n27 != 0L) {
            // Example: a hidden pharmacy gives the action button 0 and the CTA button 8, and a
            // visible pharmacy gives the reverse.
            this.actionButton.setVisibility(actionVisibility);
        }
        if ((dirtyFlags & 0x2008L) != 0x0L) {
            this.includedCta.ctaButton.setVisibility(ctaVisibility);
            // The included binding receives the raw isPharmacyVisible value through its
            // setFavorite.
            this.includedCta.setFavorite(isPharmacyVisible);
        }
        if ((dirtyFlags & 0x2040L) != 0x0L) {
            this.favoriteIcon.setVisibility(favoriteVisibility);
        }
        if (n25 != 0L) {
            TextBindings.setText(this.pharmacyNameText, pharmacyName);
        }
        if ((dirtyFlags & 0x2200L) != 0x0L) {
            this.directionsText.setVisibility(directionsVisibility);
        }
        // Runs on every pass, even with no local bits set, so the included layout's own pending
        // changes flush along with this binding.
        this.includedCta.executePendingBindings();
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // The check on this binding's bits is locked. The included binding is asked afterwards,
        // outside the lock.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.includedCta.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2000 rather than ORing it, because that bit alone falls in every group
            // mask.
            this.mDirtyFlags = 8192L;
        }
        // The included binding is invalidated too, so both rebind fully in the next pass.
        this.includedCta.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Only field 0 of local field 0, the included header binding, marks bit 0x1 and returns
        // true. Every other change is reported as not handled.
        if (localFieldId == 0) {
            final PharmacyLocatorItemHeaderBinding includedBinding = (PharmacyLocatorItemHeaderBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }
    
    /**
     * All four setters follow the same order: store the value, set the bit under the lock, notify
     * the property id, then request a rebind.
     */
    @Override
    public final void setIsFavorite(final Boolean isFavorite) {
        this.isFavorite = isFavorite;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        this.notifyPropertyChanged(111);
        this.requestRebind();
    }
    
    @Override
    public final void setIsPharmacyVisible(final Boolean isPharmacyVisible) {
        this.isPharmacyVisible = isPharmacyVisible;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
        }
        this.notifyPropertyChanged(130);
        this.requestRebind();
    }
    
    @Override
    public final void setPharmacy(final PharmacyLocateResult pharmacyResult) {
        this.pharmacyResult = pharmacyResult;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(85);
        this.requestRebind();
    }
    
    @Override
    public final void setShowDirections(final Boolean showDirections) {
        this.showDirections = showDirections;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        this.notifyPropertyChanged(112);
        this.requestRebind();
    }
    
    static {
        // Has seventeen slots; the view indexes used below run up to 16.
        INCLUDED_LAYOUTS = new LayoutIncludes(17);
        // Slot 1 holds a single include, include_two_side_cta, bound at view index 6.
        PreferredPharmacyBinding.INCLUDED_LAYOUTS.setIncludes(1, new String[] { "include_two_side_cta" }, new int[] { 6 }, new int[] { R.layout.include_two_side_cta });
        // Maps ten more view ids to the indexes 7 through 16.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.cl_content_root, 7);
        VIEWS_WITH_IDS.put(R.id.iv_my_pharmacy, 8);
        VIEWS_WITH_IDS.put(R.id.tv_preferred_pharmacy, 9);
        VIEWS_WITH_IDS.put(R.id.tv_pharmacy_distance, 10);
        VIEWS_WITH_IDS.put(R.id.tv_address_line_1, 11);
        VIEWS_WITH_IDS.put(R.id.tv_address_line_2, 12);
        VIEWS_WITH_IDS.put(R.id.tv_pharmacy_phone, 13);
        VIEWS_WITH_IDS.put(R.id.tv_pharmacy_website, 14);
        VIEWS_WITH_IDS.put(R.id.tv_directions, 15);
        VIEWS_WITH_IDS.put(R.id.barrierMyPharmacy, 16);
    }
}
