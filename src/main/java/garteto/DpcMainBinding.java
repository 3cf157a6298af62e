/*
 * Keeps a data-binding layout for the drug price screen in sync with its bound values. Each setter
 * stores a value, sets one bit in mDirtyFlags under the object's lock, reports a property id and
 * asks for a rebind. executeBindings later takes and clears those bits in one locked step and
 * pushes only the changed values into its own views and into the included search bar,
 * quantity/days, price card and selected pharmacy bindings, then flushes them. Bit 0x100000 is the
 * full-refresh bit: every mask tested in executeBindings includes it, so invalidateAll makes every
 * branch run.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.PharmacyLocateResult;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public final class DpcMainBinding extends PharmacyResultsBinding  {

    public static final IncludedLayouts INCLUDES;
    public static final SparseIntArray VIEWS_WITH_IDS;


    /**
     * One bit per bound value or source field. It is read and written only inside
     * synchronized(this) blocks, so a setter on another thread cannot lose its bit while
     * executeBindings clears the flags.
     */
    public long mDirtyFlags;
static {
        INCLUDES =
                new IncludedLayouts(13);
        // Slot 1 of the 13-entry include table holds four sub-layouts, bound at view indexes 4 to
        // 7.
        INCLUDES.setIncludes(1,
                new String[]{"dpc_search_bar", "dpc_quantity_days", "dpc_main_info", "pharmacy_locator_list_item"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.dpc_search_bar,
                        R.layout.dpc_quantity_days,
                        R.layout.dpc_main_info,
                        R.layout.pharmacy_locator_list_item});

        // Maps view ids to their index in the binding's view array; indexes 8 to 12 follow the
        // four includes.
        VIEWS_WITH_IDS = new SparseIntArray();

        VIEWS_WITH_IDS.put(R.id.fbvDPCMain, 8);
        VIEWS_WITH_IDS.put(R.id.sv_dpc, 9);
        VIEWS_WITH_IDS.put(R.id.btn_request_prior_auth, 10);
        VIEWS_WITH_IDS.put(R.id.tv_selected_pharmacy_label, 11);
        VIEWS_WITH_IDS.put(R.id.btn_find_drug, 12);
    }





    public DpcMainBinding(BindingComponent bindingComponent, View v, ThemeButton btnRequestPriorAuth, ConstraintLayout clMain , ConstraintLayout clSelectedPharmacy, FutureBenefitsView fbvDpcMain, Group groupPriorAuthRequired, DrugPriceRowBinding dataDPCCard, IncludeDpcFooterBinding footer, AutoCompleteBindingBase searchBar , AbstractPharmacyLocateViewHolder selectedPharmacy,IxriLixTextView btnFindDrug) {
        super(bindingComponent,v,btnRequestPriorAuth,clMain,clSelectedPharmacy,fbvDpcMain,groupPriorAuthRequired,dataDPCCard,footer,searchBar,selectedPharmacy,btnFindDrug);
    }







    /**
     * Every setter follows this order: store the value, then mark it dirty, so a rebind that sees
     * the bit also sees the new value. Bit 0x1000 reaches searchBar.setPriorAuthRequired through
     * mask 0x101000.
     */
    @Override public final void setPriorAuthRequired(Boolean priorAuthRequired) {
        this.mPriorAuthRequired = priorAuthRequired;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    /**
     * Bit 0x800 drives the clMain visibility branch through mask 0x100800.
     */
    @Override public final void setMainVisible(Boolean mainVisible) {
        this.mMainVisible = mainVisible;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    /**
     * Bit 0x4000 matches mask 0x104000, which passes openState to the selected pharmacy item's
     * open-state callback.
     */
    @Override public final void setOpenState(Boolean openState) {
        this.mOpenState = openState;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(130);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40000 and reports property id 131 without storing any value.
     */
    @Override
    public final void onUnusedFlagChanged() {
        synchronized (this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    /**
     * Handles change notices for local field 2. Only field id 0 is recognized and sets bit 0x4;
     * any other id returns false and leaves the flags untouched.
     */
    public final boolean onDirtyBit2(int localFieldId) {
        switch (localFieldId) {
            case 0:
            {
                synchronized(DpcMainBinding.this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same scheme for local field 1, using bit 0x2.
     */
    public final boolean onDirtyBit1(int localFieldId) {
        switch (localFieldId) {
            case 0 : {
                synchronized(DpcMainBinding.this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Same scheme for local field 0, using bit 0x1.
     */
    public final boolean onDirtyBit0(int localFieldId) {
        switch (localFieldId) {
            case 0:
            {
                synchronized(DpcMainBinding.this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public final void executeBindings() {
        // Copying and zeroing the flags in one locked step means a setter running during this pass
        // sets a fresh bit for the next pass instead of having it wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read into locals once, so every branch below works on one consistent
        // snapshot.
        java.lang.Boolean autoCompleteEnabled = mAutoCompleteEnabled;
        java.lang.Boolean pharmacyVisible = mPharmacyVisible;
        PharmacyLocateResult selectedPharmacy = mSelectedPharmacy;
        java.lang.Boolean preferredState = mPreferredState;
        java.lang.Boolean mainVisible = mMainVisible;
        int mainVisibleViewGoneViewVisible = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPharmacyVisibleViewGoneViewVisible = 0;
        java.lang.Boolean priorAuthRequired = mPriorAuthRequired;
        java.lang.Boolean openState = mOpenState;
        DrugPriceRow drugPrice = mDrugPrice;
        java.lang.Boolean favoriteState = mFavoriteState;
        // Mask 0x100080 is the pharmacyVisible bit 0x80 plus the full-refresh bit. For example,
        // after setPharmacyVisible(true) dirtyFlags is 0x80, the mask matches, and the value
        // becomes View.VISIBLE.
        long dirtyFlagsAndUNKNOWN = dirtyFlags & 0x100080L;
        if (dirtyFlagsAndUNKNOWN != 0) {
            boolean androidxDatabindingViewDataBindingSafeUnboxPharmacyVisible = LocaleUtilsHelper.isTrue(pharmacyVisible);
            if ((dirtyFlagsAndUNKNOWN) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxPharmacyVisible) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // A false result from isTrue maps to GONE rather than INVISIBLE, so the hidden section
            // takes no layout space.
            androidxDatabindingViewDataBindingSafeUnboxPharmacyVisibleViewGoneViewVisible = androidxDatabindingViewDataBindingSafeUnboxPharmacyVisible ? View.VISIBLE : View.GONE;
        }
        // Same scheme for mainVisible: it is recomputed on bit 0x800 or on a full refresh.
        long dirtyFlagsAndUNKNOWN1 = dirtyFlags & 0x100800L;
        if (dirtyFlagsAndUNKNOWN1 != 0) {
            boolean mainVisibleViewGone = LocaleUtilsHelper.isTrue(mainVisible);
            if ((dirtyFlagsAndUNKNOWN1) != 0) {
                if (mainVisibleViewGone) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            mainVisibleViewGoneViewVisible = mainVisibleViewGone ? View.VISIBLE : View.GONE;
        }

        // Each remaining mask pairs one value's bit with the full-refresh bit; for example,
        // 0x180000 is setFavoriteState's 0x80000.
        long dirtyFlagsAndUNKNOWN2 = dirtyFlags & 0x101000L;
        long dirtyFlagsAndUNKNOWN8 = dirtyFlags & 0x102000L;
        long dirtyFlagsAndUNKNOWN11 = dirtyFlags & 0x104000L;
        long dirtyFlagsAndUNKNOWN6 = dirtyFlags & 0x108000L;
        long dirtyFlagsAndUNKNOWN12 = dirtyFlags & 0x110000L;
        long dirtyFlagsAndUNKNOWN4 = dirtyFlags & 0x120000L;
        long dirtyFlagsAndUNKNOWN10 = dirtyFlags & 0x140000L;
        long dirtyFlagsAndUNKNOWN3 = dirtyFlags & 0x180000L;

        // Tested with the same mask as the computation above, so it only applies a value that was
        // just computed in this pass.
        if ((dirtyFlags & 0x100800L) != 0) {
            this.clMain.setVisibility(mainVisibleViewGoneViewVisible);
        }
        // Bit 0x20000 from markDrugPriceChanged, or a full refresh, rebinds the price card with
        // the mDrugPrice snapshot.
        if ((dirtyFlagsAndUNKNOWN4) != 0) {
            dataDpcCard.bind(drugPrice);
        }
        // The labels are fixed resource strings, so they are loaded only on a full refresh, such
        // as after invalidateAll.
        if((dirtyFlags & 0x100000L) != 0) {
            java.lang.String recyclerViewDrugPriceRow1D = root.getResources().getString(R.string.quantity);
            quantityDays.onDirtyBit1(recyclerViewDrugPriceRow1D);
            java.lang.String recyclerViewUQ = root.getResources().getString(R.string.days);
            quantityDays.bind(recyclerViewUQ);
        }
        if ((0x100010L&dirtyFlags) != 0) {
            searchBar.setAutoCompleteEnabled(autoCompleteEnabled);
        }
        if ((dirtyFlagsAndUNKNOWN2) != 0) {
            searchBar.setPriorAuthRequired(priorAuthRequired);
        }
        if ((dirtyFlagsAndUNKNOWN3) != 0) {
            this.selectedPharmacyItem.setFavoriteState(favoriteState);
        }
        if ((dirtyFlagsAndUNKNOWN11) != 0) {
            this.selectedPharmacyItem.callBackOnCardIsOpenChange(openState);
        }
        if ((dirtyFlagsAndUNKNOWN10) != 0) {
            this.selectedPharmacyItem.getClass();
        }
        if ((dirtyFlags&0x100400L) != 0) {
            this.selectedPharmacyItem.setPreferredState(preferredState);
        }
        if ((dirtyFlagsAndUNKNOWN12) != 0) {
            this.selectedPharmacyItem.getClass();
        }
        if ((dirtyFlags&0x100200L) != 0) {
            this.selectedPharmacyItem.getClass();
        }
        if ((dirtyFlagsAndUNKNOWN6) != 0) {
            this.selectedPharmacyItem.getClass();
        }
        if ((dirtyFlags&0x100040L) != 0) {
            this.selectedPharmacyItem.getClass();
        }
        if ((dirtyFlagsAndUNKNOWN8) != 0) {
            this.selectedPharmacyItem.callBackOnStatusChange();
        }
        // Passes the mSelectedPharmacy snapshot to the pharmacy item when bit 0x100 or the
        // full-refresh bit is set.
        if ((dirtyFlags&0x100100L) != 0) {
            this.selectedPharmacyItem.callBackOnPharmacyChange(selectedPharmacy);
        }
        // Reuses the visibility value computed under this same mask at the top of the method.
        if ((dirtyFlags&0x100080L) != 0) {
            this.clSelectedPharmacy.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPharmacyVisibleViewGoneViewVisible);
        }

        // Included bindings are flushed last, so they apply the values pushed into them earlier in
        // this same pass.
        this.searchBar.executePendingBindings();
        this.quantityDays.executePendingBindings();
        this.dataDpcCard.executePendingBindings();
        this.selectedPharmacyItem.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true as soon as this binding or any of the four included bindings has work. The
        // binding checks its own flags first under the lock, then the included bindings in order.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchBar.hasPendingBindings()) {
            return true;
        }
        if (quantityDays.hasPendingBindings()) {
            return true;
        }
        if (dataDpcCard.hasPendingBindings()) {
            return true;
        }
        if (selectedPharmacyItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the full-refresh bit already makes every branch in
                // executeBindings run, so earlier individual bits add nothing.
                mDirtyFlags = 0x100000L;
        }
        // The included bindings are invalidated before requestRebind, so the scheduled pass
        // refreshes them too.
        searchBar.invalidateAll();
        quantityDays.invalidateAll();
        dataDpcCard.invalidateAll();
        selectedPharmacyItem.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId selects which observed source changed. Ids 0 to 2 go to the helpers, id 3
        // is handled inline with bit 0x8, and any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onDirtyBit0(fieldId);
            case 1 :
                return onDirtyBit1(fieldId);
            case 2 :
                return onDirtyBit2(fieldId);
            case 3 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void markFooterChanged() {
        // The mark methods set a bit and notify without storing a value. Bit 0x10000 matches mask
        // 0x110000.
        synchronized(this) {
                    mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(28);
                super.requestRebind();
    }

    @Override
    public final void markStatusChanged() {
        // Bit 0x2000 reaches selectedPharmacyItem.callBackOnStatusChange through mask 0x102000.
        synchronized(this) {
                mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(29);
                super.requestRebind();
    }

    @Override
    public final void markDrugPriceChanged() {
        synchronized(this) {
                    mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(81);
                super.requestRebind();
    }
    @Override
    public final void setAutoCompleteEnabled(java.lang.Boolean AutoCompleteEnabled) {
        this.mAutoCompleteEnabled = AutoCompleteEnabled;
        // Bit 0x10 is tested as 0x100010 before searchBar.setAutoCompleteEnabled is called.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }
    @Override
    public final void setFavoriteState(Boolean favoriteState) {
        this.mFavoriteState = favoriteState;
        // Bit 0x80000 makes executeBindings pass the value to the selected pharmacy item's
        // setFavoriteState.
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override

    public final void setPreferredState(Boolean preferredState) {
        this.mPreferredState = preferredState;
        // Bit 0x400 is tested as 0x100400 before the pharmacy item's setPreferredState is called.
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }
    @Override

    public final void setPharmacyVisible(Boolean pharmacyVisible) {
        this.mPharmacyVisible = pharmacyVisible;
        // Bit 0x80 triggers recomputing the clSelectedPharmacy visibility in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(120);
        super.requestRebind();
    }
}
