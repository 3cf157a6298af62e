/*
 * Binds a prescription detail screen: it maps the inflated view tree into fixed slots, keeps a
 * bitmask of which inputs changed, and on each rebind recomputes only the texts, visibilities and
 * click listeners those inputs feed. Setters and observable-field callbacks OR bits into
 * mDirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * the mask in one locked step and works only from that snapshot. The two click callbacks write
 * expansion values held by the search holder, whose change notifications set dirty bits again, so
 * a click comes back through executeBindings as a visibility change. The toolbar and the two
 * included sections are child bindings that are invalidated, checked and executed together with
 * this one.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse;

public final class ActiveRxPrescriptionDetailBinding extends ViewDataBindingBase implements ClickCallbackHolder {

    /**
     * Sized for all 67 mapped slots; the static block records which slots hold included layouts
     * and where their bindings land.
     */
    public static final IncludedLayouts sIncludes = new IncludedLayouts(67);
    /**
     * Maps view ids to slots 23 to 66, so views found by id rather than by tag still reach a known
     * index in the mapped array.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits in use: 1 refill include, 2 toolbar include, 4 drug-image expansion value, 8 directions
     * expansion value, 0x10 prescription detail, 0x20 expanded flag, 0x40 auto-refill flag, 0x100
     * specialty, 0x400 prescription, 0x800 full invalidation. It starts at -1, so every bit is set
     * until the constructor's invalidateAll replaces it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Toolbar binding from slot 20; it is linked back through containingBinding and executed after
     * this binding's own views on every pass.
     */
    public final ToolbarBinding mboundView20;
    /**
     * Callback id 2 routes taps to the drug-image branch of onClick; it is attached to txtGeneric
     * only on a full-invalidation pass.
     */
    public final CallbackListener mCallback2;
    /**
     * Callback id 1 routes taps to the directions branch of onClick; it is attached to
     * txtExpiryDate only on a full-invalidation pass.
     */
    public final CallbackListener mCallback1;

    static {
        // Layout slot 1 hosts the toolbar include, whose binding is stored in slot 20 and read
        // back in the constructor.
        sIncludes.setIncludes(1, new String[] {"toolbar"}, new int[] {20}, new int[] {com.ixrilix.cpp.R.layout.toolbar});
        // Slot 18 hosts two includes whose bindings land in slots 21 and 22, which the constructor
        // casts to the caution binding and the section binding.
        sIncludes.setIncludes(18, new String[] {"auto_refill_expiring_caution", "activerx_inactiverx_prescriptiondetailsection"},
                new int[] {21, 22},
                new int[] {com.ixrilix.cpp.R.layout.auto_refill_expiring_caution,
                com.ixrilix.cpp.R.layout.activerx_inactiverx_prescriptiondetailsection});
        // Slots 23 onward are referenced only by id, so each entry here must match the index the
        // constructor casts from.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.ixrilix.cpp.R.id.root_constraint, 23);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.barrierCost, 24);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cost, 25);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.est_co_pay, 26);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.top_barrier, 27);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider, 28);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_quantity, 29);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.quantity, 30);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.invisible_view, 31);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_days_supply, 32);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_prescriber, 33);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_prescriber_address, 34);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.prescriber_address_line1, 35);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.prescriber_address_line2, 36);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider1, 37);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_prescriber_information, 38);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider2, 39);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_refill_authorization, 40);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.refill_authorization, 41);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_last_fill_date, 42);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.last_fill_date, 43);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_recommended_refill_date, 44);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.recommended_refill_date, 45);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_refill_status, 46);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider3, 47);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_drug_information, 48);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider4, 49);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_rx_number, 50);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_generic_ok, 51);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_plan_share, 52);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.plan_share, 53);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_prescribed_drug, 54);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.txt_dispensed_drug, 55);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider5, 56);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.expand_direction_for_use, 57);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.divider6, 58);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.expand_drug_image, 59);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.recycler_view, 60);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.empty_drug_image, 61);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.drug_information, 62);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.check_price, 63);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.auto_refill_container_detail, 64);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.cta, 65);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.progressLayout, 66);
    }

    /**
     * The whole tree is mapped once into a 67-slot array, which the private constructor then
     * unpacks by index.
     */
    public ActiveRxPrescriptionDetailBinding(View view) {
        this(view, BaseViewHolder2.mapBindings(view, 67, sIncludes, sViewsWithIds));
    }

    // The mapped views have to be known before the superclass constructor runs.
    private ActiveRxPrescriptionDetailBinding(View view, Object[] obj) {
        // Each index must agree with sIncludes and sViewsWithIds; a slot holding another view type
        // fails here with a ClassCastException at the cast.
        super(null, view, (ItemViewBinding) obj[22], (LinearLayout) obj[18], (FrameLayout) obj[64],
                (LinearLayout) obj[63], (IxriLixTextView) obj[15], (ThemeTextView) obj[25],
                (ThemeButton) obj[65], (IxriLixTextView) obj[3], (IxriLixTextView) obj[13],
                (View) obj[19], (LinearLayout) obj[62], (ImageView) obj[61], (IxriLixTextView) obj[26],
                (ImageView) obj[57], (ImageView) obj[59], (IxriLixTextView) obj[11],
                (ConstraintLayout) obj[17], (IxriLixTextView) obj[43],
                (AutoRefillExpiringCautionBinding) obj[21], (IxriLixTextView) obj[5],
                (IxriLixTextView) obj[53], (IxriLixTextView) obj[2], (IxriLixTextView) obj[12],
                (IxriLixTextView) obj[8], (IxriLixTextView) obj[35], (IxriLixTextView) obj[36],
                (View) obj[66], (IxriLixTextView) obj[30], (IxriLixTextView) obj[45],
                (RecyclerView) obj[60], (IxriLixTextView) obj[41], (IxriLixTextView) obj[9],
                (ConstraintLayout) obj[23], (IxriLixTextView) obj[10], (IxriLixTextView) obj[14],
                (IxriLixTextView) obj[16], (IxriLixTextView) obj[42], (IxriLixTextView) obj[4],
                (IxriLixTextView) obj[52], (IxriLixTextView) obj[34], (IxriLixTextView) obj[38],
                (IxriLixTextView) obj[44], (IxriLixTextView) obj[40], (IxriLixTextView) obj[46],
                (IxriLixTextView) obj[50], (IxriLixTextView) obj[6], (IxriLixTextView) obj[7]);
        // Included bindings get this binding as their container; the null check skips the link
        // when the slot came back empty.
        BaseViewHolder2 section = prescriptionSection;
        if (section != null) {
            section.containingBinding = this;
        }
        // After mapping, the bound views have their tags cleared, and only the root keeps one, set
        // by setRootTag below.
        punchCardEarningsSection.setTag(null);
        instructionsText.setTag(null);
        daysSupply.setTag(null);
        daysSupplyText.setTag(null);
        dividerSearch.setTag(null);
        expiryDate.setTag(null);
        footerLayout.setTag(null);
        BaseViewHolder2 autoRefill = autoRefillSection;
        if (autoRefill != null) {
            autoRefill.containingBinding = this;
        }
        ((RelativeLayout) obj[0]).setTag(null);
        ((LinearLayout) obj[1]).setTag(null);
        mboundView20 = (ToolbarBinding) obj[20];
        if (mboundView20 != null) {
            mboundView20.containingBinding = this;
        }
        prescriptionId.setTag(null);
        quantity.setTag(null);
        quantityValue.setTag(null);
        rowStatus.setTag(null);
        additionalDetail.setTag(null);
        appliedRefillSubmitted.setTag(null);
        txtExpiryDate.setTag(null);
        txtGeneric.setTag(null);
        detailLabel.setTag(null);
        txtSearch.setTag(null);
        txtStatus.setTag(null);
        // The root view's tag lets the view tree be associated with this binding instance.
        setRootTag(view);
        // Both callbacks exist before invalidateAll, so the first executeBindings pass can attach
        // them as listeners.
        mCallback2 = new CallbackListener(this, 2);
        mCallback1 = new CallbackListener(this, 1);
        // Sets only bit 0x800, but every mask in executeBindings includes 0x800, so the first pass
        // computes every value.
        invalidateAll();
    }

    /**
     * Handles local field 2, the drug-image expansion value registered in executeBindings; only
     * property id 0 counts, and it sets bit 4 so footerLayout visibility is recomputed.
     */
    public final boolean onChangeViewModelExpanded(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Callback id 1 toggles directions and id 2 toggles the drug image; any other id is ignored,
     * as is a tap while no search holder is set.
     */
    @Override
    public final void onClick(View view, int i) {
        if (i != 1) {
            if (i == 2) {
                SearchHolder searchholder = mSearchHolder;
                if (searchholder != null) {
                    NullChecks.checkNotNullParameter("view", view);
                    // The value is written from the old selection before flipping it, so both end
                    // up equal: an unselected view writes true and becomes selected.
                    searchholder.drugImageExpanded.setValue(!view.isSelected());
                    view.setSelected(!view.isSelected());
                    return;
                }
            }
        } else {
            SearchHolder searchholder = mSearchHolder;
            if (searchholder != null) {
                // A null view writes null into the directions value and leaves selection
                // untouched.
                searchholder.directionsExpanded.setValue(view != null ? Boolean.valueOf(!view.isSelected()) : null);
                if (view != null) {
                    view.setSelected(!view.isSelected());
                }
            }
        }
    }

    /**
     * Each step below is guarded by a mask over the snapshot, so an input that did not change
     * costs nothing and its views are left as they were.
     */
    @Override
    public final void executeBindings() {
        long l;
        // Taking and clearing the flags in one locked step means changes that arrive while this
        // pass runs set fresh bits for the next pass instead of being lost.
        synchronized (this) {
            l = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PrescriptionDetailResponse.PrescriptionDetail prescriptiondetail = mPrescriptionDetail;
        Boolean expandedFlag = mExpandedFlag;
        Boolean isAutoRefill = mIsAutoRefill;
        String specialty = mSpecialty;
        SearchHolder searchholder = mSearchHolder;
        Prescription2 prescription = mPrescription;
        // Mask 0x810 covers the prescription detail and full invalidation.
        long detailDirty = l & 0x810L;
        int rxIdMissing = 1;
        String noText = null;
        int rxIdNotAvailable = 0;
        String prescribingMdName;
        String instructions;
        Integer daysSupplyValue;
        String prescribedMedName;
        int prescriberMissing;
        int hasDaysSupply;
        int prescribedDrugMissing;
        String genericOkText;
        boolean instructionsEmpty;
        // With no detail, every value is null and genericOk is false, so the detail texts fall
        // back to the na_only resource and the generic line shows "No".
        if (detailDirty != 0L) {
            boolean genericOk;
            if (prescriptiondetail != null) {
                prescribingMdName = prescriptiondetail.getPrescribingMdName();
                instructions = prescriptiondetail.getInstructions();
                daysSupplyValue = prescriptiondetail.getDaysSupply();
                prescribedMedName = prescriptiondetail.getPrescribedMedName();
                genericOk = prescriptiondetail.isGenericOk();
            } else {
                prescribingMdName = null;
                instructions = null;
                daysSupplyValue = null;
                prescribedMedName = null;
                genericOk = false;
            }
            if (detailDirty != 0L) {
                l |= genericOk ? 549755813888L : 274877906944L;
            }
            if (prescribingMdName == null) {
                prescriberMissing = 1;
            } else {
                prescriberMissing = 0;
            }
            instructionsEmpty = TextChecks.isNullOrEmpty(instructions);
            if (daysSupplyValue != null) {
                hasDaysSupply = 1;
            } else {
                hasDaysSupply = 0;
            }
            if (prescribedMedName == null) {
                prescribedDrugMissing = 1;
            } else {
                prescribedDrugMissing = 0;
            }
            // Generic-ok is shown as the literal strings "Yes" or "No", not from a resource.
            genericOkText = genericOk ? "Yes" : "No";
            if ((l & 0x810L) != 0L) {
                l |= prescriberMissing != 0 ? 524288L : 262144L;
            }
            if ((l & 0x810L) != 0L) {
                l |= instructionsEmpty ? 2097152L : 1048576L;
            }
            if ((l & 0x810L) != 0L) {
                // Bit 0x2000000000 records that a days-supply value exists; it is read below to
                // decide whether to format the number.
                if (hasDaysSupply != 0) {
                    l |= 0x2000000000L;
                } else {
                    l |= 0x1000000000L;
                }
            }
            if ((l & 0x810L) != 0L) {
                l |= prescribedDrugMissing != 0 ? 34359738368L : 17179869184L;
            }
        } else {
            genericOkText = null;
            prescribingMdName = null;
            instructions = null;
            daysSupplyValue = null;
            prescribedMedName = null;
            instructionsEmpty = false;
            prescriberMissing = 0;
            hasDaysSupply = 0;
            prescribedDrugMissing = 0;
        }
        // Mask 0x820 covers the expanded flag and full invalidation; false gives GONE (8) and true
        // gives VISIBLE (0) for the section's expandable content.
        long expandedDirty = l & 0x820L;
        // Starts as GONE and becomes VISIBLE only when the pharmacy type is not the specialty one,
        // or when the pharmacy branch is skipped.
        int specialtyVisibility = 8;
        int sectionVisibility;
        if (expandedDirty != 0L) {
            boolean expanded = BaseViewHolder2.unboxBoolean(expandedFlag);
            if (expandedDirty != 0L) {
                l |= expanded ? 8589934592L : 4294967296L;
            }
            if (!expanded) {
                sectionVisibility = 8;
            } else {
                sectionVisibility = 0;
            }
        } else {
            sectionVisibility = 0;
        }
        // Mask 0xc50 covers the detail, the auto-refill flag, the prescription and full
        // invalidation, all of which feed the rx number text.
        long autoRefillDirty = l & 0xc50L;
        boolean autoRefill;
        if (autoRefillDirty != 0L) {
            autoRefill = BaseViewHolder2.unboxBoolean(isAutoRefill);
            if (autoRefillDirty != 0L) {
                if (autoRefill) {
                    // Exactly one of 0x2000 or 0x1000 is set whenever 0xc50 overlaps: 0x2000
                    // selects the prescription's rx number and 0x1000 selects the detail's rx id.
                    l |= 0x2000L;
                } else {
                    l |= 0x1000L;
                }
            }
        } else {
            autoRefill = false;
        }
        int drugImageVisibility;
        int directionsVisibility;
        String quantityText;
        int quantityMissing;
        int specialtyOnlyVisibility;
        int nonSpecialtyVisibility;
        // Mask 0xe0c covers both expansion values, 0x200, the prescription and full invalidation;
        // no value inside it is computed when none of them is dirty.
        if ((l & 0xe0cL) != 0L) {
            long drugImageDirty = l & 0xa04L;
            if (drugImageDirty != 0L) {
                MessagePresenter drugImageExpanded;
                if (searchholder != null) {
                    drugImageExpanded = searchholder.drugImageExpanded;
                } else {
                    drugImageExpanded = null;
                }
                // Registering under local field 2 routes this observable's changes to
                // onFieldChange case 2; it is registered again on each pass so it follows the
                // current holder, or is released when there is none.
                updateRegistration(2, drugImageExpanded);
                boolean expanded = BaseViewHolder2.unboxBoolean(
                        drugImageExpanded != null ? (Boolean) drugImageExpanded.value : null);
                if (drugImageDirty != 0L) {
                    l |= expanded ? 33554432L : 16777216L;
                }
                if (!expanded) {
                    drugImageVisibility = 8;
                } else {
                    drugImageVisibility = 0;
                }
            } else {
                drugImageVisibility = 0;
            }
            long directionsDirty = l & 0xa08L;
            if (directionsDirty != 0L) {
                MessagePresenter directionsExpanded;
                if (searchholder != null) {
                    directionsExpanded = searchholder.directionsExpanded;
                } else {
                    directionsExpanded = null;
                }
                // Registered under local field 3, matching onFieldChange case 3, which sets bit 8
                // to recompute instructionsText visibility.
                updateRegistration(3, directionsExpanded);
                boolean expanded = BaseViewHolder2.unboxBoolean(
                        directionsExpanded != null ? (Boolean) directionsExpanded.value : null);
                if (directionsDirty != 0L) {
                    l |= expanded ? 2147483648L : 1073741824L;
                }
                if (!expanded) {
                    directionsVisibility = 8;
                } else {
                    directionsVisibility = 0;
                }
            } else {
                directionsVisibility = 0;
            }
            // Mask 0xa00 covers 0x200 and full invalidation and drives the quantity texts and the
            // specialty label visibility.
            long searchHolderDirty = l & 0xa00L;
            if (searchHolderDirty != 0L) {
                boolean isSpecialty;
                if (searchholder != null) {
                    quantityText = searchholder.quantity;
                    isSpecialty = searchholder.isSpecialty;
                } else {
                    quantityText = null;
                    isSpecialty = false;
                }
                if (searchHolderDirty != 0L) {
                    l |= isSpecialty ? 163840L : 81920L;
                }
                // A null quantity sets quantityMissing, so the quantity view later shows na_only
                // while daysSupplyText gets the raw null.
                if (quantityText == null) {
                    quantityMissing = 1;
                } else {
                    quantityMissing = 0;
                }
                // For a specialty holder, prescriptionId and detailLabel become GONE and txtSearch
                // and txtStatus VISIBLE; a non-specialty holder gets the reverse.
                nonSpecialtyVisibility = isSpecialty ? 8 : 0;
                if (isSpecialty) {
                    specialtyOnlyVisibility = 0;
                } else {
                    specialtyOnlyVisibility = 8;
                }
                if ((l & 0xa00L) != 0L) {
                    l |= quantityMissing != 0 ? 536870912L : 268435456L;
                }
            } else {
                quantityText = null;
                specialtyOnlyVisibility = 0;
                nonSpecialtyVisibility = 0;
                quantityMissing = 0;
            }
        } else {
            quantityText = null;
            specialtyOnlyVisibility = 0;
            nonSpecialtyVisibility = 0;
            directionsVisibility = 0;
            drugImageVisibility = 0;
            quantityMissing = 0;
        }
        String refillStatusText;
        // Mask 0xe00 covers 0x200, the prescription and full invalidation and drives both the
        // specialty divider and the refill status text.
        if ((l & 0xe00L) != 0L) {
            long pharmacyDirty = l & 0xc00L;
            if (pharmacyDirty != 0L) {
                String pharmacyType;
                if (prescription != null) {
                    pharmacyType = prescription.pharmacyType;
                } else {
                    pharmacyType = null;
                }
                boolean isSpecialtyPharmacy;
                if (pharmacyType != null) {
                    // Compared against the caps_speciality string read through dividerSearch's
                    // resources, so the match follows the current locale; a match keeps
                    // dividerSearch GONE.
                    isSpecialtyPharmacy = pharmacyType.equals(
                            dividerSearch.getResources().getString(com.ixrilix.cpp.R.string.caps_speciality));
                } else {
                    isSpecialtyPharmacy = false;
                }
                if (pharmacyDirty != 0L) {
                    l |= isSpecialtyPharmacy ? 8388608L : 4194304L;
                }
                if (!isSpecialtyPharmacy) {
                    specialtyVisibility = 0;
                }
            } else {
                specialtyVisibility = 0;
            }
            // The refill status is computed only while a search holder is set, and the
            // prescription passes through the null-parameter check before being read.
            if (searchholder != null) {
                NullChecks.checkNotNullParameter("prescription", prescription);
                String statusText = "";
                if (!PrescriptionStatusHelper.isStatusHidden(prescription)) {
                    Integer statusCode = (Integer) PrescriptionStatusHelper.statusCodes().get(prescription.status);
                    // Only status codes 2, 4 and 5 give text; for example code 4 on a controlled
                    // prescription yields "Controlled medication", while an unmapped status stays
                    // an empty string.
                    if (statusCode != null && statusCode.intValue() == 2 || statusCode != null && statusCode.intValue() == 4
                            || statusCode != null && statusCode.intValue() == 5) {
                        statusText = PrescriptionStatusHelper.isControlled(prescription) ? "Controlled medication" : "Refill processing";
                    }
                }
                refillStatusText = StringFormatter.format(statusText);
            } else {
                refillStatusText = null;
            }
        } else {
            refillStatusText = null;
            specialtyVisibility = 0;
        }
        // The rx id is read only when bit 0x1000 was chosen, that is when auto refill is off; a
        // null rx id sets rxIdNotAvailable so the N/A text is used.
        long rxIdDirty = l & 0x1000L;
        String rxId;
        if (rxIdDirty != 0L) {
            if (prescriptiondetail != null) {
                rxId = prescriptiondetail.getRxId();
            } else {
                rxId = null;
            }
            if (rxId != null) {
                rxIdMissing = 0;
            }
            if (rxIdDirty != 0L) {
                l |= rxIdMissing != 0 ? 134217728L : 67108864L;
            }
            rxIdNotAvailable = rxIdMissing;
        } else {
            rxId = null;
        }
        long detailTextDirty = l & 0x810L;
        String prescriberText;
        String instructionsDisplay;
        String prescribedDrugText;
        if (detailTextDirty != 0L) {
            // Each missing field falls back to the na_only resource; empty instructions count as
            // missing, while the other fields only fall back when null.
            prescriberText = prescriberMissing != 0 ? rowStatus.getResources().getString(com.ixrilix.cpp.R.string.na_only) : prescribingMdName;
            instructionsDisplay = instructionsEmpty ? instructionsText.getResources().getString(com.ixrilix.cpp.R.string.na_only) : instructions;
            prescribedDrugText = prescribedDrugMissing != 0 ? quantityValue.getResources().getString(com.ixrilix.cpp.R.string.na_only) : prescribedMedName;
        } else {
            prescriberText = null;
            instructionsDisplay = null;
            prescribedDrugText = null;
        }
        // For example a days supply of 30 becomes "30"; when no value is present the string stays
        // null here and is replaced with na_only below.
        String daysSupplyString = (l & 0x2000000000L) != 0L ? String.valueOf(BaseViewHolder2.unboxInt(daysSupplyValue)) : null;
        long quantityDirty = l & 0xa00L;
        String quantityDisplay = quantityDirty != 0L
                ? quantityMissing != 0 ? quantity.getResources().getString(com.ixrilix.cpp.R.string.na_only) : quantityText
                : null;
        String rxNumber;
        // The rx number comes from the prescription only when 0x2000 was chosen and the
        // prescription is not null; otherwise it is null.
        if ((l & 0x2000L) != 0L && prescription != null) {
            rxNumber = prescription.rxNumber;
        } else {
            rxNumber = null;
        }
        // Outside a detail pass the days-supply text is reset to null; it is applied only under
        // the same 0x810 mask.
        if (detailTextDirty != 0L) {
            if (hasDaysSupply == 0) {
                daysSupplyString = daysSupply.getResources().getString(com.ixrilix.cpp.R.string.na_only);
            }
        } else {
            daysSupplyString = null;
        }
        // Replaces a missing rx id with na_only, and nulls the value on passes that did not choose
        // 0x1000.
        if ((l & 0x1000L) != 0L) {
            if (rxIdNotAvailable != 0) {
                rxId = appliedRefillSubmitted.getResources().getString(com.ixrilix.cpp.R.string.na_only);
            }
        } else {
            rxId = null;
        }
        // When 0xc50 overlaps, the text comes from the auto-refill choice; outside that mask
        // noText (null) is used but never applied.
        boolean rxNumberDirty = (l & 0xc50L) != 0L;
        // Auto refill prescriptions show the prescription's rx number, others the detail's rx id.
        String rxNumberText = rxNumberDirty ? autoRefill ? rxNumber : rxId : noText;
        // From here on the computed values are applied, each block guarded by the same mask its
        // value was computed under.
        if ((l & 0x820L) != 0L) {
            prescriptionSection.expandableContent.setVisibility(sectionVisibility);
        }
        if ((l & 0x900L) != 0L) {
            // Mask 0x900 covers the specialty string and full invalidation; the value is handed
            // straight to the section binding.
            prescriptionSection.setSpecialty(specialty);
        }
        if (detailTextDirty != 0L) {
            TextBindingAdapter.setText(instructionsText, instructionsDisplay);
            TextBindingAdapter.setText(daysSupply, daysSupplyString);
            TextBindingAdapter.setText(expiryDate, genericOkText);
            TextBindingAdapter.setText(quantityValue, prescribedDrugText);
            TextBindingAdapter.setText(rowStatus, prescriberText);
        }
        if ((l & 0xa08L) != 0L) {
            instructionsText.setVisibility(directionsVisibility);
        }
        if (quantityDirty != 0L) {
            // daysSupplyText receives the raw quantity, possibly null, while the quantity view
            // receives the version with the N/A fallback.
            TextBindingAdapter.setText(daysSupplyText, quantityText);
            prescriptionId.setVisibility(nonSpecialtyVisibility);
            TextBindingAdapter.setText(quantity, quantityDisplay);
            detailLabel.setVisibility(nonSpecialtyVisibility);
            txtSearch.setVisibility(specialtyOnlyVisibility);
            txtStatus.setVisibility(specialtyOnlyVisibility);
        }
        // Mask 0xc00 covers the prescription and full invalidation, the same inputs as the
        // pharmacy-type check.
        if ((l & 0xc00L) != 0L) {
            dividerSearch.setVisibility(specialtyVisibility);
        }
        if ((l & 0xa04L) != 0L) {
            footerLayout.setVisibility(drugImageVisibility);
        }
        if ((l & 0xe00L) != 0L) {
            TextBindingAdapter.setText(additionalDetail, refillStatusText);
        }
        if (rxNumberDirty) {
            TextBindingAdapter.setText(appliedRefillSubmitted, rxNumberText);
        }
        // Listeners and the fixed "SPECIALTY" label are set only on a full-invalidation pass,
        // because no other input changes them.
        if ((l & 0x800L) != 0L) {
            txtExpiryDate.setOnClickListener(mCallback1);
            txtGeneric.setOnClickListener(mCallback2);
            TextBindingAdapter.setText(txtStatus, "SPECIALTY");
        }
        // Child bindings are executed on every pass, whatever bits were set, so their own pending
        // changes are flushed along with this binding.
        mboundView20.executePendingBindings();
        autoRefillSection.executePendingBindings();
        prescriptionSection.executePendingBindings();
    }

    /**
     * Reports pending work if any own bit is set, otherwise asks the toolbar, auto-refill and
     * section children in that order.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        if (autoRefillSection.hasPendingBindings()) {
            return true;
        }
        if (prescriptionSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Sets only bit 0x800, which every guard mask includes, then invalidates all three children
     * before requesting a single rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2048L;
        }
        mboundView20.invalidateAll();
        autoRefillSection.invalidateAll();
        prescriptionSection.invalidateAll();
        requestRebind();
    }

    /**
     * Local field ids: 0 refill include, 1 toolbar include, 2 drug-image expansion value, 3
     * directions expansion value; for field 3 only property id 0 sets bit 8.
     */
    @Override
    public final boolean onFieldChange(int i, int j, Object obj) {
        switch (i) {
        case 3:
            if (j == 0) {
                synchronized (this) {
                    mDirtyFlags |= 8L;
                    return true;
                }
            }
            return false;

        case 2:
            return onChangeViewModelExpanded(j);

        case 1:
            return onChangeIncludedToolbarView(j);

        case 0:
            return onChangeIncludedRefillView(j);

        default:
            return false;
        }
    }

    /**
     * Setting bit 0x20 recomputes only the section's expandable-content visibility; the value is
     * stored before the bit is set, so the next pass reads the new value.
     */
    @Override
    public final void setExpandedFlag(Boolean boolean1) {
        mExpandedFlag = boolean1;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Setting bit 0x40 recomputes the rx number choice between the prescription's rx number and
     * the detail's rx id.
     */
    @Override
    public final void setIsAutoRefill(Boolean boolean1) {
        mIsAutoRefill = boolean1;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(52);
        requestRebind();
    }

    /**
     * Setting bit 0x100 reapplies only the specialty value passed to the section binding.
     */
    @Override
    public final void setSpecialty(String s) {
        mSpecialty = s;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(70);
        requestRebind();
    }

    /**
     * Setting bit 0x10 recomputes the detail texts and the rx number text; passing null makes
     * those texts fall back to N/A.
     */
    @Override
    public final void setPrescriptionDetail(PrescriptionDetailResponse.PrescriptionDetail prescriptiondetail) {
        mPrescriptionDetail = prescriptiondetail;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(91);
        requestRebind();
    }

    /**
     * Setting bit 0x400 recomputes the specialty divider, the refill status text, the rx number
     * and the values gated on 0xe0c.
     */
    @Override
    public final void setPrescription(Prescription2 prescription2) {
        mPrescription = prescription2;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    /**
     * Handles local field 0, the refill include; only property id 0 sets bit 1, which marks this
     * binding as pending.
     */
    public final boolean onChangeIncludedRefillView(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles local field 1, the toolbar include; only property id 0 sets bit 2, which marks this
     * binding as pending.
     */
    public final boolean onChangeIncludedToolbarView(int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }
}
