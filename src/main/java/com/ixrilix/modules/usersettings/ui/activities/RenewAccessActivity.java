/*
 * Shows an existing access grant and lets the user pick a new duration and renew it or cancel.
 * initViews reads the request id, names, email and end date from the launching intent's extras and
 * copies them into the bound views. It also fills the duration spinner and hands spinner and
 * button events to listener objects built with this activity. initData subscribes one observer to
 * the grant state of a lazily resolved GrantAccessViewModel, using the same GrantAccessObserver
 * index as the grant screen.
 */
package com.ixrilix.modules.usersettings.ui.activities;

import android.os.BaseBundle;
import android.view.Menu;
import android.widget.ArrayAdapter;

import garteto.BaseActivity;
import garteto.DependentViewModel;
import garteto.GrantAccessViewModel;
import garteto.ItemSelectedListener;
import garteto.Lazies;
import garteto.LazyMode;
import garteto.LazyValue;
import androidx.lifecycle.MutableLiveData;
import garteto.NullChecks;
import androidx.lifecycle.LiveData;
import garteto.LiveDataObserver;
import garteto.RenewAccessBinding;
import garteto.RenewAccessClickListener;
import garteto.RenewAccessLazyInitializer;
import garteto.GrantAccessObserver;

public final class RenewAccessActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;
    /**
     * Index 0 resolves to a DependentViewModel, used here only to gate the end-date formatting.
     * Index 1 below resolves to a GrantAccessViewModel.
     */
    public final Object renewViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new RenewAccessLazyInitializer(this, 0));
    public final Object accessViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new RenewAccessLazyInitializer(this, 1));
    // The duration options of the spinner, read once from the resources.
    public final kotlin.Lazy<String[]> spinnerItems = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE,
            () -> getResources().getStringArray(com.ixrilix.cpp.R.array.access_duration_options));
    /**
     * Starts at 0, matching the spinner's initial setSelection(0).
     */
    public int selectedIndex;
    public String requestId;

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_usersettings_renew_access;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(com.ixrilix.cpp.R.string.toolbar_renew_access);
        return string;
    }

    @Override
    public final void initViews() {
        BaseBundle extras = getIntent().getExtras();
        // Throws here when the intent carries no extras at all, so every read below can rely on a
        // non-null bundle.
        NullChecks.checkNotNull(extras);
        // The explicit default makes a missing key give a null requestId rather than an error.
        requestId = extras.getString("aor_request_id", null);
        // These getString calls have no default, so a missing key yields null and the matching
        // view gets null text.
        String firstName = extras.getString("first_name");
        String lastName = extras.getString("last_name");
        String email = extras.getString("email_address");
        // The end date goes through the static DependentViewModel.formatDate, but only once the
        // renew view model resolves non-null; otherwise the field gets null.
        String endDate = extras.getString("end_date");
        ((RenewAccessBinding) getBinding()).firstNameText.setText(firstName);
        ((RenewAccessBinding) getBinding()).lastNameText.setText(lastName);
        ((RenewAccessBinding) getBinding()).emailText.setText(email);
        ((RenewAccessBinding) getBinding()).endDateText.setText(
                (DependentViewModel) ((kotlin.Lazy) renewViewModel$delegate).getValue() != null
                ? DependentViewModel.formatDate(endDate) : null);
        ((RenewAccessBinding) getBinding()).spinner.setOnItemSelectedListener(new ItemSelectedListener(5, this));
        // Same adapter setup as the grant screen: spinner_text for the closed spinner and
        // simple_spinner_dropdown for the open list, both over the lazily read duration options.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, com.ixrilix.cpp.R.layout.spinner_text,
                spinnerItems.getValue());
        adapter.setDropDownViewResource(com.ixrilix.cpp.R.layout.simple_spinner_dropdown);
        ((RenewAccessBinding) getBinding()).spinner.setAdapter(adapter);
        ((RenewAccessBinding) getBinding()).spinner.setSelection(0);
        ((RenewAccessBinding) getBinding()).renewButton.setOnClickListener(new RenewAccessClickListener(this, 0));
        ((RenewAccessBinding) getBinding()).cancelButton.setOnClickListener(new RenewAccessClickListener(this, 1));
    }

    @Override
    public final void initData() {
        // The subscription is skipped without error when the view model or its grantState LiveData
        // is null.
        GrantAccessViewModel grantAccessViewModel = (GrantAccessViewModel) ((kotlin.Lazy) accessViewModel$delegate).getValue();
        if (grantAccessViewModel != null) {
            LiveData renewState = (MutableLiveData) grantAccessViewModel.grantState.getValue();
            if (renewState != null) {
                GrantAccessObserver observer = new GrantAccessObserver(this, 1);
                // Bound to this activity's lifecycle, so LiveData removes the observer once the
                // activity is destroyed.
                renewState.observe(this, new LiveDataObserver(observer, 24));
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true but adds no items to the menu.
        return true;
    }
}
