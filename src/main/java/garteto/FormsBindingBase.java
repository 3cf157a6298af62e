/*
 * Abstract binding base that fixes four view references at construction: a submit button, a title
 * text view, a ViewMoreHolder include and a LinearLayout container. It passes the root view and
 * component to BaseViewHolder2 with 1 as the first argument.
 */
package garteto;

import android.view.View;
import android.widget.LinearLayout;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class FormsBindingBase extends BaseViewHolder2 {
    public final ThemeButton submitButton;
    public final ThemeTextView titleView;
    public final ViewMoreHolder viewMore;
    public final LinearLayout container;

    public FormsBindingBase(BindingComponent bindingComponent, View view, ThemeButton themeButton, ThemeTextView themeTextView, ViewMoreHolder viewMoreHolder, LinearLayout linearLayout) {
        super(1, view, bindingComponent);
        this.submitButton = themeButton;
        this.titleView = themeTextView;
        this.viewMore = viewMoreHolder;
        this.container = linearLayout;
    }
}
