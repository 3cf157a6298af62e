/*
 * Runs the forgot-password screen: a fullscreen window with a username field and several buttons,
 * all handled by one click handler that dispatches on view id. On continue, the typed username is
 * copied into the view model's usernameText and, if not blank, sent through
 * UserRepository.forgotPassword together with the view model's userNameResult live value. initData
 * observes that same live value and the view model's statusCodes, so each reply reaches a
 * ForgotPasswordObserver. The other branches dial a fixed number or close the screen.
 */
package com.ixrilix.modules.forgotpassword.views;

import android.view.View;

import android.view.WindowManager;
import com.ixrilix.cpp.R;

import garteto.AppUtils;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.ForgotPasswordBinding;
import garteto.ForgotPasswordObserver;
import garteto.ForgotPasswordViewModel;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyProvider;
import garteto.LazyValue;
import garteto.LiveDataObserver;
import garteto.MutableLiveValue;
import garteto.UserRepository;

/**
 * ForgotPasswordActivity
 *
 * @category Activity
 * @package com.ixrilix.modules.forgotpassword.views
 */
public final class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    public final String logTag = ForgotPasswordActivity.class.getSimpleName();
    /** The screen's view model (Koin's), created on the first read. */
    public final LazyValue viewModel = new LazyValue(new LazyProvider(30, this));

    @Override
    public final int getLayoutResId() {
        return R.layout.forgot_password_activity;
    }

    @Override
    public final String getToolbarTitle() {
        String title = this.getString(R.string.login_forgot_password);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void onEarlySetup() {
        // Passing the fullscreen flag as both value and mask turns it on without touching any
        // other window flag.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final ForgotPasswordViewModel getViewModel() {
        return (ForgotPasswordViewModel) this.viewModel.getValue();
    }

    @Override
    public final void initViews() {
        // Every view registered here goes to onClick, so a view whose id matches none of its
        // branches does nothing when tapped.
        ForgotPasswordBinding vb = (ForgotPasswordBinding) this.getBinding();
        vb.titleText.setOnClickListener(this);
        vb.continueInclude.continueButton.setOnClickListener(this);
        vb.callLink.setOnClickListener(this);
        vb.subtitleText.setOnClickListener(this);
        this.trackScreen("FORGOT SECRET SCREEN");
        vb.logoImage.setImageResource(R.drawable.ic_ixrilix_logo_black);
    }

    @Override public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ForgotPasswordViewModel vm = this.getViewModel();
        ForgotPasswordBinding vb = (ForgotPasswordBinding) this.getBinding();
        int id = v.getId();
        if (id == R.id.continue_btn) {
            // The input is copied into the view model first, and the blank check then reads it
            // back from there, so the check and the request use the same string.
            vm.usernameText.setValue(vb.usernameInput.getText().toString());
            if (!AppUtils.isNullOrBlank((String) vm.usernameText.getValue())) {
                trackEvent(this, "forgetpassword_continue_cta", null, null, 6);
                ForgotPasswordViewModel viewModel = getViewModel();
                // Creates the shared UserRepository on first use; after that, later taps reuse it.
                if (UserRepository.instance == null) {
                    UserRepository.instance = new UserRepository(28);
                }
                if (UserRepository.instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Created here or in initData, whichever runs first; both must use the
                // same instance so the observer sees the reply.
                if (viewModel.userNameResult == null) {
                    viewModel.userNameResult = new MutableLiveValue();
                }
                // The reply is written into this live value, which initData has already observed
                // if it ran first.
                MutableLiveValue respLiveData = viewModel.userNameResult;
                // The reply arrives through respLiveData and is handled by the observer set up in
                // initData.
                UserRepository.forgotPassword((String) viewModel.usernameText.getValue(), respLiveData);
            } else {
                // A missing or blank name, as judged by AppUtils.isNullOrBlank, only sets an error
                // on the input and sends nothing.
                vb.usernameInput.setError(this.getString(R.string.please_enter_username));
            }
        } else if (id == R.id.call_mid) {
            trackEvent(this, "forgot_pwd_call_cta", null, null, 6);
            // The number is fixed here and handed to CommonUtils.dialPhone unchanged.
            String phoneNumber = "+15555550100";
            CommonUtils.dialPhone(this, phoneNumber);
        } else if (id == R.id.cancel) {
            trackEvent(this, "forgot_pwd_cancel_cta", null, null, 6);
            finish();
        } else if (id == R.id.confirm_continue_btn) {
            // Closes the screen without logging an event, unlike the cancel branch.
            finish();
        }
    }

    @Override
    public final void initData() {
        ForgotPasswordViewModel viewModel = getViewModel();
        if (viewModel.userNameResult == null) {
            viewModel.userNameResult = new MutableLiveValue();
        }
        MutableLiveValue respLiveData = viewModel.userNameResult;
        if (respLiveData != null) {
            respLiveData.observe(this, new LiveDataObserver(new ForgotPasswordObserver(this, 1), 17) );
        }
        ForgotPasswordViewModel viewModel1 = getViewModel();
        MutableLiveValue statusLiveData = viewModel1.statusCodes();
        // The view model creates statusCodes with itself, so this check cannot fail.
        Intrinsics.checkNotNull(statusLiveData);
        // The two observers differ only in the number passed to ForgotPasswordObserver, which
        // selects how each one handles its value.
        statusLiveData.observe(this, new LiveDataObserver(new ForgotPasswordObserver(this, 0), 17) );
    }
}
