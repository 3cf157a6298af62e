/*
 * Counts down 30 seconds in one-second ticks for the resend-code control. Each tick writes the
 * remaining whole seconds into the view model's timer text, and on finish resend is enabled again.
 * As with any CountDownTimer, the caller must call start.
 */
package garteto;

import android.os.CountDownTimer;

import com.ixrilix.cpp.R;

public final class ResendCodeTimer extends CountDownTimer {
    public final ForgotPasswordOrUserViewModel viewModel;

    public ResendCodeTimer(ForgotPasswordOrUserViewModel viewModel) {
        super(30000L, 1000L);
        this.viewModel = viewModel;
    }

    @Override
    public final void onFinish() {
        this.viewModel.resendEnabled.setValue(Boolean.TRUE);
        cancel();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 29500 ms left shows as 29. The xx in the string resource
        // is replaced by that number.
        long seconds = millisUntilFinished / 1000;
        ForgotPasswordOrUserViewModel viewModel = this.viewModel;
        FireableLiveData<String> fireableLiveData = viewModel.timerText;
        String string = viewModel.context.getString(R.string.re_send_code_is_disable_for_xx_seconds);
        RuntimeChecks.checkNotNullExpressionValue("getString(...)", string);
        fireableLiveData.setValue(StringUtils2.replace(string, "xx", String.valueOf(seconds)));
    }
}
