/*
 * A data binding for a pill result item that pushes two inputs, a favorite flag and a
 * PillIdentifier, onto the item's views. The view-finding constructor wires the views, tags the
 * root and invalidates everything. setFavorite records bit 0x1 and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then updates only the groups whose
 * bits are set. The favorite flag drives the theme button's visibility, and the identifier's brand
 * name drives the drug-name text.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixrilix.common.component.IxriLixCardView;
import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.pillidentifier.api.PillIdentifier;

public final class PillDetailBinding extends PillIdentifierItemBinding
{
    public static final SparseIntArray VIEW_IDS;
    /**
     * Pending-change bits: 0x1 comes from setFavorite and 0x4 from invalidateAll. executeBindings
     * reads them and resets them to zero under the same lock.
     */
    public long mDirtyFlags;
    
    public PillDetailBinding(final BindingComponent bindingComponent, final View view, final ThemeButton themeButton, final IxriLixCardView cardView, final AppCompatImageView appCompatImageView, final IxriLixTextView ixriLixTextView, final IxriLixTextView ixriLixTextView2, final IxriLixTextView ixriLixTextView3, final IxriLixTextView ixriLixTextView4, final IxriLixTextView ixriLixTextView5) {
        super(bindingComponent, view, themeButton, cardView, appCompatImageView, ixriLixTextView, ixriLixTextView2, ixriLixTextView3, ixriLixTextView4, ixriLixTextView5);
    }

    /**
     * Binds R.layout.pi_result_item (the mapper's constructor): each view is found by its id, in
     * the order the constructor above takes them.
     */
    public PillDetailBinding(final BindingComponent bindingComponent, final View root) {
        this(bindingComponent, root,
                (ThemeButton) root.findViewById(R.id.theme_button),
                (IxriLixCardView) root.findViewById(R.id.card_view),
                (AppCompatImageView) root.findViewById(R.id.iv_drug_pill),
                (IxriLixTextView) root.findViewById(R.id.tv_description),
                (IxriLixTextView) root.findViewById(R.id.tv_dosage),
                (IxriLixTextView) root.findViewById(R.id.tv_drug_name),
                (IxriLixTextView) root.findViewById(R.id.tv_imprint),
                (IxriLixTextView) root.findViewById(R.id.tv_manufacturer));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        // invalidateAll comes last, so the first rebind runs with every view already assigned.
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setter that runs during binding sets a fresh bit
        // and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The inputs are read after the snapshot, so a pass uses the latest values even if several
        // setters ran before it.
        final Boolean favorite = this.favorite;
        final PillIdentifier pillIdentifier = this.pillIdentifier;
        // Group 0x5 means the favorite changed or a full rebind was requested.
        final long n = dirtyFlags & 0x5L;
        int visibility = 0;
        if (n != 0L) {
            // safeUnbox turns a null Boolean into false, so a null favorite leaves the button
            // visible.
            final boolean favoriteValue = ViewDataBinding.safeUnbox(favorite);
            if (n != 0L) {
                long n2;
                if (favoriteValue) {
                    n2 = (0x10L | dirtyFlags);
                }
                else {
                    n2 = (dirtyFlags | 0x8L);
                }
                dirtyFlags = n2;
            }
            if (favoriteValue) {
                // A true favorite hides the theme button with 8 (View.GONE); otherwise visibility
                // stays 0 (View.VISIBLE).
                visibility = 8;
            }
        }
        // Group 0x6 covers bit 0x2 or a full rebind. For example, after invalidateAll sets 0x4,
        // both groups run.
        final long n3 = dirtyFlags & 0x6L;
        String brandName = null;
        boolean brandMissing = false;
        if (n3 != 0L) {
            String brandName2;
            // A null identifier gives a null brand name, which counts as missing.
            if (pillIdentifier != null) {
                brandName2 = pillIdentifier.getBrandName();
            }
            else {
                brandName2 = null;
            }
            brandMissing = brandName2 == null;
            brandName = brandName2;
            if (n3 != 0L) {
                long n4;
                if (brandMissing) {
                    n4 = (0x40L | dirtyFlags);
                }
                else {
                    n4 = (dirtyFlags | 0x20L);
                }
                dirtyFlags = n4;
            }
        }
        String string = null;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            // tvDrugName shows the brand name, or the na_only string when the name is missing.
            string = brandMissing ? this.tvDrugName.getResources().getString(R.string.na_only) : brandName;
        }
        // Views are written only for the groups whose bits were set, so a favorite change leaves
        // the drug name untouched.
        if ((dirtyFlags & 0x5L) != 0x0L) {
            this.themeButton.setVisibility(visibility);
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextBindings.setText(this.tvDrugName, string);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // True while any bit is still waiting for executeBindings.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x4 alone already falls in both group masks.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // Always false: no field change here triggers a rebind.
        return false;
    }
    
    @Override
    public final void setFavorite(final Boolean favorite) {
        this.favorite = favorite;
        synchronized (this) {
            // The bit is set under the same lock that executeBindings uses, so it cannot be
            // cleared without being seen.
            this.mDirtyFlags |= 0x1L;
        }
        // Listeners are told of property id 50 before the rebind is scheduled.
        this.notifyPropertyChanged(50);
        this.requestRebind();
    }
    
    static {
        // Maps five of the layout's view ids to the indexes 3 through 7.
        VIEW_IDS = new SparseIntArray();
        PillDetailBinding.VIEW_IDS.put(R.id.iv_drug_pill, 3);
        PillDetailBinding.VIEW_IDS.put(R.id.tv_manufacturer, 4);
        PillDetailBinding.VIEW_IDS.put(R.id.tv_description, 5);
        PillDetailBinding.VIEW_IDS.put(R.id.tv_imprint, 6);
        PillDetailBinding.VIEW_IDS.put(R.id.tv_dosage, 7);
    }
}
