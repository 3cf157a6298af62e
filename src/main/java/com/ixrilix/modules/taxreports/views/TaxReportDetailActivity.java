/*
 * Shows the tax report details screen: it supplies the layout, the localized toolbar title and a
 * fixed app label, and hides the binding's optional view. It wires the lazily created
 * FontViewModel's two LiveData holders to observers tied to this activity. initData creates those
 * holders on demand. onResume then pushes the tax report kept in AppContainer into typefaceState,
 * so that holder's observer receives it. The toolbar home item finishes the activity.
 */
package com.ixrilix.modules.taxreports.views;

import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.taxreports.models.TaxReportResponse;

import garteto.AppContainer;
import garteto.BaseActivity;
import garteto.FontViewModel;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyFactory;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.LiveDataObserver;
import androidx.lifecycle.LiveData;
import garteto.ObserverProvider;
import garteto.SubmitOrderResultHolder;
import garteto.TaxReportBinding;

public final class TaxReportDetailActivity extends BaseActivity {
    public static final int DEFAULT_MODE = 0;
    public final Object sessionStore;

    public final Object clientConfig;
    public final Object viewModel;

    /**
     * Each field is a kotlin.Lazy, so nothing is built until getValue is first called. viewModel
     * uses NONE mode, which takes no lock and so expects access from one thread only; the other
     * two use SYNCHRONIZED.
     */
    public TaxReportDetailActivity () {
        final LazyThreadSafetyMode synchronizedMode = LazyThreadSafetyMode.SYNCHRONIZED;
        this.sessionStore = LazyFactory.lazy (synchronizedMode, new LazyProvider (this, 0));
        final LazyThreadSafetyMode none = LazyThreadSafetyMode.NONE;
        this.viewModel = LazyFactory.lazy (none, new LazyProvider (this, 2));
        this.clientConfig = LazyFactory.lazy (synchronizedMode, new LazyProvider (this, 1));
    }

    @Override
    public final int getLayoutResId () {
        return com.ixrilix.cpp.R.layout.activity_taxreport_detail;
    }

    @Override
    public final String getToolbarTitle () {
        final String string = this.getString (com.ixrilix.cpp.R.string.tax_report);
        Intrinsics.checkNotNullExpressionValue (string, "getString(...)");
        return string;
    }

    @Override
    public final void initViews () {
        // Sets a fixed label, then hides the binding's optional view with visibility 8
        // (View.GONE), which also removes it from layout.
        this.setAppLabel ("TAX REPORT DETAILS SCREEN");
        ((TaxReportBinding)this.getRootBinding()).optionalView.setVisibility (8);
    }

    @Override
    public final void initData () {
        // Each holder is created only while still null, so repeated calls reuse the same LiveData
        // and add further observers to it. Both observers follow this activity's lifecycle, so
        // they stop receiving updates once it is destroyed.
        final FontViewModel fontViewModel = (FontViewModel)((kotlin.Lazy)this.viewModel).getValue();
        if (fontViewModel.typefaceState == null) {
            fontViewModel.typefaceState = new SubmitOrderResultHolder();
        }
        final LiveData typefaceState = fontViewModel.typefaceState;
        if (typefaceState != null) {
            typefaceState.observe (this, new LiveDataObserver (new ObserverProvider (this, 0), 27));
        }
        final FontViewModel fontViewModel2 = (FontViewModel)((kotlin.Lazy)this.viewModel).getValue();
        if (fontViewModel2.fontState == null) {
            fontViewModel2.fontState = new SubmitOrderResultHolder();
        }
        final LiveData fontState = fontViewModel2.fontState;
        if (fontState != null) {
            fontState.observe (this, new LiveDataObserver (new ObserverProvider (this, 1), 27));
        }
    }

    @Override
    public final boolean onCreateOptionsMenu (final Menu menu) {
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected (final MenuItem menuItem) {
        Intrinsics.checkNotNullParameter (menuItem, "item");
        // The home/up toolbar item closes the screen; any other item falls through to the base
        // handling.
        if (menuItem.getItemId () == android.R.id.home) {
            this.finish ();
            return true;
        }
        return super.onOptionsItemSelected (menuItem);
    }

    @Override
    public final void onResume () {
        super.onResume ();
        final IxriLix app = IxriLix.instance;
        // The report is read again on every resume, so a report stored in AppContainer while this
        // screen was paused is delivered on return. A null report leaves the current state alone,
        // and if initData has not yet created typefaceState, nothing is pushed.
        final TaxReportResponse taxReportResponse = AppContainer.getInstance ().taxReport;
        if (taxReportResponse != null) {
            final FontViewModel fontViewModel = (FontViewModel)((kotlin.Lazy)this.viewModel).getValue();
            final SubmitOrderResultHolder typefaceState = fontViewModel.typefaceState;
            if (typefaceState != null) {
                typefaceState.update (taxReportResponse);
            }
        }
    }

    @Override
    public final boolean onSupportNavigateUp () {
        this.onBackPressed ();
        return super.onSupportNavigateUp ();
    }
}
