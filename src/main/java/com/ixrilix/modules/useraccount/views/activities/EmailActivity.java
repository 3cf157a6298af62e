/*
 * A change-email screen. secondInput holds the new address and firstInput its confirmation. Three
 * lazily built view models come from one factory; form state lives in the email view model, and
 * the other two are only handed to the update coroutine. initViews reads the current address from
 * the "current_email" extra, and initData observes the result LiveData. OnUpdateClick trims both
 * inputs into the holders and launches the update only when both are valid, equal and different
 * from the current address; otherwise it runs checks in order and puts a single error on one
 * field.
 */
package com.ixrilix.modules.useraccount.views.activities;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixrilix.common.component.IxriLixTextInputEditText;

import garteto.BaseActivity;
import garteto.CoroutineLauncher;
import garteto.EmailViewModel;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LogoutViewModel;
import garteto.MessagePresenter;
import garteto.NonMidTransferViewModel;
import garteto.LiveDataObserver;
import garteto.ResumeTask;
import garteto.SavingsCoroutine;
import garteto.ViewModelScope;
import garteto.ServiceFactory2;
import garteto.ActionRouter;
import garteto.CallableHolder;
import garteto.TwoFieldFormBinding;
import garteto.StringHelper;
import garteto.LiveData;

public final class EmailActivity extends BaseActivity {

	public static final int $stable;

