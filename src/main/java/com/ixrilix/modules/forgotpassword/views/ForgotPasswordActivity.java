package com.ixrilix.modules.forgotpassword.views;

import android.view.View;

import com.ixrilix.cpp.R;

import garteto.AppUtils;
import garteto.BaseActivity;
import garteto.BaseViewModel;
import garteto.ForgotPasswordActivityBinding;
import garteto.ForgotPasswordObserver;
import garteto.ForgotPasswordViewModel;
import garteto.Intrinsics;
import garteto.LazyValue;
import garteto.MutableLiveData;
import garteto.ObserverAdapter;
import garteto.UserRepository;
import garteto.ViewModelInitializer;

/**
 * ForgotPasswordActivity
 *
 * @category Activity
 * @package com.ixrilix.modules.forgotpassword.views
 */
public final class ForgotPasswordActivity extends BaseActivity implements View.OnClickListener {
    public final String logTag = ForgotPasswordActivity.class.getSimpleName();

    @Override
    public final int getLayoutId() {
        return R.layout.forgot_password_activity;
    }

    @Override
    public final String getScreenTitle() {
        // getString never returns null here, so the check documents the non-null contract of the
        // title.
        String title = this.getString(R.string.login_forgot_password);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    @Override
    public final void preInit() {
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both value and mask, so
        // only that flag changes.
        this.getWindow().setFlags(1024, 1024);
    }

    @Override
    public final BaseViewModel createViewModel() {
        ViewModelInitializer initializer = new ViewModelInitializer(8, this);
        return (ForgotPasswordViewModel) new LazyValue(initializer).getValue();
    }

    @Override
    public final void initViews() {
        ForgotPasswordActivityBinding vb = (ForgotPasswordActivityBinding) this.getBinding();
        // All four buttons share this activity as listener; onClick tells them apart by view id.
        vb.continueBtn.setOnClickListener(this);
        vb.confirmLayout.confirmContinueBtn.setOnClickListener(this);
        vb.callMid.setOnClickListener(this);
        vb.cancel.setOnClickListener(this);
        this.trackScreen("FORGOT SECRET SCREEN");
        vb.logo.setImageResource(R.drawable.ic_ixrilix_logo_black);
    }

    @Override public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        ForgotPasswordViewModel vm = (ForgotPasswordViewModel) this.getViewModel();
        ForgotPasswordActivityBinding vb = (ForgotPasswordActivityBinding) this.getBinding();
        int id = v.getId();
        if (id == R.id.continue_btn) {
            // The typed text is copied into the view model first, so it holds the input even when
            // it is blank.
            vm.username.set(vb.usernameInput.getText());
            // A null or blank username only shows a field error and sends no request.
            if (!AppUtils.isNullOrBlank((String) vm.username.value)) {
                trackEvent(this, "forgetpassword_continue_cta", null, null, 6);
                ForgotPasswordViewModel viewModel = (ForgotPasswordViewModel) getViewModel();
                // The repository is a shared static instance, created on first use.
                if (UserRepository.instance == null) {
                    UserRepository.instance = new UserRepository(28);
                }
                if (UserRepository.instance == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("instance");
                    throw null;
                }
                // Created here or in observeViewModel, whichever runs first; both must use the
                // same instance so the observer sees the reply.
                if (viewModel.responseLiveData == null) {
                    viewModel.responseLiveData = new MutableLiveData();
                }
                MutableLiveData respLiveData = viewModel.responseLiveData;
                // The reply arrives through respLiveData and is handled by the observer set up in
                // observeViewModel.
                UserRepository.forgotPassword((String) viewModel.username.value, respLiveData);
            } else {
                vb.usernameInput.setError(this.getString(R.string.please_enter_username));
            }
        } else if (id == R.id.call_mid) {
            trackEvent(this, "forgot_pwd_call_cta", null, null, 6);
            String phoneNumber = "+15555550100";
            AppUtils.callPhoneNumber(this, phoneNumber);
        } else if (id == R.id.cancel) {
            trackEvent(this, "forgot_pwd_cancel_cta", null, null, 6);
            finish();
        } else if (id == R.id.confirm_continue_btn) {
            // The confirm button only closes the screen and tracks no event.
            finish();
        }
    }

    @Override
    public final void observeViewModel() {
        ForgotPasswordViewModel viewModel = (ForgotPasswordViewModel) getViewModel();
        if (viewModel.responseLiveData == null) {
            viewModel.responseLiveData = new MutableLiveData();
        }
        MutableLiveData respLiveData = viewModel.responseLiveData;
        if (respLiveData != null) {
            // Observers are bound to this activity's lifecycle and stop receiving updates once it
            // is destroyed.
            respLiveData.observe(this, new ObserverAdapter(new ForgotPasswordObserver(this, 1), 17) );
        }
        ForgotPasswordViewModel viewModel1 = (ForgotPasswordViewModel) getViewModel();
        if (viewModel1.statusLiveData == null) {
            viewModel1.statusLiveData = new MutableLiveData();
        }
        MutableLiveData statusLiveData = viewModel1.statusLiveData;
        // statusLiveData was created just above, so this check cannot fail.
        Intrinsics.checkNotNull(statusLiveData);
        statusLiveData.observe(this, new ObserverAdapter(new ForgotPasswordObserver(this, 0), 17) );
    }
}
