/*
 * Shows a confirmation screen that switches a prescription's auto-refill on or off, with the
 * variant picked by the "scenario" integer extra. initViews copies the intent extras into fields,
 * may first open the add-payment screen, and then calls bindScenario. bindScenario fills in the
 * title, the HTML message and the button text, and decides whether the terms web view and checkbox
 * appear and whether the accept button starts enabled. initData observes four view-model LiveData
 * events, and submitAutoRefill hands a single update request to the view model. Both finishing
 * paths return the launching extras plus "position" to the caller.
 */
package com.ixrilix.modules.autorefill.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.autorefill.models.ManageAutoRefill;
import com.ixrilix.modules.autorefill.network.UpdateAutoRefillRequest;
import com.ixrilix.modules.useraccount.views.activities.AddPaymentActivity;

import java.util.ArrayList;

import garteto.AutoRefillLazyResolver;
import garteto.AutoRefillViewModel;
import garteto.BaseActivity;
import garteto.ChannelType;
import garteto.ChannelTypeMap;
import garteto.CheckedChangeHandler;
import garteto.ClickHandler;
import garteto.CoroutineLauncher;
import garteto.ExtraFields;
import garteto.JsBridge;
import garteto.Lazies;
import garteto.LazyMode;
import garteto.LazyValue;
import garteto.LiveDataObserver;
import garteto.ManageAutoRefill2;
import garteto.NullChecks;
import androidx.lifecycle.LiveData;
import garteto.Prescription2;
import garteto.ResultObserver;
import garteto.SettingsRepository;
import garteto.StringConcat;
import garteto.SuspendBlock;
import garteto.ValueHolder5;
import garteto.ViewModelScope;
import garteto.WebContentBinding;

public final class AutoRefillConfirmationActivity extends BaseActivity {

    /**
     * Has the same value as Activity.RESULT_CANCELED. It is sent by cancelAndFinish, and
     * onActivityResult also compares against it to decide when to just finish.
     */
    public static final int RESULT_CODE_CANCELED = 0;
    /**
     * Read from the "position" extra, defaulting to -1, and echoed back in both result intents so
     * the caller can tell which item this screen was about.
     */
    public int position;
    /**
     * submitAutoRefill takes the rx id from here when this is non-null and from cart otherwise, so
     * at least one of the two must have arrived as a parcelable extra.
     */
    public Prescription2 prescriptions;
    public ManageAutoRefill cart;
    /**
     * The launching intent's bundle; onActivityResult adds "is_card_available" to it, and it is
     * forwarded whole in every result intent.
     */
    public Bundle extras;
    public ChannelType scenario;


    /**
     * Each resolver gets its own index (0, 1, 2); only the first lazy is read in this class,
     * through getViewModel.
     */
    public final Object viewModelLazy = Lazies.lazy(LazyMode.NONE, new AutoRefillLazyResolver(this, 0));
    public final Object helperLazy = Lazies.lazy(LazyMode.NONE, new AutoRefillLazyResolver(this, 1));
    public final Object thirdLazy = Lazies.lazy(LazyMode.NONE, new AutoRefillLazyResolver(this, 2));


    public final AutoRefillViewModel getViewModel() {
        return (AutoRefillViewModel) ((kotlin.Lazy) viewModelLazy).getValue();
    }

    @Override
    public final int getLayoutResId() {
        return R.layout.activity_autorefill_confirmation;
    }


    @Override
    public final String getToolbarTitle() {
        // Returns no title here; bindScenario sets the real title from the scenario's dialog
        // content.
        return null;
    }

