/*
 * Registration step for the phone number. It reads the request model and any earlier details from
 * its arguments, prefills the phone and extension fields, sets the host activity's header and back
 * button, and wires up the continue button. The host context must implement the interaction
 * listener; it is captured in onAttach and cleared in onDetach, so header changes only happen
 * while the fragment is attached. Detaching puts the address header back.
 */
package garteto;

import android.content.Context;
import android.os.Bundle;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.registration.models.DetailsResponseDataModel;
import com.ixrilix.modules.registration.models.RegisterAccRequestModel;
import com.ixrilix.modules.registration.views.activities.RegisterActivity;
import kotlin.jvm.internal.Intrinsics;

public final class RegisterPhoneFragment extends BaseFragment<FragmentPhoneBinding> {
    public OnFragmentInteractionListener fragmentListener;
    public RegisterAccRequestModel requestModel;
    public DetailsResponseDataModel detailsResponse;
    public final Object viewModel;

    public RegisterPhoneFragment() {
        kotlin.jvm.functions.Function0<Object> ownerProducer = () -> this;
        // The view model is built through a lazy initializer whose owner producer returns this
        // fragment.
        viewModel = LazyKt.lazy(LazyMode.NONE, new ViewModelInitializer(this, ownerProducer, 25));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Attaching to a host that lacks the listener fails at once with a RuntimeException that
        // names the context.
        if (!(context instanceof OnFragmentInteractionListener)) {
            throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
        }
        fragmentListener = (OnFragmentInteractionListener) context;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        OnFragmentInteractionListener listener = this.fragmentListener;
        if (listener != null) {
            // Going back restores the previous step's header
            String header = getString(com.ixrilix.cpp.R.string.reg_header_address);
            Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
            ((RegisterActivity) listener).setHeaderText(header);
        }
        // Cleared after the header reset, so the detached fragment keeps no reference to the
        // activity.
        this.fragmentListener = null;
    }

    @Override
    public final int getLayoutId() {
        return com.ixrilix.cpp.R.layout.fragment_phone;
    }

    @Override
    public final void setupViews() {
        // Without arguments, no model is read and the inputs stay empty. The header, back button
        // and input setup below still run.
        Bundle arguments = getArguments();
        if (arguments != null) {
            requestModel = (RegisterAccRequestModel) arguments.getParcelable("REQUEST_MODEL");
            Bundle arguments1 = getArguments();
            String noExtension = null;
            DetailsResponseDataModel details;
            if (arguments1 != null) {
                details = (DetailsResponseDataModel) arguments1.getParcelable("DETAILS_RES_MODEL");
            } else {
                details = null;
            }
            this.detailsResponse = details;
            // The fields are filled only when a details model was passed. The phone number goes
            // through formatPhoneNumber, and the extension is set unchanged.
            if (details != null) {
                IxriLixTextInputEditText phoneInput = getBinding().phoneInput;
                DetailsResponseDataModel detailsResponse = this.detailsResponse;
                phoneInput.setText(CommonUtils.formatPhoneNumber(detailsResponse != null ? detailsResponse.getPhoneNumber() : null));
                IxriLixTextInputEditText extensionInput = getBinding().extensionInput;
                DetailsResponseDataModel detailsResponse1 = this.detailsResponse;
                extensionInput.setText(detailsResponse1 != null ? detailsResponse1.getExtension() : noExtension);
            }
        }
        // The listener is cast to RegisterActivity, so a host that implements the listener with
        // another class would throw ClassCastException here.
        OnFragmentInteractionListener listener = this.fragmentListener;
        if (listener != null) {
            String header = getString(com.ixrilix.cpp.R.string.reg_header_phone);
            Intrinsics.checkNotNullExpressionValue(header, "getString(...)");
            ((RegisterActivity) listener).setHeaderText(header);
        }
        OnFragmentInteractionListener listener1 = this.fragmentListener;
        if (listener1 != null) {
            ((RegisterActivity) listener1).setBackButtonVisible(false);
        }
        // The extension field is capped at 4 characters and given input type 2, and the phone
        // field is switched to phone-number mode.
        getBinding().extensionInput.setMaxLength(4);
        getBinding().extensionInput.setTextInputType(2);
        getBinding().phoneInput.setPhoneNumberMode();
        getBinding().continueButton.setTextInputClickListener(new ClickActionListener2(14, this));
        getBinding().continueButton.textChangeListener = new RequestAttributes(10, this);
        trackScreen("REGISTRATION SET PHONE SCREEN");
    }

    /**
     * This step observes no view model state.
     */
    @Override
    public final void observeViewModel() {}
}
