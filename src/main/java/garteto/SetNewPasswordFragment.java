/*
 * Registration step where the user sets a new password. onAttach requires the host to implement
 * OnFragmentInteractionListener and onDetach clears it; setupViews reads the account request and
 * joint-portal flag from arguments, updates the host header, hides its back button, wires the
 * password fields and legal links, shows compliance text when needed, and tracks the screen.
 * observeViewModel then listens to the shared view model's events and starts a coroutine in the
 * view's lifecycle scope.
 */
package garteto;



import android.view.View;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.ixrilix.modules.registration.models.RegisterAccRequestModel;
import com.ixrilix.modules.registration.views.activities.RegisterActivity;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class SetNewPasswordFragment extends BaseFragment<SearchBarBinding> {
    public RegisterAccRequestModel accountRequest;
    /**
     * Synchronized lazy, resolved once on first access from any thread; the three view models
     * below use NONE and are not guarded against concurrent first access.
     */
    public final Lazy themeColors = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ServiceLocatorProvider(this, 0));
    public OnFragmentInteractionListener listener;
    public boolean jointConsumerPortal = false;
    public final Lazy regnViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(this, new ServiceLocatorProvider(this, 1), 16));
    public final Lazy sharedViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(this, new ServiceLocatorProvider(this, 2), 17));
    public final Lazy secretViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer(this, new ServiceLocatorProvider(this, 3), 18));

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
            return;
        }
        // A host that does not implement the listener fails attachment at once with a
        // RuntimeException.
        throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clearing the listener makes later header updates in setupViews skip the host.
        this.listener = null;
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_regn_set_new_pwd;
    }

    @Override
    public final void setupViews() {
        try {
            // the theme settings are resolved, but the link colour is fixed
            this.themeColors.getValue();
            getBinding().secondaryLegalLink.setTextColor(Color.parseColor("#240644"));
            this.themeColors.getValue();
            getBinding().primaryLegalLink.setTextColor(Color.parseColor("#240644"));
            if (getArguments() != null) {
                this.accountRequest = (RegisterAccRequestModel) getArguments().getParcelable("ACC_REQ_MODEL");
                // Missing arguments leave accountRequest null and jointConsumerPortal false.
                this.jointConsumerPortal = getArguments() != null ? getArguments().getBoolean("has_joint_consumer_portal") : false;
            }
            // Both host calls below cast the listener to RegisterActivity, so any other listener
            // implementation throws ClassCastException.
            OnFragmentInteractionListener fragmentInteractionListener = this.listener;
            if (fragmentInteractionListener != null) {
                String string = getString(com.ixrilix.cpp.R.string.set_up_account_desc);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                ((RegisterActivity) fragmentInteractionListener).setHeaderText(string);
            }
            OnFragmentInteractionListener currentListener = this.listener;
            if (currentListener != null) {
                ((RegisterActivity) currentListener).setBackButtonVisible(false);
            }
            getBinding().passwordInput.setOnIconTouchListener(new PasswordVisibilityToggle(this, 0));
            TextView editText = getBinding().passwordInput.getEditText();
            if (editText != null) {
                editText.setOnEditorActionListener(new SearchEditorActionListener(6, this));
            }
            getBinding().confirmPasswordInput.setOnIconTouchListener(new PasswordVisibilityToggle(this, 1));
            getBinding().primaryLegalLink.setOnClickListener(new LegalLinkClickListener(this, 0));
            getBinding().secondaryLegalLink.setOnClickListener(new LegalLinkClickListener(this, 1));
            // date is today with the time stripped, reached by formatting and reparsing in the
            // same pattern; it stays null when formatToday returns null.
            Date date = null;
            String formatToday = CommonUtils.formatToday("MM/dd/yyyy");
            if (formatToday != null) {
                date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(formatToday);
            }
            if (this.jointConsumerPortal) {
                getBinding().complianceText.setVisibility(View.VISIBLE);
                Date parse = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse("07/01/2021");
                // Today on or after the cutoff, or either date missing, picks the first name; an
                // earlier today picks the second. For example, a today one day before the cutoff
                // yields the second name.
                String str = (date == null || parse == null || date.compareTo(parse) >= 0) ? "Globex Care LLC" : "Acme Dispensary Group";
                TextView textView = getBinding().complianceText;
                String complianceFormat = getString(com.ixrilix.cpp.R.string.new_compliance);
                Intrinsics.checkNotNullExpressionValue(complianceFormat, "getString(...)");
                // The chosen name fills the single format argument of the compliance string.
                textView.setText(String.format(complianceFormat, Arrays.copyOf(new Object[]{str}, 1)));
            } else {
                getBinding().complianceText.setVisibility(View.GONE);
            }
            // Only reached when every step above succeeded; any thrown error skips tracking.
            trackScreen("REGISTRATION SET SECRET SCREEN");
        } catch (Throwable thrown) {
            // rethrows checked parse errors without declaring them
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The shared view model is created on this first access, and its event observer is tied to
     * this fragment's lifecycle.
     */
    @Override
    public final void observeViewModel() {
        ((SharedViewModel) this.sharedViewModel.getValue()).eventChannel.observe(this, new LiveDataObserver(new SwitchContinuation(15, this), 26));
        // getViewLifecycleOwner requires the fragment's view to exist, so this must run after the
        // view is created.
        CoroutineScope lifecycleScope = AppContext.getLifecycleScope(getViewLifecycleOwner());
        CoroutineLauncher.launch(lifecycleScope, null, null, new SetNewPasswordLambda(this, null, 1), 3);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
