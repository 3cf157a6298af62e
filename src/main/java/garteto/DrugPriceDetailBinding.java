/*
 * Binds three optional values (price, savings and discount) onto a drug price detail layout of
 * text views and a progress bar. Each setter stores its value, sets its own dirty bit (price 0x1,
 * savings 0x2, discount 0x4), notifies its property and schedules a rebind. executeBindings then
 * takes and clears the flags under the lock and updates only the views whose bit, or the
 * rebind-all bit 0x8, is set. A null price or savings hides its related views. The discount drives
 * the bar's progress and the price sets its maximum.
 */
package garteto;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

public final class DrugPriceDetailBinding extends DashboardPartdEnrollBinding {
    /**
     * Maps the two views found only by id to slots 7 and 8; the other slots come from binding
     * expressions in the layout.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(com.ixrilix.cpp.R.id.marker_space_view, 7);
        sViewsWithIds.put(com.ixrilix.cpp.R.id.marker_deductible, 8);
    }

    public DrugPriceDetailBinding(BindingComponent component, View view) {
        // Finds all 9 views of the layout in one pass, then hands the array to the constructor
        // that unpacks the slots.
        this(component, view, mapBindings(component, view, 9, null, sViewsWithIds));
    }

    /**
     * Slots 1 to 6 are the bound savings value and label, price value, bar, price label and
     * caption; 7 and 8 the marker text and the bar's group, found by id.
     */
    private DrugPriceDetailBinding(BindingComponent component, View view, Object[] bindings) {
        this(component, view, (ThemeTextView) bindings[1], (IxriLixTextView) bindings[7], (ThemeTextView) bindings[3],
                (ConstraintLayout) bindings[8], (ProgressBar) bindings[4], (ThemeTextView) bindings[5],
                (IxriLixTextView) bindings[2], (IxriLixTextView) bindings[6]);
        ((View) bindings[0]).setTag(null);
        // Tags are cleared on the root and on each bound view, but not on the two id-only views in
        // slots 7 and 8.
        this.savingsValue.setTag(null);
        this.savingsLabel.setTag(null);
        this.priceValue.setTag(null);
        this.progressBar.setTag(null);
        this.priceLabel.setTag(null);
        this.priceCaption.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public DrugPriceDetailBinding(BindingComponent component, View view,
            ThemeTextView savingsValue, IxriLixTextView headerText, ThemeTextView priceValue,
            ConstraintLayout container, ProgressBar progressBar, ThemeTextView priceLabel,
            IxriLixTextView savingsLabel, IxriLixTextView priceCaption) {
        super(component, view, savingsValue, headerText, priceValue, container, progressBar, priceLabel,
                savingsLabel, priceCaption);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset while holding the lock, so a setter called during
            // this pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The values are read once into locals, so each branch below works from the same values.
        Integer price = mPrice;
        Integer savings = mSavings;
        Double discount = mDiscount;
        // 0x9 selects the price bit 0x1 together with the rebind-all bit 0x8.
        long priceDirtyFlags = dirtyFlags & 0x9L;
        int savingsVisibility = View.GONE;
        int mPriceMax = 0;
        boolean mPriceJavaLangObjectNull;
        int priceVisibility;
        if (priceDirtyFlags != 0L) {
            // read mPrice == null
            mPriceJavaLangObjectNull = price == null;
            if (priceDirtyFlags != 0L) {
                if (mPriceJavaLangObjectNull) {
                    dirtyFlags |= 0xa80L;
                } else {
                    dirtyFlags |= 0x540L;
                }
            }
            // read mPrice == null ? View.GONE : View.VISIBLE
            priceVisibility = mPriceJavaLangObjectNull ? View.GONE : View.VISIBLE;
        } else {
            priceVisibility = View.VISIBLE;
            mPriceJavaLangObjectNull = false;
        }
        // 0xa selects the savings bit 0x2 together with the rebind-all bit 0x8.
        long savingsDirtyFlags = dirtyFlags & 0xaL;
        String saving_rs;
        if (savingsDirtyFlags != 0L) {
            // The dollar format string from resources is filled with the raw savings value before
            // its null check is made.
            saving_rs = String.format(savingsValue.getResources().getString(com.ixrilix.cpp.R.string.value_with_doller_comma), savings);
            boolean savingsIsNull = savings == null;
            if (savingsDirtyFlags != 0L) {
                if (savingsIsNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // read mSavings == null ? View.GONE : View.VISIBLE
            if (!savingsIsNull) {
                // The savings views start as GONE and become VISIBLE only for a non-null savings
                // value.
                savingsVisibility = View.VISIBLE;
            }
        } else {
            savingsVisibility = View.VISIBLE;
            saving_rs = null;
        }
        long discountDirtyFlags = dirtyFlags & 0xcL;
        // read (int) mDiscount, null counts as 0
        int mHighValue = discountDirtyFlags != 0L ? (int) (discount == null ? 0.0 : discount.doubleValue()) : 0;
        long priceBindFlags = dirtyFlags & 0x9L;
        String price_rs;
        if (priceBindFlags != 0L) {
            // A null price is formatted as 0, although the same pass hides its value, label and
            // caption through priceVisibility.
            int priceRSJavaLangInteger3 = mPriceJavaLangObjectNull ? 0 : price.intValue();
            mPriceMax = BaseViewHolder2.safeUnbox(price);
            price_rs = String.format(priceValue.getResources().getString(com.ixrilix.cpp.R.string.value_with_doller_comma),
                    Integer.valueOf(priceRSJavaLangInteger3));
        } else {
            price_rs = null;
        }
        // The savings text and both savings views change together, so value and label are always
        // shown or hidden as a pair.
        if ((dirtyFlags & 0xaL) != 0L) {
            BindingAdapters.setText(this.savingsValue, saving_rs);
            this.savingsValue.setVisibility(savingsVisibility);
            this.savingsLabel.setVisibility(savingsVisibility);
        }
        if (priceBindFlags != 0L) {
            BindingAdapters.setText(this.priceValue, price_rs);
            this.priceValue.setVisibility(priceVisibility);
            // The bar's maximum comes from BaseViewHolder2.safeUnbox of the price, and its
            // progress comes from the discount, so each is refreshed under a different dirty bit.
            this.progressBar.setMax(mPriceMax);
            this.priceLabel.setVisibility(priceVisibility);
            this.priceCaption.setVisibility(priceVisibility);
        }
        // 0xc selects the discount bit 0x4 together with the rebind-all bit 0x8.
        if (discountDirtyFlags != 0L) {
            this.progressBar.setProgress(mHighValue);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void requestRebind() {
        synchronized (this) {
            // The flags are assigned rather than ORed, but 0x8 is in every mask, so the next pass
            // refreshes the price, savings and discount views alike.
            mDirtyFlags = 0x8L;
        }
        scheduleRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable sub-objects are bound, so a field change never marks this binding dirty.
        switch (localFieldId) { 
            default:
                return false;
        }
    }
    @Override
    public final void setSavings(Integer Savings) {
        this.mSavings = Savings;
        synchronized(this) {
            // Bit 0x2 feeds only the savings branch of executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        scheduleRebind();
    }
    @Override
    public final void setPrice(Integer Price) {
        this.mPrice = Price;
        synchronized(this) {
            // Bit 0x1 feeds the price branch: the price text, three visibilities and the bar's
            // maximum.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        scheduleRebind();
    }
    @Override
    public final void setDiscount(Double Discount) {
        this.mDiscount = Discount;
        synchronized(this) {
            // Bit 0x4 feeds only the progress update from the discount.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(100);
        scheduleRebind();
    }
}
