/*
 * Data binding for a copayment card: it fills a copay text from the amount's supply and a benefit
 * text whose content depends on whether the copay is covered. Setters mark bits in dirtyFlags
 * under the object lock. executeBindings reads and clears those bits in one synchronized step,
 * then rebuilds only the texts whose input bits are set. Bit 1 follows setCovered and bit 4 comes
 * from requestRebind. Bits 32 and 64 are added during a pass to choose the uncovered or covered
 * branch.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.dashboard.network.response.CopaymentAmount;

public final class CopaymentAmountBinding extends DataBindingBase
{
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts with every bit set, but the constructor's requestRebind replaces the value with 4
     * before any pass runs.
     */
    public long dirtyFlags = -1L;
    
    static {
        (VIEW_IDS = new SparseIntArray()).put(R.id.co_pay, 3);
        CopaymentAmountBinding.VIEW_IDS.put(R.id.divider, 4);
        CopaymentAmountBinding.VIEW_IDS.put(R.id.benefit_container, 5);
    }
    
    public CopaymentAmountBinding(final View root) {
        // Maps the root into six view slots. VIEW_IDS places co_pay, divider and benefit_container
        // at slots 3 to 5.
        this(root, BaseViewHolder2.mapBindings(root, 6, null, CopaymentAmountBinding.VIEW_IDS));
    }
    
    private CopaymentAmountBinding(final View root, final Object[] views) {
        super(null, root, (LinearLayout)views[5], (IxriLixTextView)views[2], (IxriLixTextView)views[1]);
        final IxriLixTextView coPay = (IxriLixTextView)views[3];
        final View divider = (View)views[4];
        this.copayText.setTag((Object)null);
        ((CardView)views[0]).setTag((Object)null);
        this.benefitText.setTag((Object)null);
        this.setRootTag(root);
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Boolean covered = this.covered;
        final CopaymentAmount amount = this.amount;
        // Bits 1, 2 and 4 all feed the covered-dependent benefit text, so any one of them reruns
        // that branch.
        final long n = dirtyFlags & 0x7L;
        boolean o;
        if (n != 0L) {
            o = BaseViewHolder2.safeUnbox(covered);
            if (n != 0L) {
                // Covered adds bit 64, which later selects the formatted benefit title. Otherwise
                // bit 32 selects the plain translated name.
                if (o) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }
        }
        else {
            o = false;
        }
        String s = null;
        String format;
        // Only bits 2 and 4 rebuild the copay line. For example, supply 30 is formatted into
        // copayment_days, and a null amount passes null into the format.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            Integer supply;
            if (amount != null) {
                supply = amount.getSupply();
            }
            else {
                supply = null;
            }
            format = String.format(this.copayText.getResources().getString(R.string.copayment_days), new Object[] { supply });
        }
        else {
            format = null;
        }
        String translatedName;
        String a;
        // Both branch bits need the translated title, but only bit 64 goes on to build the benefit
        // title.
        if ((dirtyFlags & 0x60L) != 0x0L) {
            translatedName = CommonUtils.getTranslatedName(amount != null ? amount.getTitle() : null);
            final long n2 = dirtyFlags & 0x40L;
            if (n2 != 0x0L) {
                String pharmacyType;
                if (amount != null) {
                    pharmacyType = amount.getPharmacyType();
                }
                else {
                    pharmacyType = null;
                }
                boolean equalsIgnoreCase;
                // The match ignores case, so "preferred" also yields "Preferred". A null type
                // falls through to "Other Pharmacies".
                if (pharmacyType != null) {
                    equalsIgnoreCase = pharmacyType.equalsIgnoreCase("Preferred");
                }
                else {
                    equalsIgnoreCase = false;
                }
                if (n2 != 0x0L) {
                    dirtyFlags |= equalsIgnoreCase ? 16L : 8L;
                }
                String pharmacy;
                if (equalsIgnoreCase) {
                    pharmacy = "Preferred";
                }
                else {
                    pharmacy = "Other Pharmacies";
                }
                a = String.format(this.benefitText.getResources().getString(R.string.benefit_copay_title), new Object[] { translatedName, pharmacy });
            }
            else {
                a = null;
            }
        }
        else {
            translatedName = null;
            a = null;
        }
        final long n3 = dirtyFlags & 0x7L;
        // Covered selects a, otherwise translatedName. When n3 is zero, s3 is null, but the guard
        // below then skips writing it.
        final String s3 = n3 != 0x0L ? (o ? a : translatedName) : s;
        if ((dirtyFlags & 0x6L) != 0x0L) {
            BindingAdapters.setText(this.copayText, format);
        }
        if (n3 != 0x0L) {
            BindingAdapters.setText(this.benefitText, s3);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // The loop never repeats, because its body returns on the first pass after reading
        // dirtyFlags under the lock the setters use.
        while (true) {
            synchronized (this) {
                if (this.dirtyFlags == 0L) {
                    return false;
                }
                return true;
            }
        }
    }
    
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // Overwrites pending bits with 4, which alone passes both the 0x7 and 0x6 masks, so
            // the next pass rebuilds both texts.
            this.dirtyFlags = 4L;
        }
        this.notifyChange();
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        return false;
    }
    
    public final void setCovered(final Boolean covered) {
        // The value is stored before bit 1 is marked, so a pass that sees the bit reads the new
        // value. 57 is passed as the property id.
        this.covered = covered;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(57);
        this.notifyChange();
    }
}
