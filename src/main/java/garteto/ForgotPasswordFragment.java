/*
 * Fragment for the forgot-password screen: it styles and wires its views, copies the entered
 * username into its view model, starts the request, and observes two live values for results.
 * Leaving the screen is left to the caller's closeScreen callback, which runs on cancel and on
 * confirm. Four lazy values are set up in the constructor and built on first read; getViewModel
 * reads the one stored in field binding, and setupViews reads colorLazy.
 */
package garteto;

import kotlin.jvm.functions.Function0;


import kotlin.LazyThreadSafetyMode;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;

import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class ForgotPasswordFragment extends BaseFragment implements View.OnClickListener {
    public final Object binding;
    public final Object colorLazy;
    public final Object dataLazy;
    public final Function0 closeScreen;
    public final Object viewModelLazy;

    public ForgotPasswordFragment(Function0 supplier) {
        super();
        Intrinsics.checkNotNullParameter(supplier, "closeScreen");
        this.closeScreen = supplier;
        // NONE skips locking, so these three lazies must only be first read from one thread;
        // colorLazy uses SYNCHRONIZED instead.
        LazyThreadSafetyMode lazyThreadSafetyMode = LazyThreadSafetyMode.NONE;
        this.viewModelLazy = LazyKt.lazy(lazyThreadSafetyMode, new LazyInitializer2(this, new ForgotPasswordInitializer(this, 1), 1));
        this.dataLazy = LazyKt.lazy(lazyThreadSafetyMode, new LazyInitializer2(this, new ForgotPasswordInitializer(this, 2), 2));
        this.binding = LazyKt.lazy(lazyThreadSafetyMode, new LazyInitializer2(this, new ForgotPasswordInitializer(this, 3), 3));
        this.colorLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ForgotPasswordInitializer(this, 0));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.forgot_password_activity;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        if (id == R.id.continue_btn) {
            // The input text is copied into the view model before the blank check, so the view
            // model holds the latest text even when the check fails.
            this.getViewModel().usernameText.setValue(((ForgotPasswordBinding) this.getBinding()).usernameInput.getText());
            // A blank or null username skips the request and sets an error on the input instead.
            if (!CommonUtils.isBlankOrNull((String) this.getViewModel().usernameText.getValue())) {
                AnalyticsTracker.trackEvent((BaseFragment)this, "forgetpassword_continue_cta", null, null, 6);
                ForgotPasswordViewModel viewModel = this.getViewModel();
                // requireNonNull fails fast on a null view model before the coroutine is launched
                // in a scope taken from it.
                Objects.requireNonNull(viewModel);
                CoroutineLauncher.launch(ViewModelScope.viewModelScopeOf(viewModel), null, null, new SuspendBlock(viewModel, null, 23), 3);
                return;
            }
            ((ForgotPasswordBinding) this.getBinding()).usernameInput.setError(this.getString(R.string.please_enter_username));
        } else {
            // The remaining ids are matched in turn; an id matching none of them does nothing.
            if (id == R.id.call_mid) {
                AnalyticsTracker.trackEvent((BaseFragment)this, "forgot_pwd_call_cta", null, null, 6);
                CommonUtils.dialPhone(this.getContext(), "+15555550100");
                return;
            }
            if (id == R.id.cancel) {
                AnalyticsTracker.trackEvent((BaseFragment)this, "forgot_pwd_cancel_cta", null, null, 6);
                this.closeScreen.invoke();
            } else if (id == R.id.confirm_continue_btn) {
                // Confirm closes the screen without sending an analytics event, unlike cancel.
                this.closeScreen.invoke();
            }
        }
    }

    @Override
    public final void setupViews() {
        // Each getValue forces the synchronized lazy to build, and the casts and getClass calls
        // throw if its value is null or of another type; the color itself is a fixed literal.
        TextView titleText = ((ForgotPasswordBinding) this.getBinding()).titleText;
        ((SettingsRepository) (StateHolder2) ((kotlin.Lazy) this.colorLazy).getValue()).getClass();
        titleText.setTextColor(Color.parseColor("#240644"));
        TextView subtitleText = ((ForgotPasswordBinding) this.getBinding()).subtitleText;
        ((SettingsRepository) (StateHolder2) ((kotlin.Lazy) this.colorLazy).getValue()).getClass();
        subtitleText.setTextColor(Color.parseColor("#240644"));
        ((ForgotPasswordBinding) this.getBinding()).callLink.setOnClickListener(this);
        ((ForgotPasswordBinding) this.getBinding()).continueInclude.continueButton.setOnClickListener(this);
        ((ForgotPasswordBinding) this.getBinding()).subtitleText.setOnClickListener(this);
        ((ForgotPasswordBinding) this.getBinding()).titleText.setOnClickListener(this);
        this.trackScreen("FORGOT SECRET SCREEN");
        ((StateHolder2) ((kotlin.Lazy) this.colorLazy).getValue()).getClass();
        Drawable drawable = this.getResources().getDrawable(R.drawable.ic_ixrilix_logo_black);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint set below does not alter other
            // users of the same resource.
            drawable.mutate();
        }
        if (drawable != null) {
            ((SettingsRepository) (StateHolder2) ((kotlin.Lazy) this.colorLazy).getValue()).getClass();
            drawable.setTint(Color.parseColor("#240644"));
        }
        ((ForgotPasswordBinding) this.getBinding()).logoImage.setImageDrawable(drawable);
    }

    public final ForgotPasswordViewModel getViewModel() {
        // The view model comes from the lazy in field binding, built by ForgotPasswordInitializer
        // 3.
        return (ForgotPasswordViewModel) ((kotlin.Lazy) this.binding).getValue();
    }

    @Override
    public final void observeViewModel() {
        ForgotPasswordViewModel viewModel = this.getViewModel();
        // The username result is created on demand, so observing works even before the view model
        // has made one.
        if (viewModel.userNameResult == null) {
            viewModel.userNameResult = new MutableLiveValue();
        }
        MutableLiveValue resultLiveData = viewModel.userNameResult;
        if (resultLiveData != null) {
            ForgotPasswordCallback callback = new ForgotPasswordCallback(this, 0);
            resultLiveData.observe(this, new LiveDataObserver(callback, 9));
        }
        MutableLiveValue liveData = this.getViewModel().statusCodes();
        ForgotPasswordCallback callback2 = new ForgotPasswordCallback(this, 1);
        liveData.observe(this, new LiveDataObserver(callback2, 9));
    }
}
