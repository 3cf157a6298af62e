/*
 * Abstract view binding for a benefits panel: the constructor takes the root view plus nine child
 * views and keeps each in a final field, while subclasses implement the enabled, loading and
 * show-benefits setters that drive those views. The hasData, isExpanded and isLoading flags and
 * viewModel are plain mutable state with no logic here.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCircleProgressBar;
import com.ixrilix.modules.futurebenefits.FutureBenefitsView;

public abstract class BenefitsBaseBinding extends BaseViewHolder2 {
    public boolean hasData;
    public boolean isExpanded;
    public boolean isLoading;
    public final ThemeButton button;
    public final IxriLixTextView titleView;
    public BenefitsViewModel viewModel;
    public final ThemeCircleProgressBar progressBar;
    public final FutureBenefitsView benefitsView;
    public final LinearLayout actionsLayout;
    public final LinearLayout contentLayout;
    public final LinearLayout footer;
    public final LinearLayout header;
    public final NestedScrollView scrollView;

    public abstract void setEnabled(boolean z);

    public abstract void setLoading(boolean z);

    public abstract void setShowBenefits(boolean z);

    /**
     * Argument order differs from field order: the first LinearLayout becomes header, the second
     * footer, the third actionsLayout and the fourth contentLayout, so callers must pass the
     * layouts in exactly this sequence.
     */
    public BenefitsBaseBinding(BindingComponent bindingComponent, View view, ThemeCircleProgressBar themeCircleProgressBar, ThemeButton themeButton, LinearLayout linearLayout, IxriLixTextView ixriLixTextView, LinearLayout linearLayout2, FutureBenefitsView futureBenefitsView, LinearLayout linearLayout3, LinearLayout linearLayout4, NestedScrollView nestedScrollView) {
        super(0, view, bindingComponent);
        this.progressBar = themeCircleProgressBar;
        this.button = themeButton;
        this.header = linearLayout;
        this.titleView = ixriLixTextView;
        this.footer = linearLayout2;
        this.benefitsView = futureBenefitsView;
        this.actionsLayout = linearLayout3;
        this.contentLayout = linearLayout4;
        this.scrollView = nestedScrollView;
    }
}
