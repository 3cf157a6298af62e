/*
 * Hosts the drug pricing screen. On creation and on each new intent it reads the launching
 * intent's extras. When a zip code is present, it replaces the container's content with a
 * DrugRequestHandler fragment given the address, a pricing-only flag and any geolocation. Back
 * closes the activity.
 */
package com.ixrilix.modules.dpcnew.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.ixrilix.modules.dpc.api.GeoLocation;

import garteto.BaseActivity;
import garteto.DrugRequestHandler;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

public final class GetPricingActivity extends BaseActivity {
    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_get_pricing;
    }

    @Override
    public final String getToolbarTitle() {
        return "Drug Pricing";
    }

    @Override
    public final void initViews() {
        final Intent intent = this.getIntent();
        Bundle extras;
        // getIntent can be null here; extras then stay null and showAddressFragment does nothing.
        if (intent != null) {
            extras = intent.getExtras();
        }
        else {
            extras = null;
        }
        this.showAddressFragment(extras);
    }

    @Override
    public final void initData() {
    }

    /**
     * Nothing is shown when the bundle is null or lacks zip_code, so an intent without it leaves
     * the current fragment in place.
     */
    public final void showAddressFragment(final Bundle bundle) {
        if (bundle != null) {
            bundle.getBoolean("get_pricing", false);
        }
        String string;
        if (bundle != null) {
            string = bundle.getString("zip_code");
        }
        else {
            string = null;
        }
        if (string != null) {
            final DrugRequestHandler drugRequestHandler = new DrugRequestHandler();
            final Bundle arguments = new Bundle();
            arguments.putString("ADDRESS", string);
            arguments.putBoolean("get_pricing_only", true);
            final Intent intent = this.getIntent();
            if (intent != null) {
                final Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Reads geolocation from getIntent(), not from the bundle argument; it is
                    // copied only when present.
                    final GeoLocation geoLocation = (GeoLocation) extras.getParcelable("geolocation");
                    if (geoLocation != null) {
                        arguments.putParcelable("geolocation", geoLocation);
                    }
                }
            }
            drugRequestHandler.setArguments(arguments);
            final FragmentManager supportFragmentManager = this.getSupportFragmentManager();
            final FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
            // replace, so a new intent or a recreated activity shows this DrugRequestHandler alone
            // in the container.
            fragmentTransaction.replace(com.ixrilix.cpp.R.id.home_frag_container, drugRequestHandler, DrugRequestHandler.class.getName());
            // commit schedules the transaction on the main thread rather than running it at once.
            fragmentTransaction.commit();
        }
    }

    @Override
    public final void onBackPressed() {
        // Closes the activity directly instead of running the default back handling.
        this.finish();
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);
        this.hideOptionItems(menu);
        // Returning true lets the menu display after hideOptionItems adjusts it.
        return true;
    }

    @Override
    public final void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // Runs the same logic for an intent delivered to an instance that is already running; the
        // new intent becomes getIntent(), where showAddressFragment reads the geolocation.
        this.setIntent(intent);
        this.showAddressFragment(intent.getExtras());
    }
}
