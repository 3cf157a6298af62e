/*
 * Screen with a phone-number field and a phone-type spinner whose entries are
 * AddPhonePrefViewModel.phoneTypes. initViews fills the spinner, puts the text field in
 * phone-number mode and attaches a ClickHandler2 to the submit button. A "type" extra of SMS locks
 * the spinner to its first entry. initData observes the view model's response LiveData, tied to
 * this activity's lifecycle.
 */
package com.ixrilix.modules.alertsnotification.views.activities;

import android.os.BaseBundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.ixrilix.cpp.R;

import garteto.AddPhonePrefViewModel;
import garteto.BaseActivity;
import garteto.ClickHandler2;
import garteto.EditTextSpinnerBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyKt;
import garteto.LazyProvider2;
import kotlin.LazyThreadSafetyMode;
import garteto.LiveData;
import garteto.LiveDataObserver;
import garteto.RequestBuilderLambda;

public final class AddPhonePrefActivity extends BaseActivity {
	/**
	 * NONE mode skips locking, so the view model must only be first accessed from the main thread,
	 * as initViews and initData are.
	 */
	public final Object viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider2(1, this));
	public static final int DEFAULT_VALUE = 0;

   @Override
   public final int getLayoutResId() {
      return R.layout.add_phone_pref_activity;
   }

   @Override
   public final String getToolbarTitle() {
      String title = this.getString(R.string.add_phone);
      Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
      return title;
   }

   @Override
   public final void initViews() {
      Spinner spinner = ((EditTextSpinnerBinding)this.getRootBinding()).spinner;
      // initializes the lazy view model
      ((Lazy)this.viewModelLazy).getValue();
      Intrinsics.checkNotNull(spinner);
      // android.R.layout.simple_spinner_dropdown_item renders each phone type as a plain dropdown
      // row.
      spinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AddPhonePrefViewModel.phoneTypes));
      BaseBundle extras = this.getIntent().getExtras();
      if (extras != null) {
         String type = extras.getString("type");
         // Matching ignores case, so "sms" also selects entry 0 and disables the spinner. Any
         // other or missing type leaves the spinner free.
         if (type != null && type.equalsIgnoreCase("SMS")) {
            ((EditTextSpinnerBinding)this.getRootBinding()).spinner.setSelection(0);
            ((EditTextSpinnerBinding)this.getRootBinding()).spinner.setEnabled(false);
         }
      }

      ((EditTextSpinnerBinding)this.getRootBinding()).editText.setPhoneNumberMode();
      this.findViewById(R.id.submit).setOnClickListener(new ClickHandler2(0, this));
   }

   @Override
   public final void initData() {
      AddPhonePrefViewModel viewModel = (AddPhonePrefViewModel)((Lazy)this.viewModelLazy).getValue();
      LiveData observer = viewModel.getResponse();
      // If the view model has no response LiveData, nothing is observed and submit results never
      // reach the screen.
      if (observer != null) {
         observer.observe(this, new LiveDataObserver(new RequestBuilderLambda(3, this), 0));
      }

   }
}
