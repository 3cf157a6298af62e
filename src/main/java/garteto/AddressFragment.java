/*
 * Registration step where the user enters an address. onAttach takes the host as the interaction
 * listener, and the host must also be a RegisterActivity, because the header and back-button calls
 * cast to it. setupViews fills the inputs from a details model in the arguments, sets the header,
 * hides the back button, caps input lengths, attaches icon and click handlers and records the
 * screen. observeViewModel then watches the banner state of a lazily created AppViewModel, and
 * onDetach restores the details header and drops the listener.
 */
package garteto;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.registration.models.DetailsResponseDataModel;
import com.ixrilix.modules.registration.models.RegisterAccRequestModel;
import com.ixrilix.modules.registration.views.activities.RegisterActivity;

public final class AddressFragment extends BaseFragment<FragmentAddressBinding> {
    public DetailsResponseDataModel detailsModel;
    public OnFragmentInteractionListener listener;
    public RegisterAccRequestModel requestModel;
    /**
     * Holds the lazy AppViewModel, which is not built until viewModel() first reads it.
     */
    public final Object viewModel$delegate;

    public AddressFragment() {
        LazyProvider2 lazyProvider2 = new LazyProvider2(2, this);
        this.viewModel$delegate = Lazies.create(LazyMode.NONE, new ViewModelInitializer(this, lazyProvider2, 1));
    }

    @Override
    public final void onAttach(final Context context) {
        Checks.checkNotNullParameter("context", context);
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            this.listener = (OnFragmentInteractionListener) context;
            return;
        }
        // A host that does not implement the listener interface stops the attach with this
        // exception.
        throw new RuntimeException(context + " must implement OnFragmentInteractionListener");
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        OnFragmentInteractionListener currentListener = this.listener;
        if (currentListener != null) {
            // The header is set back to the details title as the fragment leaves, while the
            // listener is still held.
            String string = getString(R.string.reg_details_header_lbl);
            Checks.checkNotNullExpressionValue("getString(...)", string);
            ((RegisterActivity) currentListener).setHeaderText(string);
        }
        // Cleared after use so that the fragment keeps no reference to its detached host.
        this.listener = null;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_address;
    }

    @Override
    public final void setupViews() {
        DetailsResponseDataModel detailsResponseDataModel;
        Bundle bundle = getArguments();
        // Without arguments nothing is prefilled, but the header, limits and handlers below are
        // still set.
        if (bundle != null) {
            this.requestModel = (RegisterAccRequestModel) bundle.getParcelable("REQUEST_MODEL");
            Bundle arguments = getArguments();
            if (arguments != null) {
                detailsResponseDataModel = (DetailsResponseDataModel) arguments.getParcelable("DETAILS_RES_MODEL");
            } else {
                detailsResponseDataModel = null;
            }
            this.detailsModel = detailsResponseDataModel;
            // Inputs are filled only when a details model was passed; county is not prefilled
            // here.
            if (detailsResponseDataModel != null) {
                getBinding().address1Input.setText(this.detailsModel != null ? this.detailsModel.getAddress1() : null);
                IxriLixTextInputEditText address2Field = getBinding().address2Input;
                address2Field.setText(this.detailsModel != null ? this.detailsModel.getAddress2() : null);
                IxriLixTextInputEditText cityField = getBinding().cityInput;
                cityField.setText(this.detailsModel != null ? this.detailsModel.getCity() : null);
                IxriLixTextInputEditText stateField = getBinding().stateInput;
                stateField.setText(this.detailsModel != null ? this.detailsModel.getState() : null);
                IxriLixTextInputEditText zipField = getBinding().zipInput;
                // The stored zip code goes through getZipPrefix before display, and the input is
                // capped at five characters below.
                zipField.setText(CommonUtils.getZipPrefix(this.detailsModel != null ? this.detailsModel.getZipCode() : null));
            }
        }
        OnFragmentInteractionListener headerListener = this.listener;
        if (headerListener != null) {
            String string = getString(R.string.reg_header_address);
            Checks.checkNotNullExpressionValue("getString(...)", string);
            ((RegisterActivity) headerListener).setHeaderText(string);
        }
        OnFragmentInteractionListener backListener = this.listener;
        if (backListener != null) {
            ((RegisterActivity) backListener).setBackButtonVisible(false);
        }
        // Limits are 60 characters per address line, 40 for the city and 5 for the zip; state and
        // county get none here.
        getBinding().address1Input.setMaxLength(60);
        getBinding().address2Input.setMaxLength(60);
        getBinding().cityInput.setMaxLength(40);
        getBinding().zipInput.setMaxLength(5);
        // The number given to each AddressToolClickListener, 0 to 4, selects which input's action
        // it performs.
        getBinding().address1Input.setOnIconClickListener(new AddressToolClickListener(this, 0));
        getBinding().address2Input.setOnIconClickListener(new AddressToolClickListener(this, 1));
        getBinding().zipInput.setOnIconClickListener(new AddressToolClickListener(this, 2));
        getBinding().stateInput.setTextInputClickListener(new AddressToolClickListener(this, 3));
        getBinding().countyInput.setTextInputClickListener(new AddressToolClickListener(this, 4));
        trackScreen("REGISTRATION SET ADDRESS SCREEN");
    }

    @Override
    public final void observeViewModel() {
        AppViewModel appViewModel = viewModel();
        // The banner holder is created on first use and stored on the view model, so later calls
        // observe the same holder.
        if (appViewModel.bannerState == null) {
            appViewModel.bannerState = new ValueHolder5();
        }
        ValueHolder5 bannerState = appViewModel.bannerState;
        Checks.checkNotNull(bannerState);
        LifecycleOwner owner = getViewLifecycleOwner();
        RequestBuilderLambda callback = new RequestBuilderLambda(5, this);
        // The callback is registered against the view's lifecycle owner rather than the fragment's
        // own.
        bannerState.observe(owner, new LiveDataObserver(callback, 1));
    }

    public final AppViewModel viewModel() {
        return (AppViewModel) ((kotlin.Lazy) this.viewModel$delegate).getValue();
    }
}
