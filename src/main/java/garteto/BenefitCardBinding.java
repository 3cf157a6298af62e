/*
 * Holds the benefit card screen's views and the values its layout shows. Each view is resolved
 * before the constructor, which keeps it in a final field. The values sit in public mutable fields
 * and are changed through abstract setters, so each concrete binding decides how a new value
 * reaches the views. This class only stores the views and hands the root and component to the base
 * binding.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData;

/**
 * Binding base of benifit_highlights_activity (BenefitCardFragmentBinding fills it): the card's
 * views and the variables the layout binds.
 */
public abstract class BenefitCardBinding extends BaseViewHolder2 {
    public final IxriLixTextView primaryName;
    public final ImageView primaryLogo;
    public final ImageView secondaryLogo;
    public final IxriLixTextView memberNameText;
    public final IxriLixTextView primaryNameLabel;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final TextView memberNumberText;
    public final TextView rxBinText;
    public final TextView rxGrpText;
    public final TextView rxPcnText;
    public final ThemeTextView titleText;
    /**
     * Backing fields for the layout's variables. They start null and nothing in this class writes
     * them, so until a concrete binding's setters run, the views show none of these values.
     */
    public String title;
    public String rxPcn;
    public String rxGrp;
    public String rxBin;
    public String primaryNameValue;
    public BenefitCardResponseData benefitCardData;
    public String callLabel;
    public String callNumber;
    public String planName;

    protected BenefitCardBinding(Object bindingComponent, View root, IxriLixTextView primaryName, ImageView primaryLogo, ImageView secondaryLogo, IxriLixTextView memberNameText, IxriLixTextView primaryNameLabel, SwipeRefreshLayout swipeRefreshLayout, TextView memberNumberText, TextView rxBinText, TextView rxGrpText, TextView rxPcnText, ThemeTextView titleText) {
        // A local field count of zero tells the base binding that this layout watches no
        // observable objects. New values therefore arrive only through the setter calls below.
        super(0, root, bindingComponent);
        this.primaryName = primaryName;
        this.primaryLogo = primaryLogo;
        this.secondaryLogo = secondaryLogo;
        this.memberNameText = memberNameText;
        this.primaryNameLabel = primaryNameLabel;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.memberNumberText = memberNumberText;
        this.rxBinText = rxBinText;
        this.rxGrpText = rxGrpText;
        this.rxPcnText = rxPcnText;
        this.titleText = titleText;
    }

    /**
     * The card data and each string value have their own setter, so a single value can be changed
     * without passing the whole response again.
     */
    public abstract void setBenefitCardData(BenefitCardResponseData benefitCardData);

    public abstract void setRxPcn(String rxPcn);

    public abstract void setRxGrp(String rxGrp);

    public abstract void setRxBin(String rxBin);

    public abstract void setTitle(String title);

    public abstract void setPrimaryNameValue(String primaryNameValue);

    public abstract void setCallLabel(String callLabel);

    public abstract void setCallNumber(String callNumber);

    public abstract void setPlanName(String planName);
}
