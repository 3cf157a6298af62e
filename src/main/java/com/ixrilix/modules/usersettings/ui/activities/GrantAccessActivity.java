/*
 * Shows a confirmation screen where the user lets another person view their profile for a duration
 * picked in a spinner. Confirm, cancel and spinner events go to listener objects built with this
 * activity. The base activity gets its layout and toolbar title from the two getters. initViews
 * fills the message and spinner and reads the request id from the launching intent. initData
 * subscribes observers to state held by two lazily resolved view models, which differ only in the
 * index passed to GrantAccessLazyInitializer.
 */
package com.ixrilix.modules.usersettings.ui.activities;

import android.os.BaseBundle;
import android.view.Menu;
import android.widget.ArrayAdapter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.Arrays;

import kotlin.Lazy;

import garteto.AccessViewModel;
import garteto.BaseActivity;
import garteto.GrantAccessBinding;
import garteto.GrantAccessClickListener;
import garteto.GrantAccessLazyInitializer;
import garteto.GrantAccessObserver;
import garteto.GrantAccessViewModel;
import garteto.ItemSelectedListener;
import garteto.Lazies;
import garteto.LazyMode;
import garteto.LiveDataObserver;
import garteto.NullChecks;

public final class GrantAccessActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;
    /**
     * Index 0 resolves in initData to an AccessViewModel, and index 1 below to a
     * GrantAccessViewModel, so the field names and cast types do not line up.
     */
    public final Object profileViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new GrantAccessLazyInitializer(this, 0));
    public final Object accessViewModel$delegate = Lazies.lazy(LazyMode.NONE,
            new GrantAccessLazyInitializer(this, 1));
    // The duration options of the spinner, read once from the resources.
    public final kotlin.Lazy<String[]> spinnerItems = kotlin.LazyKt.lazy(kotlin.LazyThreadSafetyMode.NONE,
            () -> getResources().getStringArray(com.ixrilix.cpp.R.array.access_duration_options));
    /**
     * Starts at 0, the same position the spinner is set to in initViews.
     */
    public int selectedIndex;
    public String requestId;

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_usersettings_grant_access;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(com.ixrilix.cpp.R.string.toolbar_grant_view_access);
        return string;
    }

    @Override
    public final void initViews() {
        // When the extra is missing, the ternary passes null and %s prints the word null.
        // Otherwise the name is upper-cased in the default locale, so "ann" shows as "ANN".
        // Arrays.copyOf(..., 1) just yields the one-element argument array.
        String accepterName = getIntent().getStringExtra("acceptor_name");
        ((GrantAccessBinding) getBinding()).confirmMessage.setText(String.format(
                "Please confirm you would like to let %s view your profile. They will be able to see the following:",
                Arrays.copyOf(new Object[]{accepterName != null
                        ? accepterName.toUpperCase(java.util.Locale.getDefault())
                        : null}, 1)));
        ((GrantAccessBinding) getBinding()).spinner.setOnItemSelectedListener(new ItemSelectedListener(2, this));
        // The first getValue call reads the string array from resources; later calls reuse that
        // same array.
        ArrayAdapter adapter = new ArrayAdapter<String>(this, com.ixrilix.cpp.R.layout.spinner_text,
                spinnerItems.getValue());
        adapter.setDropDownViewResource(com.ixrilix.cpp.R.layout.simple_spinner_dropdown);
        ((GrantAccessBinding) getBinding()).spinner.setAdapter(adapter);
        ((GrantAccessBinding) getBinding()).spinner.setSelection(0);
        // The extras bundle must exist, or checkNotNull stops initViews here before the confirm
        // and cancel listeners are attached. If only the key is absent, requestId becomes null
        // instead.
        BaseBundle extras = getIntent().getExtras();
        NullChecks.checkNotNull(extras);
        requestId = extras.getString("aor_request_id", null);
        ((GrantAccessBinding) getBinding()).confirmButton.setOnClickListener(new GrantAccessClickListener(this, 0));
        ((GrantAccessBinding) getBinding()).cancelButton.setOnClickListener(new GrantAccessClickListener(this, 1));
    }

    @Override
    public final void initData() {
        // A null view model or a null LiveData skips this subscription without error.
        AccessViewModel accessViewModel = (AccessViewModel) ((Lazy) profileViewModel$delegate).getValue();
        if (accessViewModel != null) {
            LiveData profileState = (MutableLiveData) accessViewModel.accessState.getValue();
            if (profileState != null) {
                GrantAccessObserver observer = new GrantAccessObserver(this, 0);
                // Observing with this activity as the lifecycle owner ties the subscription to it,
                // and LiveData drops the observer when the activity is destroyed.
                profileState.observe(this, new LiveDataObserver(observer, 10));
            }
        }
        // Unlike the first view model, this one is dereferenced without a null check, so its
        // initializer must not return null here.
        GrantAccessViewModel grantAccessViewModel = (GrantAccessViewModel) ((Lazy) accessViewModel$delegate).getValue();
        LiveData grantState = (MutableLiveData) grantAccessViewModel.grantState.getValue();
        if (grantState != null) {
            GrantAccessObserver observer = new GrantAccessObserver(this, 1);
            grantState.observe(this, new LiveDataObserver(observer, 10));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating any menu resource, so no option items are added.
        return true;
    }
}
