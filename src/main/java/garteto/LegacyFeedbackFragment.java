/*
 * Feedback form screen built on BaseFragment and a bound layout. setupViews colours the type
 * picker and header with the primary colour from the view model's preferences. It then wires
 * click, touch and focus listeners, prefills the client name from the account and enables submit.
 * observeViewModel follows the feedback type list for the life of the view.
 */
package garteto;



import android.view.WindowManager;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.ixrilix.common.component.IxriLixTextInputEditText;

public final class LegacyFeedbackFragment
        extends BaseFragment<ComponentBinding> {

    /**
     * Resolved once, under a lock, on first use. It supplies the account whose attributes prefill
     * the client name.
     */
    public final Object sessionProvider = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new FragmentLazyFactory(this, 0));

    /**
     * Created lazily without synchronization, so its first read must happen on a single thread.
     */
    public final Object viewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE, new LazyInitializer2(this, new FragmentLazyFactory(this, 1), 8));

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_legacy_feedback;
    }

    @Override
    public final void setupViews() {
        getBinding().feedbackTypeInput.setIconTint(((SettingsRepository) ((FeedTypeViewModel) ((Lazy) viewModel).getValue()).preferences).getPrimaryColor());
        getBinding().feedbackTypeInput.setTextInputClickListener(new FeedbackFormClickListener(this, 0));
        getBinding().headerText.setTextColor(((SettingsRepository) ((FeedTypeViewModel) ((Lazy) viewModel).getValue()).preferences).getPrimaryColor());
        getBinding().commentInput.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        getBinding().commentInput.setOnTouchListener(new FormTouchListener(4, this));
        getBinding().commentInput.setOnFocusChangeListener(new FocusChangeDispatcher(3, this));
        IxriLixTextInputEditText ixriLixTextInputEditText = getBinding().clientNameInput;
        // A missing client name becomes the empty string, so getTranslatedName never receives
        // null.
        String clientName = (String) ((UserAccountStore) (Sentinel) ((Lazy) sessionProvider).getValue()).account.attributes.get(ProfileFields.CLIENT_NAME);
        if (clientName == null) {
            clientName = "";
        }
        ixriLixTextInputEditText.setText(CommonUtils.getTranslatedName(clientName));
        getBinding().headerView.refresh();
        getBinding().submitButton.setOnClickListener(new FeedbackFormClickListener(this, 1));
        setSubmitEnabled(true);
    }

    @Override
    public final void observeViewModel() {
        ValueHolder5 typeListHolder = (ValueHolder5) ((FeedTypeViewModel) ((Lazy) viewModel).getValue()).typeListHolder.getValue();
        // With no list holder, no observer is registered. The observer is tied to the view
        // lifecycle owner, so it stops when the view is destroyed.
        if (typeListHolder != null) {
            CallbackDispatcher3 feedbackStateCallback = new CallbackDispatcher3(8, this);
            typeListHolder.observe(getViewLifecycleOwner(), new LiveDataObserver(feedbackStateCallback, 15));
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Checks.checkParameterNotNull("inflater", layoutInflater);
        Activity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // Adjust-pan moves the window to keep the focused field above the keyboard instead
                // of resizing the layout. It is set before the base class inflates the view.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            }
        }
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    public final void setSubmitEnabled(boolean bl) {
        // Both flags are set together, so the button looks disabled and also ignores taps.
        getBinding().submitButton.setClickable(bl);
        getBinding().submitButton.setEnabled(bl);
    }
}