    @Override
    public final void initViews() {
        extras = getIntent().getExtras();
        // The "scenario" int indexes the ChannelType entries array, so 2 selects the third entry;
        // a missing key gives entry 0, and an index past the last entry throws.
        scenario = ((ChannelType[]) CoroutineLauncher.toTypedArray(ChannelType.ENTRIES, new ChannelType[0]))[extras.getInt("scenario", 0)];
        int ordinal = scenario.ordinal();
        // For ordinals 1, 3 and 5 the add-payment screen opens first with request code 204, and
        // the rest of initViews still runs so this screen is bound underneath.
        if (ordinal == 1 || ordinal == 3 || ordinal == 5) {
            Intent intent = new Intent(AutoRefillConfirmationActivity.this, AddPaymentActivity.class);
            intent.putExtra("change_state", "add_new_card");
            intent.putExtra("origin", "auto_refill");
            startActivityForResult(intent, 204);
        }
        position = extras.getInt("position", -1);
        prescriptions = extras.getParcelable("auto_refill_prescriptions");
        cart = extras.getParcelable("auto_refill_cart");

        // Must run after scenario and extras are assigned, because bindScenario reads both.
        bindScenario();
        AutoRefillViewModel viewModel = getViewModel();
        viewModel.getClass();
        // Starts the same view-model job that onActivityResult launches again after a card is
        // added.
        CoroutineLauncher.launch(ViewModelScope.get(viewModel), null, null, new SuspendBlock(viewModel, this, null, 2), 3);


        // The primary colour hex from settings is spliced between the two literal halves to colour
        // the link; tapping the span runs navigate(), which calls the bridge registered below.
        final String src = StringConcat.concat("<html><head><script type=\"text/javascript\"> function navigate() { JSInterface.navigateToTermsAndConditionScreen(); } </script><style> p { margin:0px; padding:0px; color: #6d6e71; font-family:sans-serif} .terms_and_conditions{ font-family:sans-serif ;color:",
                ((SettingsRepository) getViewModel().getDialogCallbackSource()).getPrimaryColorHex(),
                " ; font-weight: bold;font-size: small; margin:5px}</style> </head><body><p>I have read and agree to the Auto Refill Program<span class=\"terms_and_conditions\" onclick=\"navigate()\">Terms &amp; Conditions</font></p></body></html>");
        // JavaScript is switched on and the bridge is registered as "JSInterface" before the page
        // loads, because the page's script calls that exact name.
        JsBridge jsBridge = new JsBridge(this);
        WebSettings settings = ((WebContentBinding) getRootBinding()).termsWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        ((WebContentBinding) getRootBinding()).termsWebView.addJavascriptInterface(jsBridge, "JSInterface");
        ((WebContentBinding) getRootBinding()).contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        ((WebContentBinding) getRootBinding()).termsWebView.setBackgroundColor(0);
        ((WebContentBinding) getRootBinding()).termsWebView.loadDataWithBaseURL(null, src, "text/html", "utf-8", null);

        ((WebContentBinding) getRootBinding()).acceptButton.setOnClickListener(new ClickHandler(this, 0));
        ((WebContentBinding) getRootBinding()).agreeCheckBox.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
        ((WebContentBinding) getRootBinding()).headerText.setOnClickListener(new ClickHandler(this, 1));

    }


    @Override
    public final void initData() {
        final AutoRefillViewModel vm = getViewModel();
        // Each of the four holders is created on demand before observe is called, so observe never
        // receives null; every event gets a ResultObserver with its own index from 0 to 3.
        if (vm.onCancelRefill == null) {
            vm.onCancelRefill = new ValueHolder5();
        }
        LiveData cancel = vm.onCancelRefill;
        NullChecks.checkNotNull(cancel);
        // The observer is bound to this activity's lifecycle, so it stops receiving updates once
        // the screen is destroyed.
        cancel.observe(this, new LiveDataObserver(new ResultObserver(this, 0), 2));
        AutoRefillViewModel turnOnViewModel = getViewModel();
        if (turnOnViewModel.onTurnOnConfirmed == null) {
            turnOnViewModel.onTurnOnConfirmed = new ValueHolder5();
        }
        LiveData turnOn = turnOnViewModel.onTurnOnConfirmed;
        if (turnOn != null) {
            turnOn.observe(this, new LiveDataObserver(new ResultObserver(this, 1), 2));
        }
        AutoRefillViewModel removeViewModel = getViewModel();
        if (removeViewModel.onRemoveFromCart == null) {
            removeViewModel.onRemoveFromCart = new ValueHolder5();
        }
        LiveData remove = removeViewModel.onRemoveFromCart;
        if (remove != null) {
            remove.observe(this, new LiveDataObserver(new ResultObserver(this, 2), 2));
        }
        AutoRefillViewModel turnOffViewModel = getViewModel();
        if (turnOffViewModel.onTurnOffConfirmed == null) {
            turnOffViewModel.onTurnOffConfirmed = new ValueHolder5();
        }
        LiveData turnOff = turnOffViewModel.onTurnOffConfirmed;
        NullChecks.checkNotNull(turnOff);
        turnOff.observe(this, new LiveDataObserver(new ResultObserver(this, 3), 2));
    }


    /**
     * Builds a single request whose flag is the opposite of the prescription's current enabled
     * state. For example, enabled=true sends false; with no prescription, the cart's rx id is sent
     * with true. The request then goes to showTurnOffDialog together with onCancelRefill, whose
     * observer was registered in initData.
     */
    public final void submitAutoRefill() {
        ArrayList<UpdateAutoRefillRequest> arrayList = new ArrayList<>();
        Prescription2 prescription = this.prescriptions;
        boolean isDiffers = false;
        if (prescription != null) {
            ManageAutoRefill2 manageAutoRefill = prescription.manageAutoRefill;
            if (manageAutoRefill != null && manageAutoRefill.enabled) {
                isDiffers = true;
            }
        }
        arrayList.add(new UpdateAutoRefillRequest(prescription != null ? prescription.rxId : cart.getRxId(), !isDiffers));
        getViewModel().showTurnOffDialog(arrayList, getViewModel().onCancelRefill);
    }

    /**
     * putExtras copies every key from the launching bundle onto the intent, so the caller gets
     * back all it sent plus "position".
     */
    public final void cancelAndFinish() {
        Intent cancel = new Intent();
        cancel.putExtra("position", position);

        cancel.putExtras(extras);
        setResult(RESULT_CODE_CANCELED, cancel);
        finish();
    }

