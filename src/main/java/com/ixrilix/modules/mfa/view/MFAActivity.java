/*
 * Runs the multi-factor sign-in screen. The view model comes from MfaInitializer mode 0, and the
 * other values this screen reads come from lazy loaders. initViews binds the view model to the
 * layout and stores the MFA response in it. When the status is "MFA_REQUIRED", it fills the
 * country code and mobile number from the first SMS factor's phone number and locks the phone
 * field. It then sets phone and email, a six-digit pin entry and the action button.
 * observeViewModel wires observers for verify, send-code, resend, error and loading. Back goes to
 * LoginActivity rather than the previous screen.
 */
package com.ixrilix.modules.mfa.view;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.login.network.response.Embedded;
import com.ixrilix.modules.login.network.response.Factors;
import com.ixrilix.modules.login.network.response.MfaResponse;
import com.ixrilix.modules.login.network.response.Profile;
import com.ixrilix.modules.login.views.activities.LoginActivity;

import java.util.Iterator;
import java.util.List;

import garteto.ActivityClickListener;
import garteto.ActivityMfaactivityBinding;
import garteto.ActivityMfaactivityBindingImpl;
import garteto.BaseActivity;
import garteto.BaseViewModel;
import kotlin.jvm.internal.Intrinsics;
import garteto.LazyValue;
import garteto.MfaInitializer;
import garteto.MfaObserver;
import garteto.MfaPinListener;
import garteto.MfaViewModel;
import garteto.ObserverAdapter;
import garteto.StringsKt;

public final class MFAActivity extends BaseActivity {
    /**
     * Each loader wraps an MfaInitializer whose second argument selects which value it produces;
     * the value is obtained through getValue.
     */
    public final LazyValue mfaResponseLoader = new LazyValue(new MfaInitializer(this, 1));
    public final LazyValue phoneNumberLoader = new LazyValue(new MfaInitializer(this, 2));
    public final LazyValue emailLoader = new LazyValue(new MfaInitializer(this, 3));
    public final LazyValue sessionLoader = new LazyValue(new MfaInitializer(this, 4));
    public final LazyValue tokenLoader = new LazyValue(new MfaInitializer(this, 5));


    @Override public final int getLayoutId() {
        return R.layout.activity_mfaactivity;
    }

    @Override public final String getScreenTitle() {
        return this.getString(R.string.multi_factor_authentication);
    }

    @Override public final BaseViewModel createViewModel() {
        MfaInitializer initializer = new MfaInitializer(this, 0);
        // The LazyValue is read as soon as it is built, so the view model is created right away,
        // with a new initializer on each call.
        return (MfaViewModel) new LazyValue(initializer).getValue();
    }

