/*
 * Binds one drug row: the prescription's dispensed name fills the name and detail texts, its
 * active flag picks the active or inactive status string, and the enabled flag decides which of
 * the name and detail views is shown. setEnabled() and invalidateAll() raise dirty bits under this
 * object's lock. executeBindings() takes and clears those bits under the same lock, then
 * recomputes and applies only the groups the bits select. The second constructor calls
 * invalidateAll(), so the first pass fills every view.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

/**
 * Binding for one drug row. In executeBindings(), dirty bit 1 or 4 rebinds the drug item texts (mask 5), and bit
 * 2 or 4 rebinds visibility (mask 6).
 */
public final class DrugInfoBinding extends DrugInfoBindingBase {
    /**
     * Static view-id table: the status view's id (tv_drug_info) maps to 4, filled once by the
     * static block below.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Pending work bits: setEnabled() raises 2 and invalidateAll() sets 4. Every method of this
     * class touches the field only inside synchronized(this).
     */
    public long dirtyFlags;

    static {
        VIEW_ID_INDEX.put(R.id.tv_drug_info, 4);
    }

    @Override
    public final void setEnabled(Boolean value) {
        // The value is stored before the bit is raised under the lock, so an executeBindings()
        // that sees bit 2 also reads the new value.
        this.enabled = value;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(48);
        m();
    }

    public DrugInfoBinding(DataBindingComponent dataBindingComponent, View root, ThemeCheckBox iconView, IxriLixTextView primaryView, ThemeTextViewWithDrawable statusView, AppCompatTextView secondaryView) {
        super(dataBindingComponent, root, iconView, primaryView, statusView, secondaryView);
    }

    /** Binds drug_info_prescription_item: the check box, the name, the detail and the status, found by id. */
    public DrugInfoBinding(DataBindingComponent dataBindingComponent, View root) {
        // Each findViewById result is cast as it is, so an id missing from the layout leaves that
        // view field null.
        this(dataBindingComponent, root, (ThemeCheckBox) root.findViewById(R.id.cb_drug_name),
                (IxriLixTextView) root.findViewById(R.id.tv_drug_name), (ThemeTextViewWithDrawable) root.findViewById(R.id.tv_drug_info),
                (AppCompatTextView) root.findViewById(R.id.tv_drug_detail));
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings() sets the texts and visibilities
        // instead of leaving the layout defaults.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        int enabledViewVisibility;
        String subtitle;
        long dirtyFlags;
        // Reads and clears the bits in one locked step. A setter that runs during binding leaves
        // its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Prescription2 drugInfo = this.prescription;
        Boolean isEnabled = this.enabled;
        int viewActiveVisibility = 0;
        boolean isEmpty = false;
        boolean isActive = false;
        String subtitle2 = null;
        String statusText = null;
        // Worked case: activeRxState true with dispensedMedName null gives the active string for
        // the status and na_only for both name and detail. A null prescription gives the inactive
        // string and na_only twice.
        if ((dirtyFlags & 5) != 0) {
            if (drugInfo != null) {
                isActive = drugInfo.activeRxState;
                subtitle2 = drugInfo.dispensedMedName;
            } else {
                subtitle2 = null;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isActive) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if (isActive) {
                statusText = this.statusView.getResources().getString(R.string.active);
            } else {
                statusText = this.statusView.getResources().getString(R.string.inactive);
            }
            if (subtitle2 == null) {
                isEmpty = true;
            }
            if ((dirtyFlags & 5) != 0) {
                if (isEmpty) {
                    dirtyFlags |= 4112;
                } else {
                    dirtyFlags |= 2056;
                }
            }
        }
        if ((dirtyFlags & 6) != 0) {
            boolean enabledAsBool = ViewDataBinding.safeUnbox(isEnabled);
            if ((dirtyFlags & 6) != 0) {
                if (enabledAsBool) {
                    dirtyFlags |= 1280;
                } else {
                    dirtyFlags |= 640;
                }
            }
            // Enabled true shows the name view (0, View.VISIBLE) and hides the detail view (8,
            // View.GONE); false does the reverse.
            if (enabledAsBool) {
                viewActiveVisibility = 8;
            } else {
                viewActiveVisibility = 0;
            }
            if (enabledAsBool) {
                enabledViewVisibility = 0;
            } else {
                enabledViewVisibility = 8;
            }
        } else {
            // This default is never applied, because the visibility calls below also require bit 2
            // or 4.
            enabledViewVisibility = 0;
        }
        // A non-null dispensed name goes to both the name and the detail views. Only a null name
        // swaps in na_only for each.
        if ((dirtyFlags & 5) != 0) {
            if (isEmpty) {
                subtitle = this.primaryView.getResources().getString(R.string.na_only);
            } else {
                subtitle = subtitle2;
            }
            if (isEmpty) {
                subtitle2 = this.secondaryView.getResources().getString(R.string.na_only);
            }
        } else {
            subtitle = null;
            subtitle2 = null;
        }
        if ((dirtyFlags & 5) != 0) {
            BindingAdapters.setText(this.primaryView, subtitle);
            BindingAdapters.setText(this.statusView, statusText);
            BindingAdapters.setText(this.secondaryView, subtitle2);
        }
        if ((dirtyFlags & 6) != 0) {
            this.primaryView.setVisibility(enabledViewVisibility);
            this.secondaryView.setVisibility(viewActiveVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since bit 4 alone makes executeBindings() take both branches.
            this.dirtyFlags = 4;
        }
        m();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Reports that no field change needs a rebind, whatever the id.
        return false;
    }
}
