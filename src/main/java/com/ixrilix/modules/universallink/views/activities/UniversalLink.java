/*
 * Handles an incoming link whose data URI contains "reset-password/" or "activate/". onEarlySetup
 * picks the toolbar title from the link. initViews pulls a token out of the URI and, on the lazily
 * built view model, launches either a recovery request (reset links) or an activation call
 * (activate links). initData attaches this activity as an observer of the view model's result and
 * error LiveData. OnContinueClick checks the password form of the fragment in frag_container and,
 * if every check passes, stores the new password and launches the reset request with the
 * fragment's state token.
 */
package com.ixrilix.modules.universallink.views.activities;

import androidx.fragment.app.Fragment;

import kotlin.text.Regex;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;

import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest;
import com.ixrilix.modules.universallink.models.ResetPwdRequest;

import java.util.logging.Level;

import garteto.ApiCallCoroutine;
import garteto.BaseActivity;
import garteto.AnalyticsTracker;
import garteto.CommonUtils;
import garteto.ContinueClickListener;
import garteto.CoroutineLauncher;
import garteto.FinishableTarget;
import kotlin.jvm.internal.Intrinsics;
import garteto.ScreenViewModelProvider;
import kotlin.Lazy;
import garteto.LazyKt;
import kotlin.LazyThreadSafetyMode;
import garteto.LiveDataObserver;
import garteto.ResetPasswordCoroutine2;
import garteto.ResetPasswordView;
import garteto.SavingsCoroutine;
import garteto.SearchBarBinding;
import garteto.StringHelper;
import garteto.UniversalLinkResultHandler;
import garteto.VaccineDetailViewModel;
import garteto.ValueHolder5;
import garteto.LiveData;
import garteto.ViewModelScope;

public final class UniversalLink extends BaseActivity implements ContinueClickListener {

	public static final int $stable;

	/**
	 * Both path markers are matched as substrings of the whole link string. onEarlySetup and the
	 * launch branch of initViews test reset-password first, while the token branch tests activate
	 * first.
	 */
	public final String resetPasswordPath = "reset-password/";

	public final String activatePath = "activate/";

	/**
	 * Null until initViews runs, and null again when the link matches neither marker or an
	 * activate link is too short.
	 */
	public String token;

	/**
	 * Starts empty, so the blank check in initViews fails when the intent has no data URI.
	 */
	public String link = "";

	/**
	 * Unset until onEarlySetup runs; getToolbarTitle throws if it is read before then.
	 */
	public String title;

