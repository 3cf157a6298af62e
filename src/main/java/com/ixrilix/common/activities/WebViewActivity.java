/*
 * Shows a content page in a WebView. onBeforeSetup reads the toolbar title and starts
 * WebViewLaunchTask. initViews reads the pre-login flag and content title, configures the WebView,
 * and asks the view model to load content for the page type found from that title. A
 * swipe-to-refresh listener is attached in onPostSetup. The options menu hides its share, cart and
 * notification items, and the toolbar item with the checked id acts as back.
 */
package com.ixrilix.common.activities;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseDataModel;

import garteto.ActionDispatcher;
import garteto.ActivityBinding;
import garteto.AppContext;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.CoroutineLauncher;
import garteto.DefaultWebChromeClient;
import garteto.HelpCenterViewModel;
import garteto.HelpCenterWebViewClient;
import garteto.ScreenViewModelProvider;
import garteto.SuspendBlock;
import garteto.ViewModelScope;
import garteto.WebViewLaunchTask;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyKt;
import kotlin.Lazy;

public final class WebViewActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    public String alias;
    public String contentTitle;
    /**
     * Set in initViews from the "preLogin" extra, and false when the intent has no extras.
     * isRegistrationScreen reports this value.
     */
    public boolean isPreLogin;
    public String pageTitle;
    /**
     * The view model is created on the first getViewModel call. NONE mode means it is
     * unsynchronized, so it is meant for the main thread.
     */
    public final Object viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ScreenViewModelProvider(21, this));

    public final HelpCenterViewModel getViewModel() {
        return (HelpCenterViewModel) ((Lazy) this.viewModelLazy).getValue();
    }

    @Override
    public final void onBeforeSetup() {
        String stringExtra = getIntent().getStringExtra("PAGE_TITLE");
        // A missing PAGE_TITLE becomes an empty title, so getToolbarTitle does not throw once this
        // method has run.
        if (stringExtra == null) {
            stringExtra = "";
        }
        this.pageTitle = stringExtra;
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new WebViewLaunchTask(this, null, 1), 3);
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_web_view;
    }

    @Override
    public final String getToolbarTitle() {
        // pageTitle is non-null only after onBeforeSetup. An earlier call reaches the
        // uninitialized-property exception below.
        String str = this.pageTitle;
        if (str != null) {
            return str;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tTitle");
        throw null;
    }

    @Override
    public final boolean isRegistrationScreen() {
        return this.isPreLogin;
    }

    @Override
    public final void initViews() {
        BaseBundle extras = getIntent().getExtras();
        this.isPreLogin = extras != null ? extras.getBoolean("preLogin") : false;
        // A missing WEB_CONTENT_TITLE extra becomes an empty string, which closes the screen
        // below.
        this.contentTitle = getIntent().hasExtra("WEB_CONTENT_TITLE") ? getIntent().getStringExtra("WEB_CONTENT_TITLE") : "";
        CoroutineLauncher.instance();
        String aliasName = CoroutineLauncher.getPreferences().getString("ALIAS_NAME", "");
        if (aliasName.length() != 0) {
            CoroutineLauncher.instance();
            CoroutineLauncher.getPreferences().getString("ALIAS_NAME", "");
        }
        // finish only schedules the close, so the rest of this method still runs. The WebView is
        // then configured with its cache and history cleared, JavaScript enabled and UTF-8 as the
        // default encoding.
        if (TextUtils.isEmpty(this.contentTitle)) {
            finish();
        }
        ((ActivityBinding) getRootBinding()).swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        ((ActivityBinding) getRootBinding()).webView.setWebChromeClient(new DefaultWebChromeClient());
        ((ActivityBinding) getRootBinding()).webView.setWebViewClient(new HelpCenterWebViewClient(this));
        ((ActivityBinding) getRootBinding()).webView.clearCache(true);
        ((ActivityBinding) getRootBinding()).webView.clearHistory();
        ((ActivityBinding) getRootBinding()).webView.getSettings().setJavaScriptEnabled(true);
        ((ActivityBinding) getRootBinding()).webView.setHorizontalScrollBarEnabled(false);
        ((ActivityBinding) getRootBinding()).webView.getSettings().setDefaultTextEncodingName("utf-8");
        setAppLabel("STATIC PAGE SCREEN");
        // If no web content matches the title, pageTypeId is null, and that null is passed into
        // the view-model coroutine as is.
        WebContentV2HeaderResponseDataModel webContentV2HeaderResponseDataModelFindWebContentByPageName = CommonUtils.findWebContentByPageName(this.contentTitle);
        HelpCenterViewModel viewModel = getViewModel();
        Integer pageTypeId = webContentV2HeaderResponseDataModelFindWebContentByPageName != null ? webContentV2HeaderResponseDataModelFindWebContentByPageName.getPageTypeId() : null;
        CoroutineLauncher.launch(ViewModelScope.getViewModelScope(viewModel), null, null, new SuspendBlock(viewModel, pageTypeId, null, 27), 3);
    }

    @Override
    public final void initData() {
    }

    /**
     * Attaches the refresh listener after setup has created the root binding that holds the swipe
     * layout.
     */
    @Override
    public final void onPostSetup() {
        ((ActivityBinding) getRootBinding()).swipeRefreshLayout.setOnRefreshListener(new ActionDispatcher(2, this));
    }

    @Override // android.app.Activity
    public final boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem menuItemFindItem = menu != null ? menu.findItem(R.id.action_share) : null;
        if (menu != null && menuItemFindItem != null) {
            menuItemFindItem.setVisible(false);
        }
        MenuItem menuItemFindItem2 = menu != null ? menu.findItem(R.id.action_cart) : null;
        if (menu != null && menuItemFindItem2 != null) {
            menuItemFindItem2.setVisible(false);
        }
        MenuItem menuItemFindItem3 = menu != null ? menu.findItem(R.id.action_notification) : null;
        if (menu != null && menuItemFindItem3 != null) {
            menuItemFindItem3.setVisible(false);
        }
        return true;
    }

    @Override // android.app.Activity
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only this item id routes to onBackPressed and is reported as handled. Every other item
        // goes to the default handling.
        if (item.getItemId() == 16908332) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