    @Override public final void initViews() {
        // Attach the view model to the layout and schedule a rebind.
        ActivityMfaactivityBinding binding = (ActivityMfaactivityBinding) getBinding();
        MfaViewModel boundViewModel = (MfaViewModel) getViewModel();
        ActivityMfaactivityBindingImpl bindingImpl = (ActivityMfaactivityBindingImpl) binding;
        bindingImpl.viewModel = boundViewModel;
        // Sets bit 0x20 in dirtyFlags while holding the binding's monitor, then notifies and
        // requests a rebind so the layout evaluates its expressions against the new view model.
        synchronized (bindingImpl) {
            bindingImpl.dirtyFlags |= 0x20L;
        }
        bindingImpl.notifyPropertyChanged(147);
        bindingImpl.requestRebind();
        ((ActivityMfaactivityBinding) getBinding()).setLifecycleOwner(this);
        ((MfaViewModel) this.getViewModel()).mfaResponse = (MfaResponse) this.mfaResponseLoader.getValue();
        // Any status other than "MFA_REQUIRED" skips the prefill and leaves the phone field
        // editable.
        if (Intrinsics.areEqual(((MfaResponse) this.mfaResponseLoader.getValue()).getStatus(), "MFA_REQUIRED")) {
            MfaViewModel phoneViewModel = (MfaViewModel) this.getViewModel();
            Intrinsics.checkNotNullExpressionValue(((ActivityMfaactivityBinding) this.getBinding()).enterMobilePhone, "enterMobilePhone");
            phoneViewModel.enterMobilePhoneVisible.setValue(Boolean.TRUE);
            MfaResponse mResponse = (MfaResponse) this.mfaResponseLoader.getValue();
            Intrinsics.checkNotNullParameter(mResponse, "mfaResponse");
            Embedded embedded = mResponse.getEmbedded();
            List phoneParts = null;
            List<Factors> factors;
            Factors smsFactor;
            // Use the phone number of the first SMS factor.
            if (embedded != null && (factors = embedded.getFactors()) != null) {
                Iterator iterator = ((Iterable) factors).iterator();
                Object candidate;
                // The loop stops at the first factor whose type equals "sms"; for factors typed
                // push, sms, sms it picks the second one, and with no match candidate ends as
                // null.
                do {
                    if (!iterator.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = iterator.next();
                } while (!Intrinsics.areEqual(((Factors) candidate).getFactorType(), "sms"));
                smsFactor = (Factors) candidate;
            } else {
                smsFactor = null;
            }

            if (smsFactor != null) {
                Profile profile = smsFactor.getProfile();
                if (profile != null) {
                    String phoneNumber = profile.getPhoneNumber();
                    if (phoneNumber != null) {
                        // Splitting on single spaces turns "+1 555 0100" into "+1", "555", "0100";
                        // the first part becomes the country code, and all the parts go to
                        // formatPhoneNumber for the mobile number.
                        phoneParts = StringsKt.split(phoneNumber, new String[]{" "});
                    }
                }
            }

            // When there is no SMS factor, profile or phone number, the phone field is
            // left empty and editable.
            if (phoneParts != null) {
                ((MfaViewModel) this.getViewModel()).countryCode.set(phoneParts.get(0));
                ((MfaViewModel) this.getViewModel()).mobileNumber.set(MfaViewModel.formatPhoneNumber(phoneParts));
                IxriLixTextInputEditText phoneInput = ((ActivityMfaactivityBinding) this.getBinding()).phoneInput;
                // The field gets the same formatted text as mobileNumber, and makeReadOnly then
                // stops the user from changing the prefilled number.
                phoneInput.setText(MfaViewModel.formatPhoneNumber(phoneParts));
                ((ActivityMfaactivityBinding) this.getBinding()).phoneInput.makeReadOnly();
            }
        }

        ((MfaViewModel) this.getViewModel()).phoneNumber.set((String) this.phoneNumberLoader.getValue());
        ((MfaViewModel) this.getViewModel()).email.set((String) this.emailLoader.getValue());

        ((ActivityMfaactivityBinding) this.getBinding()).phoneInput.setPhoneNumberMode();

        ((ActivityMfaactivityBinding) this.getBinding()).pinEntry.setMaxLength(6);
        ((ActivityMfaactivityBinding) this.getBinding()).pinEntry.onPinEnteredListener = new MfaPinListener(1, this);

        ((ActivityMfaactivityBinding) this.getBinding()).actionButton.setOnClickListener(new ActivityClickListener(2, this));
    }

    @Override public final void observeViewModel() {
        ((MfaViewModel) this.getViewModel()).verifyResponse.observe(this, new ObserverAdapter(new MfaObserver(this, 1), 21));
        ((MfaViewModel) this.getViewModel()).sendCodeResponse.observe(this, new ObserverAdapter(new MfaObserver(this, 2), 21));
        ((MfaViewModel) this.getViewModel()).resendResponse.observe(this, new ObserverAdapter(new MfaObserver(this, 3), 21));
        ((MfaViewModel) this.getViewModel()).errorMessage.observe(this, new ObserverAdapter(new MfaObserver(this, 4), 21));
        ((MfaViewModel) this.getViewModel()).loading.observe(this, new ObserverAdapter(new MfaObserver(this, 0), 21));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        // The base menu is built first so the cart and notification items exist to be hidden; a
        // null menu or a missing item is skipped.
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_cart);
            if (item != null) {
                item.setVisible(false);
            }
        }

        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_notification);
            if (item != null) {
                item.setVisible(false);
            }
        }

        // Returning true keeps the menu shown with the remaining items.
        return true;
    }

    @Override public void onBackPressed() {
        // Back always opens LoginActivity with the session-timeout toast turned off and then
        // finishes this screen; super.onBackPressed is not called.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_session_timeout_toast", false);
        intent.addFlags(603979776);
        this.startActivity(intent);
        this.finish();
    }
}
