/*
 * Holds a benefit card layout's logos, container and text views as final fields, and hands the
 * root view and binding component to BaseViewHolder2.
 */
package garteto;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable;

public abstract class BenefitCardContentBinding extends BaseViewHolder2 {
    public final LinearLayout cardContainer;
    public final IxriLixTextView copayText;
    public final IxriLixTextView effectiveDate;
    public final IxriLixTextView footerText;
    public final ThemeTextView groupName;
    public final IxriLixTextView memberName;
    public final IxriLixTextView memberNameLabel;
    public final IxriLixTextView memberNumber;
    public final ThemeTextViewWithDrawable planName;
    /**
     * The constructor does not set this field, so it stays null until something assigns it.
     */
    public Prescription2 prescription;
    public final ImageView primaryLogo;
    public final ImageView secondaryLogo;
    public final ThemeTextViewWithDrawable refreshLayout;

    /**
     * After the component and root view, the arguments run in this order: the two logos, the
     * container, member name and label, plan name, member number, effective date, refresh view,
     * group name, copay and footer. Callers must keep this order because several arguments share a
     * type, and the compiler would accept them swapped.
     */
    public BenefitCardContentBinding(BindingComponent bindingComponent, View view, ImageView imageView, ImageView imageView2, LinearLayout linearLayout, IxriLixTextView ixriLixTextView, IxriLixTextView ixriLixTextView2, ThemeTextViewWithDrawable themeTextViewWithDrawable, IxriLixTextView ixriLixTextView3, IxriLixTextView ixriLixTextView4, ThemeTextViewWithDrawable themeTextViewWithDrawable2, ThemeTextView themeTextView, IxriLixTextView ixriLixTextView5, IxriLixTextView ixriLixTextView6) {
        super(0, view, bindingComponent);
        this.primaryLogo = imageView;
        this.secondaryLogo = imageView2;
        this.cardContainer = linearLayout;
        this.memberName = ixriLixTextView;
        this.memberNameLabel = ixriLixTextView2;
        this.memberNumber = ixriLixTextView3;
        this.effectiveDate = ixriLixTextView4;
        this.planName = themeTextViewWithDrawable;
        this.refreshLayout = themeTextViewWithDrawable2;
        this.groupName = themeTextView;
        this.copayText = ixriLixTextView5;
        this.footerText = ixriLixTextView6;
    }
}