	/**
	 * The integer argument selects which of the three view models the factory supplies.
	 */
	public final Object redirectViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory2(this, 0));

	public final Object baseViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory2(this, 1));

	public final Object emailViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ServiceFactory2(this, 2));

	static {
		$stable = 0;
	}

	public final EmailViewModel getEmailViewModel() {
		return (EmailViewModel) ((Lazy) this.emailViewModel).getValue();
	}

	@Override
	public final int getLayoutResId() {
		return com.ixrilix.cpp.R.layout.activity_email;
	}

	@Override
	public final String getToolbarTitle() {
		String string = getString(com.ixrilix.cpp.R.string.toolbar_change_email_address);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		return string;
	}

	@Override
	public final void initViews() {
		setAppLabel("MEMBER EDIT EMAIL PAGE");
		if (getIntent() != null) {
			// A missing extra leaves currentEmail null, so any valid entry counts as a new
			// address.
			getEmailViewModel().currentEmail = getIntent().getStringExtra("current_email");
		}
		((TwoFieldFormBinding) getRootBinding()).secondInput.textChangeListener = new CallableHolder(13, this);
		((TwoFieldFormBinding) getRootBinding()).firstInput.textChangeListener = new ActionRouter(8, this);
	}

	@Override
	public final void initData() {
		LiveData statusLiveData = getEmailViewModel().getResultLiveData();
		ResumeTask callback = new ResumeTask(22, this);
		statusLiveData.observe(this, new LiveDataObserver(callback, 13));
	}

	@Override
	public final void onBackPressed() {
		// onSupportNavigateUp also calls this method, so up navigation is tracked as a cancel too.
		BaseActivity.trackEvent(this, "cancel_edit_email_cta", null, "MEMBER PROFILE PAGE", 2);
		super.onBackPressed();
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menu != null) {
			MenuItem item = menu.findItem(com.ixrilix.cpp.R.id.action_share);
			if (item != null) {
				item.setVisible(false);
			}
		}
		if (menu != null) {
			MenuItem item = menu.findItem(com.ixrilix.cpp.R.id.action_cart);
			if (item != null) {
				item.setVisible(false);
			}
		}
		return true;
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
	}

	public final void OnUpdateClick(View view) {
		MessagePresenter m = getEmailViewModel().emailHolder;
		if (m != null) {
			String inputEmail = ((TwoFieldFormBinding) getRootBinding()).secondInput.getText();
			// Trimming means surrounding spaces do not break the equality checks; a null input
			// stays null.
			String tempEmail = (inputEmail != null) ? StringHelper.trim(inputEmail).toString() : null;
			m.setValue(tempEmail);
		}
		MessagePresenter m2 = getEmailViewModel().confirmHolder;
		if (m2 != null) {
			String confirmEmail = ((TwoFieldFormBinding) getRootBinding()).firstInput.getText();
			m2.setValue(confirmEmail != null ? StringHelper.trim(confirmEmail).toString() : null);
		}
		((TwoFieldFormBinding) getRootBinding()).secondInput.clearError();
		((TwoFieldFormBinding) getRootBinding()).firstInput.clearError();
		EmailViewModel currentActivity = getEmailViewModel();
		// Happy path. If the entries are valid but unequal, the mismatch message is set and
		// control falls through to the checks below, which end up showing it on firstInput.
		if (currentActivity.isEmailValid()  &&  currentActivity.isConfirmValid()) {
			MessagePresenter errorHolder = currentActivity.errorHolder;
			errorHolder.setValue(null);
			MessagePresenter emailHolder = currentActivity.emailHolder;
			MessagePresenter confirmHolder = currentActivity.confirmHolder;
			if (!Intrinsics.areEqual(emailHolder.value, confirmHolder.value)) {
				errorHolder.setValue("Your email addresses do not match. Please check and enter your email address again.");
			} else if (!Intrinsics.areEqual(emailHolder.value, currentActivity.currentEmail)) {
				currentActivity = getEmailViewModel();
				NonMidTransferViewModel redirectHelper = (NonMidTransferViewModel) ((Lazy) this.redirectViewModel).getValue();
				LogoutViewModel baseViewModel = (LogoutViewModel) ((Lazy) this.baseViewModel).getValue();
				currentActivity.getClass();
				Intrinsics.checkNotNullParameter(redirectHelper, "redirectPageHelperViewModel");
				Intrinsics.checkNotNullParameter(baseViewModel, "baseViewModel");
				// Launched in the email view model's scope; the coroutine receives the email view
				// model plus the other two.
				CoroutineLauncher.launch(ViewModelScope.scopeOf(currentActivity), null, null, new SavingsCoroutine(currentActivity, baseViewModel, redirectHelper, null, 6), 3);
				return;
			}
		}
		// Reached when validation fails, the entries differ, or the new address equals the current
		// one. The field shows whatever errorHolder holds at that moment.
		if (!getEmailViewModel().isEmailValid()) {
			((TwoFieldFormBinding) getRootBinding()).secondInput.requestFocus();
			IxriLixTextInputEditText secondInput = ((TwoFieldFormBinding) getRootBinding()).secondInput;
			MessagePresenter errorHolder = getEmailViewModel().errorHolder;
			secondInput.setError((errorHolder != null) ? (String) errorHolder.value : null);
			return;
		}
		currentActivity = getEmailViewModel();
		if (Intrinsics.areEqual(currentActivity.emailHolder.value, currentActivity.currentEmail)) {
			((TwoFieldFormBinding) getRootBinding()).secondInput.requestFocus();
			((TwoFieldFormBinding) getRootBinding()).secondInput.setError(getString(com.ixrilix.cpp.R.string.provided_current_email_address_provide_new_email));
			return;
		}
		if (!getEmailViewModel().isConfirmValid()) {
			((TwoFieldFormBinding) getRootBinding()).firstInput.requestFocus();
			IxriLixTextInputEditText firstInput = ((TwoFieldFormBinding) getRootBinding()).firstInput;
			MessagePresenter errorHolder2 = getEmailViewModel().errorHolder;
			firstInput.setError((errorHolder2 != null) ? (String) errorHolder2.value : null);
			return;
		}
		currentActivity = getEmailViewModel();
		MessagePresenter errorHolder3 = currentActivity.errorHolder;
		errorHolder3.setValue(null);
		// The mismatch message is shown on the confirmation field, not on the new-address field.
		if (!Intrinsics.areEqual(currentActivity.emailHolder.value, currentActivity.confirmHolder.value)) {
			errorHolder3.setValue("Your email addresses do not match. Please check and enter your email address again.");
			((TwoFieldFormBinding) getRootBinding()).firstInput.requestFocus();
			IxriLixTextInputEditText firstInput2 = ((TwoFieldFormBinding) getRootBinding()).firstInput;
			MessagePresenter errorHolder4 = getEmailViewModel().errorHolder;
			firstInput2.setError((errorHolder4 != null) ? (String) errorHolder4.value : null);
		}
	}
}
