/*
 * Abstract binding base that keeps a header text, two web views, an accept button and an agree
 * check box from the inflated layout.
 */
package garteto;

import android.view.View;
import android.webkit.WebView;

import com.ixrilix.common.component.theme.ThemeButton;
import com.ixrilix.common.component.theme.ThemeCheckBox;
import com.ixrilix.common.component.theme.ThemeTextView;

public abstract class WebContentBinding extends BaseViewHolder2 {
    public final ThemeButton acceptButton;
    public final ThemeCheckBox agreeCheckBox;
    public final WebView contentWebView;
    public final ThemeTextView headerText;
    public final WebView termsWebView;

    public WebContentBinding(BindingComponent bindingComponent, View view, ThemeTextView themeTextView, WebView webView, ThemeButton themeButton, ThemeCheckBox themeCheckBox, WebView termsView) {
        // The base receives 0 first, then the root view and binding component; each view reference
        // is then stored unchanged.
        super(0, view, bindingComponent);
        this.headerText = themeTextView;
        this.contentWebView = webView;
        this.acceptButton = themeButton;
        this.agreeCheckBox = themeCheckBox;
        this.termsWebView = termsView;
    }
}
