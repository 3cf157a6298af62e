/*
 * Sets up the phone-number screen for alert notifications and reloads its data. On creation,
 * initViews reads the FROM, selected_number and from_notification_settings extras and prepares the
 * recycler view. Then either a coroutine is launched on the main dispatcher or the account view
 * model is asked to load user info. initData always launches a second coroutine in the lifecycle
 * scope. A result with request 400 and result 401 marks the screen as adding a phone and repeats
 * the same reload choice. getEventName turns the from and isAddingPhone state into an
 * analytics-style event name.
 */
package com.ixrilix.modules.alertsnotification.views.activities;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.MapsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.MainCoroutineDispatcher;

import garteto.AppContainer;
import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import garteto.CoroutineTaskLambda2;
import garteto.Dispatchers;
import garteto.DividerDecoration;
import garteto.InitDataLambda;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyKt;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.NotificationClickListener;
import garteto.NotificationPhonesBinding;
import kotlin.Pair;
import garteto.StringUtils;
import garteto.StringUtils2;

public final class NotificationPhonesActivity extends BaseActivity {
    public static final int DEFAULT_REQUEST_CODE = 0;
    public final Object viewModel;
    /**
     * Starts false and is set true only by a 400/401 activity result; getEventName uses it to pick
     * the "add_" name over the "change_" name.
     */
    public boolean isAddingPhone;
    /**
     * Maps numeric type codes held as strings to labels, from "1" to "HOME" through "11" to
     * "ALTERNATE".
     */
    public final Object phoneTypes;
    /**
     * Never null: it starts as "" and initViews replaces it with the FROM extra, or "" when that
     * extra is missing.
     */
    public String from;
    public String selectedNumber;
    public Boolean fromNotificationSettings;
    public Long pendingId;
    public String pendingPhone;

    public NotificationPhonesActivity() {
        viewModel = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider(8, this));
        phoneTypes = MapsKt.mapOf(new Pair("1", "HOME"), new Pair("2", "DAY PHONE"), new Pair("3", "EVENING PHONE"), new Pair("4", "WORK"), new Pair("5", "TEMPORARY"), new Pair("6", "PAGER"), new Pair("7", "FAX"), new Pair("8", "MOBILE"), new Pair("9", "BEEPER"), new Pair("10", "TEXT PAGER"), new Pair("11", "ALTERNATE"));
        from = "";
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(com.ixrilix.cpp.R.string.change_phone_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.notification_phones_activity;
    }

    @Override
    public final void onPostSetup() {
        ((NotificationPhonesBinding) getRootBinding()).addPhoneButton.setOnClickListener(new NotificationClickListener(this, 0));
        ((NotificationPhonesBinding) getRootBinding()).saveButton.setOnClickListener(new NotificationClickListener(this, 1));
    }

    @Override
    public final void initViews() {
        String string;
        BaseBundle extras = getIntent().getExtras();
        // A missing extras bundle and a missing FROM key both end up as "".
        if (extras == null || (string = extras.getString("FROM")) == null) {
            string = "";
        }
        from = string;
        BaseBundle extras2 = getIntent().getExtras();
        String string2 = extras2 != null ? extras2.getString("selected_number") : null;
        // A blank number counts as no selection
        selectedNumber = string2 == null || StringUtils.isBlank(string2) ? null : string2;
        BaseBundle extras3 = getIntent().getExtras();
        // FALSE when the intent has no extras; otherwise the flag, which defaults to false when
        // the key is absent.
        fromNotificationSettings = extras3 != null ? Boolean.valueOf(extras3.getBoolean("from_notification_settings", false)) : Boolean.FALSE;
        ((NotificationPhonesBinding) getRootBinding()).phonesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ((NotificationPhonesBinding) getRootBinding()).phonesRecyclerView.addItemDecoration(new DividerDecoration(this));
        // Coming from notification settings launches the coroutine and returns early, so
        // loadUserInfo is not called on that path.
        if (Intrinsics.areEqual(fromNotificationSettings, Boolean.TRUE)) {
            MainCoroutineDispatcher mainDispatcher = Dispatchers.main;
            InitDataLambda initDataLambda = new InitDataLambda(this, null, 21);
            CoroutineLauncher.launch(AppContainer.lifecycleScope(this), mainDispatcher, null, initDataLambda, 2);
            return;
        }
        getAccountViewModel().loadUserInfo();
    }

    @Override
    public final void initData() {
        // Runs on every setup regardless of which branch initViews took.
        CoroutineLauncher.launch(AppContainer.lifecycleScope(this), null, null, new CoroutineTaskLambda2(this, null, 1), 3);
    }

    public final String getEventName() {
        boolean isPhone = Intrinsics.areEqual(from, "PHONE");
        // Example: from "SMS" with isAddingPhone false gives "change_sms_phone_no"; from "PHONE"
        // with it true gives "add_automated_call_phone_no"; any other from, including "", gives
        // null.
        return isPhone ? this.isAddingPhone ? "add_automated_call_phone_no" : "change_automated_call_phone_no" : Intrinsics.areEqual(from, "SMS") ? this.isAddingPhone ? "add_sms_phone_no" : "change_sms_phone_no" : null;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request/result pair is only passed to super.
        if (requestCode == 400 && resultCode == 401) {
            try {
                this.isAddingPhone = true;
                BaseBundle extras = data != null ? data.getExtras() : null;
                // The flag is read from the returned data intent, not the launching intent, and
                // overwrites the field; a null data gives FALSE.
                fromNotificationSettings = extras != null ? Boolean.valueOf(extras.getBoolean("from_notification_settings", false)) : Boolean.FALSE;
                if (fromNotificationSettings.equals(Boolean.TRUE)) {
                    MainCoroutineDispatcher mainDispatcher = Dispatchers.main;
                    // Unlike initViews, this launches in a fresh CoroutineScope built on
                    // Dispatchers.DEFAULT rather than the lifecycle scope, with the main
                    // dispatcher as context.
                    CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.DEFAULT), mainDispatcher, null, new InitDataLambda(this, null, 21), 2);
                    return;
                }
                getAccountViewModel().loadUserInfo();
            } catch (Exception e) {
                e.toString();
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar home/up item closes the screen; other items go to super.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        super.onCreateOptionsMenu(menu);
        return true;
    }

    /**
     * Builds a new list holding only the phones whose type matches "MOBILE" under
     * StringUtils2.equals with its flag set to true. Phones with a null type are skipped before
     * comparing. The input list is not modified, and an empty input gives an empty list.
     */
    public static final ArrayList access$filterMobilePhones(
            NotificationPhonesActivity notificationPhonesActivity, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            Object next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            UserInfoConsumerPhoneModel userInfoConsumerPhoneModel = (UserInfoConsumerPhoneModel) next;
            if (userInfoConsumerPhoneModel.getType() != null && StringUtils2.equals(userInfoConsumerPhoneModel.getType(), "MOBILE", true)) {
                arrayList2.add(userInfoConsumerPhoneModel);
            }
        }
        return arrayList2;
    }
}
