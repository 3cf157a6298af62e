/*
 * Registration screen with email, confirm email and user name inputs. It requires its host to
 * implement OnFragmentInteractionListener and casts that listener to RegisterActivity to change
 * the header and back button. It disables long press and text selection on the email fields,
 * prefills the inputs from a details model in the arguments, and observes the view model's submit
 * result. The listener is set in onAttach and cleared in onDetach, so setupViews reaches the
 * activity only while the fragment is attached.
 */
package garteto;



import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.registration.models.DetailsResponseDataModel;
import com.ixrilix.modules.registration.models.RegisterAccRequestModel;
import com.ixrilix.modules.registration.views.activities.RegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterAccountFragment extends BaseFragment<FragmentRegnCreateNewUserBinding> {
    public OnFragmentInteractionListener listener;
    public RegisterAccRequestModel requestModel;
    /**
     * Created with LazyThreadSafetyMode.NONE, so the view model must only be read from one thread.
     */
    public final Object viewModelLazy;
    public DetailsResponseDataModel detailsModel;

    public RegisterAccountFragment() {
        LazyProvider2 lazyProvider2 = new LazyProvider2(9, this);
        this.viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelInitializer(this, lazyProvider2, 12));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
            return;
        }
        // A host that does not implement the listener fails on attach rather than later, when the
        // header is set.
        throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        OnFragmentInteractionListener listener = this.listener;
        // The cast assumes the listener is a RegisterActivity, and any other implementation throws
        // ClassCastException here. On detach, the header goes back to the details header text.
        if (listener != null) {
            String header = getString(R.string.reg_details_header_lbl);
            Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
            ((RegisterActivity) listener).setHeaderText(header);
        }
        // Cleared after the header is restored, so a detached fragment keeps no reference to the
        // activity.
        this.listener = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_regn_create_new_user;
    }

    @Override
    public final void setupViews() {
        OnFragmentInteractionListener listener = this.listener;
        if (listener != null) {
            String header = getString(R.string.set_up_account_desc);
            Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
            ((RegisterActivity) listener).setHeaderText(header);
        }
        OnFragmentInteractionListener listener2 = this.listener;
        if (listener2 != null) {
            ((RegisterActivity) listener2).setBackButtonVisible(false);
        }
        // Long press and text selection are turned off for both email inputs, and their selection
        // menus get a NoOpActionModeCallback. getEditText may return null, hence each check.
        getBinding().emailInput.setLongClickable(false);
        TextView emailText = getBinding().emailInput.getEditText();
        if (emailText != null) {
            emailText.setTextIsSelectable(false);
        }
        TextView emailField = getBinding().emailInput.getEditText();
        if (emailField != null) {
            emailField.setCustomSelectionActionModeCallback(new NoOpActionModeCallback(0));
        }
        View confirmEmailView = getBinding().confirmEmailInput.getEditText();
        if (confirmEmailView != null) {
            confirmEmailView.setLongClickable(false);
        }
        TextView confirmEmailText = getBinding().confirmEmailInput.getEditText();
        if (confirmEmailText != null) {
            confirmEmailText.setTextIsSelectable(false);
        }
        TextView confirmEmailField = getBinding().confirmEmailInput.getEditText();
        if (confirmEmailField != null) {
            confirmEmailField.setCustomSelectionActionModeCallback(new NoOpActionModeCallback(1));
        }
        // Each input gets a RouteListener with its own kind: 0 for email, 2 for confirm email and
        // 1 for user name, which is set at the end.
        getBinding().emailInput.textChangeListener = new RouteListener(this, 0);
        getBinding().confirmEmailInput.textChangeListener = new RouteListener(this, 2);
        trackScreen("REGISTRATION SET EMAIL AND USERNAME SCREEN");
        Bundle bundle = getArguments();
        String userName = null;
        // With no arguments, or missing keys, both models stay null and no field is prefilled.
        this.requestModel = bundle != null ? (RegisterAccRequestModel) bundle.getParcelable("REQUEST_MODEL") : null;
        Bundle bundle2 = getArguments();
        this.detailsModel = bundle2 != null ? (DetailsResponseDataModel) bundle2.getParcelable("DETAILS_RES_MODEL") : null;
        // The same stored email fills both email inputs, so a prefilled form starts with matching
        // values.
        if (this.detailsModel != null) {
            FragmentRegnCreateNewUserBinding emailBinding = getBinding();
            DetailsResponseDataModel detailsResponseDataModel = this.detailsModel;
            emailBinding.emailInput.setText(detailsResponseDataModel != null ? detailsResponseDataModel.getEmail() : null);
            FragmentRegnCreateNewUserBinding confirmBinding = getBinding();
            DetailsResponseDataModel detailsResponseDataModel2 = this.detailsModel;
            confirmBinding.confirmEmailInput.setText(detailsResponseDataModel2 != null ? detailsResponseDataModel2.getEmail() : null);
            FragmentRegnCreateNewUserBinding userNameBinding = getBinding();
            DetailsResponseDataModel detailsResponseDataModel3 = this.detailsModel;
            if (detailsResponseDataModel3 != null) {
                userName = detailsResponseDataModel3.getUserName();
            }
            userNameBinding.userNameInput.setText(userName);
        }
        // User names are capped at 20 characters, and setFilters replaces any filters the field
        // already had.
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(20);
        getBinding().userNameInput.setFilters(new InputFilter[]{lengthFilter});
        getBinding().userNameInput.textChangeListener = new RouteListener(this, 1);
    }

    @Override
    public final void observeViewModel() {
        AccountValidationViewModel viewModel = getViewModel();
        // The submit result holder is created on the first observe if the view model has none,
        // then observed with this fragment as the lifecycle owner.
        if (viewModel.submitResult == null) {
            viewModel.submitResult = new ValueHolder5();
        }
        LiveData liveData = viewModel.submitResult;
        Intrinsics.checkNotNull(liveData);
        ResumeTask resumeTask = new ResumeTask(9, this);
        liveData.observe(this, new LiveDataObserver(resumeTask, 6));
    }

    public final AccountValidationViewModel getViewModel() {
        // The first call creates the view model through the lazy initializer built in the
        // constructor.
        return (AccountValidationViewModel) ((Lazy) this.viewModelLazy).getValue();
    }
}
