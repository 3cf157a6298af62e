/*
 * Binds a drug item and an expiring flag onto an auto-refill card that embeds two included
 * bindings. The setter, invalidateAll and child-change callbacks only change bits in mDirtyFlags
 * and ask for a rebind. executeBindingsInternal later snapshots and clears those bits, derives
 * texts and visibilities from drugItem and isExpiring, and writes only the view groups whose mask
 * is dirty. Bit 128 covers everything, 8 gates the drug-item views and 64 the auto-refill
 * include's visibility. Both included bindings are invalidated, checked for pending work and
 * executed along with this one.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;
import com.ixrilix.cpp.R;

public final class AutoRefillBinding extends AutoRefillBindingBase {

    /**
     * Include table for 32 view slots: under slot 1, the two included layouts bind into slots 9
     * and 10.
     */
    public static final IncludedLayouts sViewBinders = new IncludedLayouts(32);
    /**
     * Maps plain view ids to fixed slots 11 through 31 of the bindings array, so the private
     * constructor can index them directly.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces this with 128 alone.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewBinders.setIncludes(1, new String[]{"auto_refill", "auto_refill_expiring_caution"}, new int[]{9, 10}, new int[]{R.layout.auto_refill, R.layout.auto_refill_expiring_caution});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_activeinactive_label_container, 11);
        sViewsWithIds.put(R.id.iv_activeinactive_label_bg, 12);
        sViewsWithIds.put(R.id.iv_activeinactive_label, 13);
        sViewsWithIds.put(R.id.divider1, 14);
        sViewsWithIds.put(R.id.refill_remaining, 15);
        sViewsWithIds.put(R.id.txt_recommended_refill_date, 16);
        sViewsWithIds.put(R.id.recommended_refill_date, 17);
        sViewsWithIds.put(R.id.txt_pharmacy_name, 18);
        sViewsWithIds.put(R.id.pharmacy_name, 19);
        sViewsWithIds.put(R.id.space_divider, 20);
        sViewsWithIds.put(R.id.txt_cost, 21);
        sViewsWithIds.put(R.id.cost, 22);
        sViewsWithIds.put(R.id.view_savings, 23);
        sViewsWithIds.put(R.id.dummy_empty_view, 24);
        sViewsWithIds.put(R.id.txt_checkprice, 25);
        sViewsWithIds.put(R.id.txt_type, 26);
        sViewsWithIds.put(R.id.specialty_pres_num_label, 27);
        sViewsWithIds.put(R.id.bottom_strip_new_prescription_card, 28);
        sViewsWithIds.put(R.id.divider3, 29);
        sViewsWithIds.put(R.id.refill_now_new, 30);
        sViewsWithIds.put(R.id.status_new, 31);
    }

    public AutoRefillBinding(View container) {
        this(container, BaseViewHolder2.mapBindings(container, 32, sViewBinders, sViewsWithIds));
    }

    private AutoRefillBinding(View container, Object[] bindings) {
        // Slot 0 is the root CardView and slots 9 and 10 are the included bindings; slot 1, the
        // inner ConstraintLayout, is not passed up and only has its tag cleared below.
        super(null, container, (SwitchItemBinding) bindings[9], (ConstraintLayout) bindings[28], (IxriLixTextView) bindings[22], (View) bindings[4], (View) bindings[29], (Group) bindings[7], (IxriLixTextView) bindings[13], (AppCompatImageView) bindings[12], (AutoRefillExpiringCautionBinding) bindings[10], (IxriLixTextView) bindings[19], (ThemeTextView) bindings[2], (CardView) bindings[0], (IxriLixTextView) bindings[17], (ThemeTextViewWithDrawable) bindings[30], (IxriLixTextView) bindings[15], (IxriLixTextView) bindings[6], (Group) bindings[8], (ThemeTextViewWithDrawable) bindings[31], (ThemeTextViewWithDrawable) bindings[25], (IxriLixTextView) bindings[3], (IxriLixTextView) bindings[18], (IxriLixTextView) bindings[16], (ThemeTextView) bindings[5], (IxriLixTextView) bindings[23]);
        // Only the owner assignment is null-guarded; invalidateAll, hasPendingBindings and
        // executeBindingsInternal call both includes unchecked, so both must be present.
        if (this.autoRefill != null) {
            this.autoRefill.owner = this;
        }
        this.countView.setTag(null);
        this.specialityGroup.setTag(null);
        if (this.expiringCaution != null) {
            this.expiringCaution.owner = this;
        }
        ((ConstraintLayout) bindings[1]).setTag(null);
        this.primaryInfoText.setTag(null);
        this.card.setTag(null);
        this.secondaryInfoText.setTag(null);
        this.detailsGroup.setTag(null);
        this.noticeText.setTag(null);
        this.typeText.setTag(null);
        setRootTag(container);
        // Marks everything dirty so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public final void executeBindingsInternal() {
        long dirtyFlags;
        // Flags are read and cleared together under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DrugItem drugItem = this.drugItem;
        Boolean isExpiring = this.isExpiring;
        // 136 is 128 plus 8, so this group reruns on a full invalidation or a drug-item change;
        // the derived bits ORed in below are all above 128, so this masked value stays the same
        // for the rest of the method.
        long dirtyFlagsAndOperation = dirtyFlags & 136L;
        String primaryInfoValue = null;
        int noticeVisibility = 0;
        String speciality;
        String secondaryInfo;
        String primaryInfo;
        int detailsVisibility;
        boolean specialityIsNull;
        boolean secondaryInfoIsNull;
        boolean primaryInfoIsNull;
        boolean isRxExpired;
        int countVisibility;
        int specialityVisibility;
        if (dirtyFlagsAndOperation != 0L) {
            boolean showDetails;
            String status;
            Integer count;
            // A null drugItem leaves every field null and showDetails false, so the texts fall
            // back to na_only and the details and count views become GONE.
            if (drugItem != null) {
                showDetails = drugItem.showDetails;
                speciality = drugItem.type;
                secondaryInfo = drugItem.secondaryInfo;
                status = drugItem.status;
                primaryInfo = drugItem.primaryInfo;
                count = drugItem.count;
            } else {
                speciality = null;
                secondaryInfo = null;
                status = null;
                primaryInfo = null;
                count = null;
                showDetails = false;
            }
            if (dirtyFlagsAndOperation != 0L) {
                // These ORed bits, like those in the blocks below, record which branch each
                // condition took; of them, only 16384 is read again later.
                if (showDetails) {
                    dirtyFlags |= 131072L;
                } else {
                    dirtyFlags |= 65536L;
                }
            }
            // 0 and 8 are View.VISIBLE and View.GONE.
            if (showDetails) {
                detailsVisibility = 0;
            } else {
                detailsVisibility = 8;
            }
            specialityIsNull = speciality == null;
            secondaryInfoIsNull = secondaryInfo == null;
            primaryInfoIsNull = primaryInfo == null;
            boolean countIsNull = count == null;
            if ((dirtyFlags & 136L) != 0L) {
                if (specialityIsNull) {
                    dirtyFlags |= 8388608L;
                } else {
                    dirtyFlags |= 4194304L;
                }
            }
            if ((dirtyFlags & 136L) != 0L) {
                if (secondaryInfoIsNull) {
                    dirtyFlags |= 8192L;
                } else {
                    dirtyFlags |= 4096L;
                }
            }
            if ((dirtyFlags & 136L) != 0L) {
                if (primaryInfoIsNull) {
                    dirtyFlags |= 2097152L;
                } else {
                    dirtyFlags |= 1048576L;
                }
            }
            if ((dirtyFlags & 136L) != 0L) {
                if (countIsNull) {
                    dirtyFlags |= 33554432L;
                } else {
                    dirtyFlags |= 16777216L;
                }
            }
            boolean isSpeciality;
            if (speciality != null) {
                // The type must exactly match the caps_speciality string from the view's resources
                // for the specialty group to show; the comparison is case-sensitive.
                isSpeciality = speciality.equals(specialityGroup.getResources().getString(R.string.caps_speciality));
            } else {
                isSpeciality = false;
            }
            if ((dirtyFlags & 136L) != 0L) {
                if (isSpeciality) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if (status != null) {
                // Only this exact status string counts as expired, and it later forces the notice
                // visible whatever drugItem.showNotice holds.
                isRxExpired = status.equals("AUTH_REQ - RX EXPIRED");
            } else {
                isRxExpired = false;
            }
            if ((dirtyFlags & 136L) != 0L) {
                if (isRxExpired) {
                    dirtyFlags |= 32768L;
                } else {
                    dirtyFlags |= 16384L;
                }
            }
            if (countIsNull) {
                countVisibility = 8;
            } else {
                countVisibility = 0;
            }
            if (isSpeciality) {
                specialityVisibility = 0;
            } else {
                specialityVisibility = 8;
            }
        } else {
            // These defaults are never written to views, because every setter that uses them is
            // gated by the same 136 mask.
            speciality = null;
            secondaryInfo = null;
            primaryInfo = null;
            detailsVisibility = 0;
            isRxExpired = false;
            specialityIsNull = false;
            countVisibility = 0;
            specialityVisibility = 0;
            secondaryInfoIsNull = false;
            primaryInfoIsNull = false;
        }
        // 192 is 128 plus 64, so the auto-refill include's visibility is recomputed on a full
        // invalidation or after setIsExpiring.
        long dirtyFlagsAndOperation2 = dirtyFlags & 192L;
        int autoRefillVisibility;
        if (dirtyFlagsAndOperation2 != 0L) {
            boolean expiring = BaseViewHolder2.safeUnbox(isExpiring);
            if (dirtyFlagsAndOperation2 != 0L) {
                if (expiring) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // The auto-refill include is shown only while isExpiring unboxes to true; otherwise it
            // is GONE.
            if (!expiring) {
                autoRefillVisibility = 8;
            } else {
                autoRefillVisibility = 0;
            }
        } else {
            autoRefillVisibility = 0;
        }
        boolean showNotice;
        // Bit 16384 is set only in the drug-item block when the status is not expired, so
        // showNotice is read from the item only then; an expired item forces it true below.
        if ((dirtyFlags & 16384L) != 0L) {
            showNotice = BaseViewHolder2.safeUnbox(drugItem != null ? drugItem.showNotice : null);
        } else {
            showNotice = false;
        }
        long dirtyFlagsAndOperation4 = dirtyFlags & 136L;
        String specialityValue;
        if (dirtyFlagsAndOperation4 != 0L) {
            // Each missing text is replaced with the na_only string, looked up through its own
            // view's resources.
            if (secondaryInfoIsNull) {
                secondaryInfo = secondaryInfoText.getResources().getString(R.string.na_only);
            }
            primaryInfoValue = primaryInfoIsNull ? primaryInfoText.getResources().getString(R.string.na_only) : primaryInfo;
            specialityValue = specialityIsNull ? typeText.getResources().getString(R.string.na_only) : speciality;
        } else {
            specialityValue = null;
            secondaryInfo = null;
        }
        if (dirtyFlagsAndOperation4 != 0L) {
            // Example: status "AUTH_REQ - RX EXPIRED" with showNotice false still gives
            // noticeVisibility 0, so the notice shows; a non-expired item with showNotice false
            // gets 8.
            if (isRxExpired) {
                showNotice = true;
            }
            if (dirtyFlagsAndOperation4 != 0L) {
                if (showNotice) {
                    dirtyFlags |= 524288L;
                } else {
                    dirtyFlags |= 262144L;
                }
            }
            noticeVisibility = showNotice ? 0 : 8;
        }
        // View writes come last and are grouped by mask, so an isExpiring-only change (bit 64)
        // touches just the auto-refill root and leaves the drug-item views unchanged.
        if ((dirtyFlags & 192L) != 0L) {
            this.autoRefill.root.setVisibility(autoRefillVisibility);
        }
        if ((dirtyFlags & 136L) != 0L) {
            this.countView.setVisibility(countVisibility);
            this.specialityGroup.setVisibility(specialityVisibility);
            BindingAdapters.setTextValue(this.primaryInfoText, primaryInfoValue);
            BindingAdapters.setTextValue(this.secondaryInfoText, secondaryInfo);
            this.detailsGroup.setVisibility(detailsVisibility);
            this.noticeText.setVisibility(noticeVisibility);
            BindingAdapters.setTextValue(this.typeText, specialityValue);
        }
        // The includes are executed on every pass, even when none of this binding's bits were
        // dirty, so their own pending changes are flushed too.
        this.autoRefill.executePendingBindings();
        this.expiringCaution.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in either include counts as pending for the whole card.
        if (this.autoRefill.hasPendingBindings()) {
            return true;
        }
        if (this.expiringCaution.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: earlier bits are dropped because 128 already covers every
            // group.
            this.mDirtyFlags = 128L;
        }
        this.autoRefill.invalidateAll();
        this.expiringCaution.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field 0 sets bit 1 and local field 1 sets bit 2, each only for fieldId 0; any
        // other id returns false and leaves the flags alone.
        switch (localFieldId) {
            case 0:
                return onChangeIsExpiring(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeIsExpiring(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * The value is stored before bit 64 is set and a rebind is requested, so the pending pass
     * reads the new value.
     */
    @Override
    public final void setIsExpiring(Boolean isExpiring) {
        this.isExpiring = isExpiring;
        synchronized (this) {
            this.mDirtyFlags |= 64L;
        }
        notifyChange(5);
        requestRebind();
    }
}
