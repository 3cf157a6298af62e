/*
 * Lets the user request view access by choosing a date and then submitting or cancelling.
 * initViews seeds the chosen date with the current time and attaches four listener objects,
 * numbered 0 to 3. They go to the submit and cancel buttons and to the date field's icon and text.
 * initData observes the date and sent states of the RequestViewModel that getRequestState resolves
 * lazily.
 */
package com.ixrilix.modules.usersettings.ui.activities;

import android.view.Menu;

import java.util.Calendar;

import garteto.BaseActivity;
import garteto.Lazies;
import garteto.LazyMode;
import kotlin.Lazy;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import garteto.RequestAccessBinding;
import garteto.RequestAccessCallback;
import garteto.RequestAccessClickListener;
import garteto.RequestAccessLazyInitializer;
import garteto.RequestViewModel;

public final class RequestAccessActivity extends BaseActivity {

    public static final int DEFAULT_SELECTION = 0;
    public String requestId;
    public Calendar selectedDate;
    /**
     * Index 2 resolves to the RequestViewModel returned by getRequestState. This delegate uses
     * LazyMode.NONE, while the other three use LazyMode.SYNCHRONIZED.
     */
    public final Object requestState$delegate = Lazies.lazy(LazyMode.NONE,
            new RequestAccessLazyInitializer(this, 2));
    public final Object sentState$delegate = Lazies.lazy(LazyMode.SYNCHRONIZED,
            new RequestAccessLazyInitializer(this, 0));
    public final Object cancelState$delegate = Lazies.lazy(LazyMode.SYNCHRONIZED,
            new RequestAccessLazyInitializer(this, 1));
    /** The user settings repository (Preferences) the access requests are reloaded through. */
    public final Object accessRequestRepository = Lazies.lazy(LazyMode.SYNCHRONIZED,
            new RequestAccessLazyInitializer(this, 3));

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_usersettings_request_access;
    }

    @Override
    public final String getToolbarTitle() {
        String string = getString(com.ixrilix.cpp.R.string.toolbar_request_view_access);
        return string;
    }

    @Override
    public final void initViews() {
        // Calendar.getInstance gives the current date and time in the default time zone. Assigning
        // it before the listeners are attached means selectedDate is non-null whenever any of them
        // first runs.
        Calendar calendar = Calendar.getInstance();
        selectedDate = calendar;
        ((RequestAccessBinding) getBinding()).submitButton.setOnClickListener(new RequestAccessClickListener(this, 0));
        ((RequestAccessBinding) getBinding()).cancelButton.setOnClickListener(new RequestAccessClickListener(this, 1));
        ((RequestAccessBinding) getBinding()).dateInput.setOnIconClickListener(new RequestAccessClickListener(this, 2));
        ((RequestAccessBinding) getBinding()).dateInput.setTextInputClickListener(new RequestAccessClickListener(this, 3));
    }

    @Override
    public final void initData() {
        // Both reads below go through the same Lazy, which returns one cached instance once
        // initialized, so both observers watch one view model.
        RequestViewModel requestViewModel = getRequestState();
        if (requestViewModel != null) {
            LiveData dateState = (MutableLiveData) requestViewModel.dateState.getValue();
            if (dateState != null) {
                // Skipped when either the view model or the LiveData is null; the observer is tied
                // to this activity's lifecycle.
                dateState.observe(this, new RequestAccessCallback(this, 0));
            }
        }
        RequestViewModel requestViewModel2 = getRequestState();
        if (requestViewModel2 != null) {
            LiveData sentState = (MutableLiveData) requestViewModel2.sentState.getValue();
            if (sentState != null) {
                sentState.observe(this, new RequestAccessCallback(this, 1));
            }
        }
    }

    public final RequestViewModel getRequestState() {
        // The first call builds the view model and later calls return the same instance.
        return (RequestViewModel) ((Lazy) requestState$delegate).getValue();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Returns true but adds no items to the menu.
        return true;
    }
}
