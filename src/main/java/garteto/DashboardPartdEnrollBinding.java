package garteto;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;

/**
 * Binding base of partd_benefit_progress_layout (DrugPriceDetailBinding fills it): the progress
 * bar with its price and savings labels, and the variables the layout binds.
 */
public abstract class DashboardPartdEnrollBinding extends BaseViewHolder2 {
    public final ThemeTextView savingsValue;
    public final IxriLixTextView progressText;
    public final ThemeTextView priceValue;
    public final ConstraintLayout progressLayout;
    public final ProgressBar progressBar;
    public final ThemeTextView priceLabel;
    public final IxriLixTextView savingsLabel;
    public final IxriLixTextView priceCaption;
    public Integer mPrice;
    public Integer mSavings;
    public Double mDiscount;

    protected DashboardPartdEnrollBinding(Object bindingComponent, View root, ThemeTextView savingsValue, IxriLixTextView progressText, ThemeTextView priceValue, ConstraintLayout progressLayout, ProgressBar progressBar, ThemeTextView priceLabel, IxriLixTextView savingsLabel, IxriLixTextView priceCaption) {
        super(0, root, bindingComponent);
        this.savingsValue = savingsValue;
        this.progressText = progressText;
        this.priceValue = priceValue;
        this.progressLayout = progressLayout;
        this.progressBar = progressBar;
        this.priceLabel = priceLabel;
        this.savingsLabel = savingsLabel;
        this.priceCaption = priceCaption;
    }

    public abstract void setSavings(Integer savings);

    public abstract void setPrice(Integer price);

    public abstract void setDiscount(Double discount);

    /** The limit, the bar's maximum (setPrice), as the Part D overview sets it. */
    public void setLimits(Integer limits) {
        setPrice(limits);
    }

    /** The amount reached, the bar's progress (setDiscount), as the Part D overview sets it. */
    public void setAmounts(Double amounts) {
        setDiscount(amounts);
    }

    /** The total limit (setSavings), as the Part D overview sets it. */
    public void setTotalLimits(Integer totalLimits) {
        setSavings(totalLimits);
    }
}