	/**
	 * Built on first getValue with LazyThreadSafetyMode.NONE, which does no locking, so it should
	 * only be read from one thread.
	 */
	public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ScreenViewModelProvider(17, this));

	static {
		$stable = 0;
	}

	@Override
	public final String getToolbarTitle() {
		String tTitle = this.title;
		if (tTitle != null) {
			return tTitle;
		}
		Intrinsics.throwUninitializedPropertyAccessException("tTitle");
		throw null;
	}

	@Override
	public final int getLayoutResId() {
		return com.ixrilix.cpp.R.layout.activity_universal_link;
	}

	@Override
	public final void onEarlySetup() {
		// Defaults to empty, so a missing URI or a link with neither marker gives a blank title
		// instead of leaving the field unset.
		String tTitle = "";
		Uri data = getIntent().getData();
		String uri = null;
		if (data != null) {
			uri = data.toString();
		}
		if (uri != null  &&  uri.length() != 0) {
			if (StringHelper.contains(uri, resetPasswordPath, false)) {
				tTitle = getString(com.ixrilix.cpp.R.string.toolbar_reset_password);
				Intrinsics.checkNotNullExpressionValue(tTitle, "getString(...)");
			} else if (StringHelper.contains(uri, activatePath, false)) {
				tTitle = getString(com.ixrilix.cpp.R.string.toolbar_activate_account);
				Intrinsics.checkNotNullExpressionValue(tTitle, "getString(...)");
			}
		}
		title = tTitle;
	}

	@Override
	public final void initViews() {
		Intent receivedIntent = getIntent();
		receivedIntent.getAction();
		Uri receivedUri = receivedIntent.getData();
		if (receivedUri != null) {
			String uri = receivedUri.toString();
			Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
			link = uri;
			if (StringHelper.contains(uri, activatePath, false)) {
				String[] segments = new Regex("/").split(link, 0).toArray(new String[0]);
				// the activation token is the fifth "/"-separated segment of the link
				token = segments.length > 4 ? segments[4] : null;
			} else if (StringHelper.contains(link, resetPasswordPath, false)) {
				// Reset links take the last path segment of the parsed URI, so
				// ".../reset-password/abc" gives "abc".
				token = receivedUri.getLastPathSegment();
			} else {
				token = null;
			}
		} else {
			// finish() does not return, so execution goes on. Because link is still "" here, the
			// else branch below also runs and shows the toast.
			finish();
		}
		// The explicit null test lets token be used as non-null in the branches below.
		if (!CommonUtils.isBlankOrNull(link)  &&  !CommonUtils.isBlankOrNull(token)  &&  token != null) {
			if (StringHelper.contains(link, resetPasswordPath, false)) {
				VaccineDetailViewModel uLinkVm = (VaccineDetailViewModel) ((Lazy) viewModel).getValue();
				String tkn = token;
				uLinkVm.getClass();
				try {
					ResetPwdRecoveryRequest request = new ResetPwdRecoveryRequest();
					// The recovery request carries only the token; the coroutine receives the view
					// model, this request and this activity.
					request.setRecoveryToken(tkn);
					CoroutineLauncher.launch(ViewModelScope.scopeOf(uLinkVm), null, null, new SavingsCoroutine(uLinkVm, request, this, null, 24), 3);
					return;
				} catch (Exception ex) {
					uLinkVm.logger.log(Level.ALL, ex.getLocalizedMessage(), ex);
					return;
				}
			} else if (StringHelper.contains(link, activatePath, false)) {
				VaccineDetailViewModel activationVm = (VaccineDetailViewModel) ((Lazy) viewModel).getValue();
				String tkn2 = token;
				activationVm.getClass();
				// The activate branch passes the raw token and this activity to the coroutine,
				// with no local try/catch.
				CoroutineLauncher.launch(ViewModelScope.scopeOf(activationVm), null, null, new ApiCallCoroutine(activationVm, tkn2, this, null, 0), 3);
			}
		} else {
			// Reached for a blank link or token, for example an activate link with fewer than five
			// "/"-separated segments.
			finish();
			CommonUtils.showToast(0, "Invalid Token");
		}
	}

	/**
	 * Acts only when frag_container holds a FinishableTarget. Old errors are cleared first. The
	 * checks then run in order and the first one that fails focuses its field and sets its
	 * message, so at most one error is shown per click.
	 */
	public final void OnContinueClick(View view) {
		Fragment currentFragment = getSupportFragmentManager().findFragmentById(com.ixrilix.cpp.R.id.frag_container);
		if (currentFragment instanceof FinishableTarget) {
			FinishableTarget resetFrag = (FinishableTarget) currentFragment;
			if (resetFrag != null) {
				Object viewModelHolder = resetFrag.viewModelHolder;
				resetFrag.getBinding().passwordField.clearError();
				resetFrag.getBinding().confirmField.clearError();
				// Emptiness is tested on the validator's own edit text, while the equality check
				// further down compares passwordField's text.
				if (TextUtils.isEmpty(resetFrag.getBinding().pwdValidator.pwdEditText.getText())) {
					resetFrag.getBinding().passwordField.requestFocus();
					resetFrag.getBinding().passwordField.setError("Please enter password");
				} else if (!resetFrag.getBinding().pwdValidator.valid) {
					resetFrag.getBinding().passwordField.requestFocus();
					resetFrag.getBinding().passwordField.setError("Password requirements are not met. "
							+ "Please give a password that matches all the criteria"
					);
				} else if (CommonUtils.isBlankOrNull(resetFrag.getBinding().confirmField.getText())) {
					resetFrag.getBinding().confirmField.requestFocus();
					resetFrag.getBinding().confirmField.setError("Please confirm your password");
				} else if (!Intrinsics.areEqual(resetFrag.getBinding().passwordField.getText(), resetFrag.getBinding().confirmField.getText())) {
					resetFrag.getBinding().confirmField.requestFocus();
					resetFrag.getBinding().confirmField.setError("Passwords does not match");
				} else {
					ResetPasswordView pwd = (ResetPasswordView) ((Lazy) viewModelHolder).getValue();
					// Earlier checks have passed, so the confirm text equals the password text and
					// can be stored as the new password.
					String passwordConfirmed = resetFrag.getBinding().confirmField.getText();
					Intrinsics.checkNotNull(passwordConfirmed);
					pwd.getClass();
					ResetPasswordView tempVMPwd = pwd;
					tempVMPwd.newPasswordHolder.setValue(passwordConfirmed);
					ResetPasswordView rpVM = (ResetPasswordView) ((Lazy) viewModelHolder).getValue();
					// The state token comes from the fragment, not from this activity's token
					// field.
					String tempToken = resetFrag.stateToken;
					rpVM.getClass();
					ResetPasswordView rp = rpVM;
					ResetPwdRequest r = new ResetPwdRequest();
					r.setNewPassword(rp.newPasswordHolder.value);
					r.setStateToken(tempToken);
					String tempVMPwd1 = rpVM.stateHolder.value;
					CoroutineLauncher.launch(ViewModelScope.scopeOf(rpVM), null, null, new ResetPasswordCoroutine2(tempVMPwd1, rpVM, r, null), 3);
				}
				// Logged on every click that reaches the checks, whether or not the request was
				// launched.
				AnalyticsTracker.logEvent(resetFrag, "continue_cta", null, "SECRET CONFIRMATION PAGE", 2);
			}
		}
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
		getSupportFragmentManager().findFragmentById(com.ixrilix.cpp.R.id.frag_container);
	}

	@Override
	public final boolean onCreateOptionsMenu(final Menu menu) {
		super.onCreateOptionsMenu(menu);
		Intrinsics.checkNotNull(menu);
		// Hides the share, cart and notification actions. Returning true keeps the menu displayed.
		menu.findItem(com.ixrilix.cpp.R.id.action_share).setVisible(false);
		menu.findItem(com.ixrilix.cpp.R.id.action_cart).setVisible(false);
		menu.findItem(com.ixrilix.cpp.R.id.action_notification).setVisible(false);
		return true;
	}

	@Override
	public final boolean onSupportNavigateUp() {
		// Up navigation runs back handling first and then the default up behaviour.
		super.onBackPressed();
		return super.onSupportNavigateUp();
	}

	@Override
	public final void initData() {
		// Each holder is created on demand if absent, so the observers can attach before any
		// request has posted a value. Both are observed with this activity as the lifecycle owner.
		VaccineDetailViewModel uLinkData = (VaccineDetailViewModel) ((Lazy) viewModel).getValue();
		if (uLinkData.resultData == null) {
			uLinkData.resultData = new ValueHolder5();
		}
		LiveData resultFlow = uLinkData.resultData;
		Intrinsics.checkNotNull(resultFlow);
		UniversalLinkResultHandler resultHandler = new UniversalLinkResultHandler(this, 1);
		resultFlow.observe(this, new LiveDataObserver(resultHandler, 1));
		VaccineDetailViewModel uLinkError = (VaccineDetailViewModel) ((Lazy) viewModel).getValue();
		if (uLinkError.errorData == null) {
			uLinkError.errorData = new ValueHolder5();
		}
		LiveData errorFlow = uLinkError.errorData;
		Intrinsics.checkNotNull(errorFlow);
		UniversalLinkResultHandler errorHandler = new UniversalLinkResultHandler(this, 0);
		errorFlow.observe(this, new LiveDataObserver(errorHandler, 1));
	}
}
