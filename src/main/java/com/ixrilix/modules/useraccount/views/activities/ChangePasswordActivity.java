/*
 * A password-change screen with current, new and confirm inputs. initViews registers this activity
 * as the validator listener on both the view model and the strength validator view, and wires the
 * icon-touch, text-change, editor-action and submit listeners. initData starts a coroutine in the
 * activity's lifecycle scope. Text changes reach updateValidation, which copies the text into the
 * view model holder picked by the view id and enables submit only when all three inputs are
 * non-empty. Validity reports from the validator view are kept in the view model's passwordValid
 * flag.
 */
package com.ixrilix.modules.useraccount.views.activities;

import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.common.component.PwdStrengthValidatorView;

import garteto.AppContext;
import garteto.BaseActivity;
import garteto.BaseActivityBinding;
import garteto.ChangePasswordStartCoroutine;
import garteto.ChangePasswordViewModel;
import garteto.ClickHandler2;
import garteto.CoroutineLauncher;
import garteto.IconTouchListener;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyKt;
import garteto.LazyProvider2;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import garteto.MessagePresenter;
import garteto.MultiTypeHolder;
import garteto.PwdValidatorListener;
import garteto.SearchEditorActionListener;
import garteto.SupportAdapter;

public final class ChangePasswordActivity extends BaseActivity implements PwdValidatorListener {

	public static final int $stable;

	public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyProvider2(7, this));

	static {
		$stable = 0;
	}

	@Override
	public final int getLayoutResId() {
		return com.ixrilix.cpp.R.layout.activity_change_password;
	}

	@Override
	public final void initViews() {
		getViewModel().validatorListener = this;
		((BaseActivityBinding) getRootBinding()).currentPasswordInput.setOnIconTouchListener(new IconTouchListener(this, 0));
		((BaseActivityBinding) getRootBinding()).newPasswordInput.setOnIconTouchListener(new IconTouchListener(this, 1));
		// The editor action listener is attached only when the input exposes an edit text.
		TextView editText = ((BaseActivityBinding) getRootBinding()).newPasswordInput.getEditText();
		if (editText != null) {
			editText.setOnEditorActionListener(new SearchEditorActionListener(1, this));
		}
		((BaseActivityBinding) getRootBinding()).confirmPasswordInput.setOnIconTouchListener(new IconTouchListener(this, 2));
		((BaseActivityBinding) getRootBinding()).currentPasswordInput.textChangeListener = new SupportAdapter(this);
		((BaseActivityBinding) getRootBinding()).pwdValidatorView.setPwdValidatorListener(this);
		((BaseActivityBinding) getRootBinding()).confirmPasswordInput.textChangeListener = new MultiTypeHolder(18, this);
		((BaseActivityBinding) getRootBinding()).submitButton.setOnClickListener(new ClickHandler2(7, this));
		setAppLabel("MEMBER CHANGE SECRET PAGE");
	}

	@Override
	public final void initData() {
		// Launched in the activity's lifecycle scope, so it is tied to this activity rather than
		// to the view model.
		CoroutineLauncher.launch(AppContext.getLifecycleScope(this), null, null, new ChangePasswordStartCoroutine(this, null, 1), 3);
	}

	@Override
	public final void onPasswordChanged(final String password) {
		// Passes the validator view itself, so updateValidation chooses the holder by that view's
		// id.
		PwdStrengthValidatorView view = ((BaseActivityBinding) getRootBinding()).pwdValidatorView;
		Intrinsics.checkNotNull(view);
		updateValidation(view, password);
	}

	@Override
	public final void onValidityChanged(final boolean isValidPassword) {
		// Only records the flag; the submit button state in updateValidation depends on emptiness
		// alone.
		getViewModel().passwordValid = isValidPassword;
	}

	@Override
	public final boolean onSupportNavigateUp() {
		onBackPressed();
		return super.onSupportNavigateUp();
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

	/**
	 * Matches the view id against the three input ids. An unmatched id updates no holder but still
	 * recomputes the button. Example: current "abc", new "" and confirm "x" disables the button at
	 * the new-password check.
	 */
	public final void updateValidation(final ViewGroup view, final String password) {
		int id = view.getId();
		if (id == com.ixrilix.cpp.R.id.current_password) {
			MessagePresenter holder = getViewModel().currentPasswordHolder;
			if (holder != null) {
				holder.setValue(password);
			}
		} else if (id == com.ixrilix.cpp.R.id.pwd_validator_layout) {
			MessagePresenter holder2 = getViewModel().newPasswordHolder;
			if (holder2 != null) {
				holder2.setValue(password);
			}
		} else if (id == com.ixrilix.cpp.R.id.confirm_new_password) {
			MessagePresenter holder3 = getViewModel().confirmPasswordHolder;
			if (holder3 != null) {
				holder3.setValue(password);
			}
		}
		View submitButton = ((BaseActivityBinding) getRootBinding()).submitButton;
		String text = ((BaseActivityBinding) getRootBinding()).currentPasswordInput.getText();
		// A null text counts as empty, so it disables the button the same way an empty one does.
		if (text == null) {
			text = "";
		}
		if (TextUtils.isEmpty(text)) {
			submitButton.setEnabled(false);
			return;
		}
		String newPassword = ((BaseActivityBinding) getRootBinding()).newPasswordInput.getText();
		if (newPassword == null) {
			newPassword = "";
		}
		if (TextUtils.isEmpty(newPassword)) {
			submitButton.setEnabled(false);
			return;
		}
		String confirmPassword = ((BaseActivityBinding) getRootBinding()).confirmPasswordInput.getText();
		if (confirmPassword == null) {
			confirmPassword = "";
		}
		// Password strength and matching are not checked here.
		submitButton.setEnabled(!TextUtils.isEmpty(confirmPassword));
	}

	public final ChangePasswordViewModel getViewModel() {
		// The view model is created on the first call.
		return (ChangePasswordViewModel) ((Lazy) this.viewModel).getValue();
	}

	@Override
	public final String getToolbarTitle() {
		String string  = getString(com.ixrilix.cpp.R.string.change_password);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		return string;
	}

	// Shows the password while the icon is pressed and hides it again when released
	public static void togglePasswordVisibility(final IxriLixTextInputEditText ixriLixTextInputEditText, final MotionEvent motionEvent) {
		Integer action;
		if (motionEvent != null) {
			action = motionEvent.getAction();
		} else {
			action = null;
		}
		// 0 is MotionEvent.ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL. A null event or any other
		// action leaves the transformation unchanged.
		if (action == null || action.intValue() != 0) {
			if (action != null && (action.intValue() == 1 || action.intValue() == 3)) {
				// Masking again on release or cancel keeps the password hidden even if the touch
				// is interrupted.
				ixriLixTextInputEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			return;
		}
		// HideReturnsTransformationMethod shows the characters as typed, hiding only carriage
		// returns.
		ixriLixTextInputEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
	}
}
