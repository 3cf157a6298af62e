package garteto;

import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.ixrilix.common.activities.WebViewActivity;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.autorefill.views.activities.AutoRefillConfirmationActivity;

/**
 * The "JSInterface" object of the auto refill terms text: its navigate() script calls
 * navigateToTermsAndConditionScreen, which opens the terms page in WebViewActivity the way the
 * login screen's terms link does.
 */
public final class JsBridge {
    public final AutoRefillConfirmationActivity activity;

    public JsBridge(AutoRefillConfirmationActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void navigateToTermsAndConditionScreen() {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("WEB_CONTENT_TITLE", "Terms and Conditions");
        intent.putExtra("PAGE_TITLE", activity.getString(R.string.terms_of_use));
        activity.startActivity(intent);
    }
}