    public final void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("position", position);
        intent.putExtras(extras);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Enabled uses the settings' primary colour; disabled greys the button with secondary_gray and
     * blocks clicks.
     */
    public final void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            ((WebContentBinding) getRootBinding()).acceptButton.setBackgroundColor(((SettingsRepository) getViewModel().getDialogCallbackSource()).getPrimaryColor());
            ((WebContentBinding) getRootBinding()).acceptButton.setEnabled(true);
            return;
        }
        Context applicationContext = getApplicationContext();
        ((WebContentBinding) getRootBinding()).acceptButton.setBackgroundColor(applicationContext.getColor(R.color.secondary_gray));
        ((WebContentBinding) getRootBinding()).acceptButton.setEnabled(false);
    }

    /**
     * Builds the title, message and button text from the scenario and extras; a null message is
     * loaded as an empty page.
     */
    public final void bindScenario() {
        AutoRefillViewModel viewModel = getViewModel();
        ChannelType currentScenario = scenario;
        Bundle currentExtras = extras;
        NullChecks.checkNotNull(currentExtras);
        viewModel.getClass();
        ExtraFields extraEvaluation = AutoRefillViewModel.buildDialogContent(this, currentScenario, currentExtras);
        setToolbarTitle(extraEvaluation.title);
        ((WebContentBinding) getRootBinding()).contentWebView.getSettings().setDefaultTextEncodingName("utf-8");
        ((WebContentBinding) getRootBinding()).contentWebView.setBackgroundColor(0);
        WebView webView = ((WebContentBinding) getRootBinding()).contentWebView;
        String str = extraEvaluation.message;
        if (str == null) {
            str = "";
        }
        webView.loadDataWithBaseURL(null, str, "text/html", "utf-8", null);
        ((WebContentBinding) getRootBinding()).acceptButton.setText(extraEvaluation.button);
        ChannelType shownScenario = scenario;
        // The switch map turns the scenario's ordinal into a case index, with -1 for a null
        // scenario; cases 1 to 4 never show the terms and leave the button enabled.
        int index = shownScenario == null ? -1 : ChannelTypeMap.$SwitchMap$garteto$ChannelType[shownScenario.ordinal()];
        if (index == 1 || index == 2 || index == 3 || index == 4) {
            ((WebContentBinding) getRootBinding()).termsWebView.setVisibility(View.GONE);
            ((WebContentBinding) getRootBinding()).agreeCheckBox.setVisibility(View.GONE);
            setSubmitEnabled(true);
            return;
        }
        Bundle bundle = extras;
        // For other cases the terms and checkbox are shown, and the button disabled, only when
        // "is_checked" is true (or there are no extras) and the stored
        // "auto_refill_terms_and_condition" preference is still false. For example,
        // is_checked=false skips straight to hiding the terms.
        if (bundle == null || bundle.getBoolean("is_checked")) {
            AutoRefillViewModel prefsViewModel = getViewModel();
            prefsViewModel.getClass();
            CoroutineLauncher.instance().getClass();
            if (!CoroutineLauncher.getDefaultPreferences().getBoolean("auto_refill_terms_and_condition", false)) {
                ((WebContentBinding) getRootBinding()).termsWebView.setVisibility(View.VISIBLE);
                ((WebContentBinding) getRootBinding()).agreeCheckBox.setVisibility(View.VISIBLE);
                setSubmitEnabled(false);
                return;
            }
        }
        ((WebContentBinding) getRootBinding()).termsWebView.setVisibility(View.GONE);
        ((WebContentBinding) getRootBinding()).agreeCheckBox.setVisibility(View.GONE);
        setSubmitEnabled(true);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from any launched screen, including add-payment, closes this screen
        // too.
        if (resultCode == RESULT_CODE_CANCELED) {
            finish();
        } else if (resultCode == 204) {
            Bundle bundle = extras;
            NullChecks.checkNotNull(bundle);
            bundle.putBoolean("is_card_available", true);
            ChannelType[] entries = (ChannelType[]) CoroutineLauncher.toTypedArray(ChannelType.ENTRIES, new ChannelType[0]);
            AutoRefillViewModel viewModel = getViewModel();
            Bundle extrasBundle = extras;
            NullChecks.checkNotNull(extrasBundle);
            viewModel.getClass();
            scenario = entries[AutoRefillViewModel.resolveCaseIndex(extrasBundle)];
            AutoRefillViewModel refreshViewModel = getViewModel();
            refreshViewModel.getClass();
            CoroutineLauncher.launch(ViewModelScope.get(refreshViewModel), null, null, new SuspendBlock(refreshViewModel, this, null, 2), 3);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back always ends through cancelAndFinish, so the caller receives the cancelled code
        // along with the original extras.
        cancelAndFinish();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated; returning true only keeps the options menu active for the home item
        // below.
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar home item cancels the same way Back does.
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        cancelAndFinish();
        return true;
    }


}
