/*
 * Data binding that turns one DrugPriceRow into three view updates. executeBindings snapshots and
 * clears the flags under the lock. It then ORs higher bits into its local copy only, each marking
 * a derived string to resolve from the row's formulary, pricing or benefit tier. Finally it writes
 * the status text, the plan share text and the price group's visibility. Every lookup tolerates
 * null, so a null row still binds the fallback texts: R.string.non_formulary, R.string.na_only and
 * a hidden price group.
 */
package garteto;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.dpc.api.BenefitTier;
import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.dpc.api.Formulary;
import com.ixrilix.modules.dpc.api.PricingInformation;

/**
 * Binds a DrugPriceRow into the status text, the plan share text and priceGroup's visibility.
 * Views are written only when bit 1 (bind) or bit 2 (invalidateAll) is set.
 */
public final class DrugPriceRowBinding2 extends DrugPriceRowBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Guarded by this. Only bits 1 and 2 are ever stored here; the higher bits exist only in
     * executeBindings' local copy.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        sViewsWithIds = ids;
        ids.put(R.id.cv_root_main_info, 4);
        ids.put(R.id.tv_price_label, 5);
        ids.put(R.id.tv_plan_share_label, 6);
        ids.put(R.id.tv_status_label, 7);
        ids.put(R.id.divider1, 8);
        ids.put(R.id.barrierDivider1, 9);
        ids.put(R.id.tv_price, 10);
        ids.put(R.id.tv_brand_label, 11);
        ids.put(R.id.tv_tier_desc, 12);
        ids.put(R.id.group_price, 13);
        ids.put(R.id.group_plan_share, 14);
        ids.put(R.id.group_status, 15);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and zeroing together under the lock means a bind arriving during this pass
            // leaves bit 1 set for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DrugPriceRow row = this.drugPriceRow;
        // Bits 1 and 2 mark the row as changed; the higher bits select which texts get resolved.
        long rowDirty = dirtyFlags & 3;
        String statusText = null;
        Formulary formulary;
        int hasStatus;
        int hasPlanCost;
        int priceVisibility;
        String status;
        if (rowDirty != 0) {
            PricingInformation pricingInformation;
            if (row != null) {
                formulary = row.getFormulary();
                pricingInformation = row.getPricingInformation();
            } else {
                formulary = null;
                pricingInformation = null;
            }
            // Each of these three values is null when any link before it is null, so a row without
            // pricing information gets neither a price nor a plan cost.
            status = formulary != null ? formulary.getStatus() : null;
            Double priceForDay = pricingInformation != null ? pricingInformation.getPriceforDay() : null;
            Double planCost = pricingInformation != null ? pricingInformation.getPlanCost() : null;
            if (status != null) {
                hasStatus = 1;
            } else {
                hasStatus = 0;
            }
            int hasPrice;
            if (priceForDay != null) {
                hasPrice = 1;
            } else {
                hasPrice = 0;
            }
            if (planCost != null) {
                hasPlanCost = 1;
            } else {
                hasPlanCost = 0;
            }
            // Bit 8 means a status exists and bit 4 means there is none; 32 and 16 record the
            // price, and 512 and 256 record the plan cost, in the same way.
            if (rowDirty != 0) {
                if (hasStatus != 0) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasPrice != 0) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (hasPlanCost != 0) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (hasPrice != 0) {
                priceVisibility = 0;
            } else {
                // 8 is View.GONE, so priceGroup is hidden when there is no price for the day.
                priceVisibility = 8;
            }
        } else {
            priceVisibility = 0;
            hasPlanCost = 0;
            hasStatus = 0;
            formulary = null;
            status = null;
        }
        boolean statusIsYes;
        String planShareText;
        // 520 is 512 | 8, so this block runs when either a status or a plan cost exists. The plan
        // cost part re-reads pricing from the row.
        if ((dirtyFlags & 520) != 0) {
            long statusDirty = dirtyFlags & 8;
            if (statusDirty != 0) {
                if (row != null) {
                    formulary = row.getFormulary();
                }
                if (formulary != null) {
                    status = formulary.getStatus();
                }
                if (status != null) {
                    // This is a case-insensitive match against the R.string.y resource. A match
                    // sets bit 128 and anything else sets bit 64; these bits choose the texts
                    // below.
                    statusIsYes = status.equalsIgnoreCase(this.nameText.getResources().getString(R.string.y));
                } else {
                    statusIsYes = false;
                }
                if (statusDirty != 0) {
                    if (statusIsYes) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            } else {
                statusIsYes = false;
            }
            if ((dirtyFlags & 512) != 0) {
                PricingInformation pricingInformation;
                if (row != null) {
                    pricingInformation = row.getPricingInformation();
                } else {
                    pricingInformation = null;
                }
                // Example: a present plan cost sets bit 512, so the text is
                // R.string.value_with_doller filled with CommonUtils.formatAmount of that cost.
                // Without a plan cost, bit 256 is set and the next block uses R.string.na_only
                // instead.
                String planCostText = CommonUtils.formatAmount(pricingInformation != null ? pricingInformation.getPlanCost() : null);
                planShareText = this.dosageText.getResources().getString(R.string.value_with_doller, planCostText);
            } else {
                planShareText = null;
            }
        } else {
            statusIsYes = false;
            planShareText = null;
        }
        // Only a rebind with no plan cost overwrites the text; otherwise the formatted value
        // stays.
        if ((dirtyFlags & 3) != 0) {
            if (hasPlanCost == 0) {
                planShareText = this.dosageText.getResources().getString(R.string.na_only);
            }
        } else {
            planShareText = null;
        }
        boolean isTier90;
        String tierStatusText;
        // 192 is 128 | 64, so the end tier number is read whenever a status exists. It is compared
        // as a string, ignoring case, with R.string.number_90.
        if ((dirtyFlags & 192) != 0) {
            BenefitTier benefitTier;
            if (row != null) {
                benefitTier = row.getBenefitTier();
            } else {
                benefitTier = null;
            }
            Integer endTierNumber = benefitTier != null ? benefitTier.getEndTierNumber() : null;
            String endTierText = endTierNumber != null ? endTierNumber.toString() : null;
            if (endTierText != null) {
                isTier90 = endTierText.equalsIgnoreCase(this.nameText.getResources().getString(R.string.number_90));
            } else {
                isTier90 = false;
            }
            if ((dirtyFlags & 128) != 0) {
                if (isTier90) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            // With a matching status, a tier equal to that resource gives R.string.not_covered;
            // any other tier, or none, gives R.string.formulary.
            if ((dirtyFlags & 128) != 0) {
                Resources resources = this.nameText.getResources();
                tierStatusText = isTier90 ? resources.getString(R.string.not_covered)
                        : resources.getString(R.string.formulary);
            } else {
                tierStatusText = null;
            }
        } else {
            isTier90 = false;
            tierStatusText = null;
        }
        long notYesDirty = dirtyFlags & 64;
        String fallbackText;
        if (notYesDirty != 0) {
            boolean notCovered = isTier90 & status == null;
            if (notYesDirty != 0) {
                if (notCovered) {
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 4096;
                }
            }
            if (notCovered) {
                fallbackText = this.nameText.getResources().getString(R.string.not_covered);
            } else {
                fallbackText = this.nameText.getResources().getString(R.string.non_formulary);
            }
        } else {
            fallbackText = null;
        }
        // When a status exists but does not match, fallbackText replaces the tier text. Without a
        // status, the tier text is dropped and the next block falls back to
        // R.string.non_formulary.
        if ((dirtyFlags & 8) != 0) {
            if (!statusIsYes) {
                tierStatusText = fallbackText;
            }
        } else {
            tierStatusText = null;
        }
        long bindDirty = dirtyFlags & 3;
        // Trace: a status matching R.string.y and an end tier matching R.string.number_90 add 8,
        // 128 and 2048 to the flags, giving R.string.not_covered. A row with no formulary status
        // gets bit 4 and R.string.non_formulary.
        if (bindDirty != 0) {
            if (hasStatus != 0) {
                statusText = tierStatusText;
            } else {
                Resources resources = this.nameText.getResources();
                statusText = resources.getString(R.string.non_formulary);
            }
        }
        // All three views are written in one step, so the status text, the plan share text and the
        // visibility always come from the same snapshot of the row.
        if (bindDirty != 0) {
            BindingAdapters.setText(this.nameText, statusText);
            BindingAdapters.setText(this.dosageText, planShareText);
            this.priceGroup.setVisibility(priceVisibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Stays true from bind or invalidateAll until the next executeBindings clears the flags.
        synchronized (this) {
            boolean b = mDirtyFlags != 0;
            return b;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is replaced. Bit 2 passes the same
            // rowDirty test, so the full rebind still happens.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int objectIndex, Object object) {
        // Always false: the row is a plain field, so changes inside it never schedule a rebind;
        // only bind does.
        return false;
    }

    @Override
    public final void bind(DrugPriceRow drugPriceRow) {
        // Every call sets bit 1, even for the same row, so binding the same row again still reruns
        // every lookup.
        this.drugPriceRow = drugPriceRow;
        synchronized (this) {
            mDirtyFlags = mDirtyFlags | 1;
        }
        notifyPropertyChanged(27);
        requestRebind();
    }

    public DrugPriceRowBinding2(
        BindingComponent bindingComponent,
        View root, ConstraintLayout constraintLayout,
        Group group2,
        Group group3,
        Group group,
        CardView cardView,
        AppCompatTextView textView2,
        AppCompatTextView dosageText,
        AppCompatTextView priceLabel,
        AppCompatTextView planShareLabel,
        AppCompatTextView statusLabel,
        AppCompatTextView appCompatTextView4
    ) {
        super(
            bindingComponent,
            root,
            constraintLayout,
            group2,
            group3,
            group,
            cardView,
            textView2,
            dosageText,
            priceLabel,
            planShareLabel,
            statusLabel,
            appCompatTextView4
        );
        // Data binding's attach listener reads the binding from its root's tag (it threw when the price card's row bound).
        setRootTag(root);
    }
}
