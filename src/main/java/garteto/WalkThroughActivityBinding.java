/*
 * Binds the walkthrough settings layout's nine switches by id, then tracks one dirty flag.
 * invalidateAll sets it and asks for a rebind, hasPendingBindings reports it, and executeBindings
 * clears it. The layout binds no variables, so a bind pass does nothing but clear the flag.
 */
package garteto;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;

import com.ixrilix.cpp.R;

/**
 * Binds R.layout.activity_walkthrough. Each view is found by its id; the layout binds no
 * variables.
 */
public class WalkThroughActivityBinding extends ViewDataBinding {
    public final SwitchCompat manageProfileSwitch;
    public final SwitchCompat pharmacyLocatorSwitch;
    public final SwitchCompat drugPriceCheckSwitch;
    public final SwitchCompat prescriptionSwitch;
    public final SwitchCompat medicineChestSwitch;
    public final SwitchCompat selectAllSwitch;
    public final SwitchCompat dashboardSwitch;
    public final SwitchCompat otherSwitch;
    public final SwitchCompat vaccineSwitch;
    /**
     * 1 means a bind pass is pending and 0 means none. Every read and write here holds the
     * binding's lock; the Impl subclass ORs into it when its variable is set.
     */
    public long dirtyFlags;

    public WalkThroughActivityBinding(DataBindingComponent bindingComponent, View root) {
        super(0, root, bindingComponent);
        this.manageProfileSwitch = root.findViewById(R.id.manage_profile_switch);
        this.pharmacyLocatorSwitch = root.findViewById(R.id.pharmacy_locator_switch);
        this.drugPriceCheckSwitch = root.findViewById(R.id.drug_price_check_switch);
        this.prescriptionSwitch = root.findViewById(R.id.prescription_switch);
        this.medicineChestSwitch = root.findViewById(R.id.medicine_chest_switch);
        this.selectAllSwitch = root.findViewById(R.id.select_all_switch);
        this.dashboardSwitch = root.findViewById(R.id.dashboard_switch);
        this.otherSwitch = root.findViewById(R.id.other_switch);
        // findViewById returns null for an id missing from this layout, which would leave that
        // switch field null.
        this.vaccineSwitch = root.findViewById(R.id.vaccine_switch);
        // The layout tag has served to pick this class; the root keeps the binding instead.
        root.setTag(null);
        setRootTag(root);
        // Marking the binding dirty at construction makes the first frame run one bind pass.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object obj) {
        // No observable fields are watched, so no change here ever asks for a rebind.
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind request comes after the lock is released, so the lock is never held across
        // it.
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
            this.dirtyFlags = 0L;
        }
    }
}
