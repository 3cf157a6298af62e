/*
 * Runs a multi-step registration flow in which each step is a fragment placed in the
 * reg_frag_container view. initViews styles the back button, status bar and logo, then shows the
 * details step first. OnContinueClick checks which step fragment is currently in the container and
 * validates that step's fields in a fixed order. The first field that fails gets focus and an
 * error message, and the method stops there. If all fields pass, it fills a request model and
 * launches a coroutine on the step's view model scope, except at the phone step, which moves
 * straight to the account step. Two shared-preference flags are reset at the details step and read
 * back at the password step, so the order in which steps run affects the final request.
 */
package com.ixrilix.modules.registration.views.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixrilix.common.component.IxriLixTextInputEditText;
import com.ixrilix.modules.registration.models.DetailsRequestModel;
import com.ixrilix.modules.registration.models.DetailsResponseDataModel;
import com.ixrilix.modules.registration.models.Phone;
import com.ixrilix.modules.registration.models.RegisterAccRequestModel;
import com.ixrilix.modules.registration.models.ValidateAddressRequest;

import garteto.AccountBinding;
import garteto.AccountValidationViewModel;
import garteto.ActivityRegistrationBinding;
import garteto.AddressBinding;
import garteto.AddressFragment;
import garteto.ApiCallContinuation;
import garteto.ApiCoroutine;
import garteto.LazyValue;
import garteto.SavingsDataHolder;
import garteto.AppViewModel;
import garteto.BaseActivity;
import garteto.CommonUtils;
import garteto.CoroutineLauncher;
import garteto.SettingsRepository;
import garteto.DetailsOwner;
import garteto.ClickActionListener2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import garteto.LazyKt;
import garteto.LazyProvider;
import kotlin.LazyThreadSafetyMode;
import garteto.LogoutViewModel;
import garteto.MemberBinding;
import garteto.MessagePresenter;
import garteto.NonMidTransferViewModel;
import garteto.PhoneBinding;
import garteto.RegisterAccountFragment;
import garteto.RegisterPhoneFragment;
import garteto.RegistrationDetailsFragment;
import garteto.OnFragmentInteractionListener;
import garteto.SearchBarBinding;
import garteto.SetNewPasswordFragment;
import garteto.SharedViewModel;
import garteto.StringUtils;
import garteto.SuspendBlock;
import garteto.StateHolder2;
import garteto.ViewModelScope;

/**
 * Implements OnFragmentInteractionListener so that step fragments can hold this activity as their
 * listener. The phone step casts that listener back to RegisterActivity in order to swap in the
 * next fragment.
 */
public final class RegisterActivity extends BaseActivity implements OnFragmentInteractionListener
{
    /**
     * Assigned 0 in the static initializer at the end of the class, not at its declaration.
     */
    public static final int DEFAULT_ZERO;
    /**
     * Lazy holder built in SYNCHRONIZED mode, so the wrapped value is created at most once even if
     * several threads ask for it. The field is typed as Object, so every use casts it to Lazy and
     * then to the wrapped type before calling getValue.
     */
    public final Object viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new LazyProvider(24, this));
    
    @Override
    public final int getLayoutResId() {
        // Tells the base activity which layout to inflate, and so which root binding
        // getRootBinding returns with backButton, headerText and logoImage.
        return com.ixrilix.cpp.R.layout.activity_registration;
    }
    
    @Override
    public final String getToolbarTitle() {
        return "";
    }
    
    @Override
    public final void initData() {
    }
    
    @Override
    public final void initViews() {
        // The back button is looked up through the root binding. Its text color below and the logo
        // tint further down use the same color string, so both stay visually matched.
        final TextView backButton = ((ActivityRegistrationBinding)this.getRootBinding()).backButton;
        final Object themeLazy = this.viewModelLazy;
        ((SettingsRepository)(StateHolder2)((Lazy)themeLazy).getValue()).getClass();
        backButton.setTextColor(Color.parseColor("#240644"));
        final Window window = this.getWindow();
        // Window flags are cleared first and then others added, before the status bar color is set
        // from the bg_components color resource.
        window.clearFlags(67108864);
        window.addFlags(Integer.MIN_VALUE);
        window.setStatusBarColor(this.getResources().getColor(com.ixrilix.cpp.R.color.bg_components));
        // The details step is always the first fragment shown. It receives an empty Bundle, so it
        // starts with no arguments.
        final RegistrationDetailsFragment registrationDetailsFragment = new RegistrationDetailsFragment();
        registrationDetailsFragment.setArguments(new Bundle());
        // The two boolean arguments here are true then false; the phone step calls showFragment
        // with false then true when it moves on. Keep these pairs as they are when changing
        // navigation.
        BaseActivity.showFragment(this, registrationDetailsFragment, com.ixrilix.cpp.R.id.reg_frag_container, true, false);
        ((ActivityRegistrationBinding)this.getRootBinding()).backButton.setOnClickListener(new ClickActionListener2(20, this));
        ((StateHolder2)((Lazy)themeLazy).getValue()).getClass();
        // getDrawable can return null, so both the mutate and the tint below are guarded, and the
        // logo is then set to whatever was loaded, possibly null.
        final Drawable drawable = this.getDrawable(com.ixrilix.cpp.R.drawable.ic_ixrilix_logo_black);
        if (drawable != null) {
            // mutate gives this drawable its own state, so the tint applied next does not change
            // other uses of the same logo resource.
            drawable.mutate();
        }
        if (drawable != null) {
            ((SettingsRepository)(StateHolder2)((Lazy)themeLazy).getValue()).getClass();
            drawable.setTint(Color.parseColor("#240644"));
        }
        ((ActivityRegistrationBinding)this.getRootBinding()).logoImage.setImageDrawable(drawable);
    }
    
    /**
     * Acts on whichever fragment is in reg_frag_container at the moment of the click. If there is
     * no fragment, or its type matches none of the five branches, nothing happens. Each branch
     * reports at most one field error per click, always the first failing field in that branch's
     * order.
     */
    public final void OnContinueClick(final View view) {
        // Used as the fallback for null text in the last-name check, the address-type check and
        // the phone-number check.
        final String emptyText = "";
        // The branch chosen depends only on the fragment's runtime type, so a new step fragment
        // needs its own instanceof branch here.
        final Fragment currentFragment = this.getSupportFragmentManager().findFragmentById(com.ixrilix.cpp.R.id.reg_frag_container);
        if (currentFragment instanceof RegistrationDetailsFragment) {
            final RegistrationDetailsFragment registrationDetailsFragment = (RegistrationDetailsFragment)currentFragment;
            // Errors from the previous click are cleared on all five fields first, so only the
            // field found below shows an error.
            registrationDetailsFragment.getBinding().birthDateInput.clearError();
            registrationDetailsFragment.getBinding().firstNameInput.clearError();
            registrationDetailsFragment.getBinding().lastNameInput.clearError();
            registrationDetailsFragment.getBinding().memberNoInput.clearError();
            registrationDetailsFragment.getBinding().rxGroupInput.clearError();
            final DetailsOwner detailsViewModel = registrationDetailsFragment.getViewModel();
            // The five checks return true when a field fails. The inner ifs ask again in the same
            // order: birth date, first name, last name, member number, rx group. Only the first
            // failing field gets focus and an error, and the method returns.
            if (detailsViewModel.isBirthDateInvalid() || detailsViewModel.isFirstNameInvalid() || detailsViewModel.isLastNameInvalid() || detailsViewModel.isMemberNoInvalid() || detailsViewModel.isRxGroupInvalid()) {
                if (registrationDetailsFragment.getViewModel().isBirthDateInvalid()) {
                    registrationDetailsFragment.getBinding().birthDateInput.requestFocus();
                    final IxriLixTextInputEditText input = registrationDetailsFragment.getBinding().birthDateInput;
                    // The field-specific checks all share one errorMessage holder on the view
                    // model, so the text shown is whatever that holder carries after the checks.
                    // If the holder is null, setError receives null.
                    final MessagePresenter error = registrationDetailsFragment.getViewModel().errorMessage;
                    String message;
                    if (error != null) {
                        message = (String)error.value;
                    }
                    else {
                        message = null;
                    }
                    input.setError(message);
                    return;
                }
                if (registrationDetailsFragment.getViewModel().isFirstNameInvalid()) {
                    registrationDetailsFragment.getBinding().firstNameInput.requestFocus();
                    final IxriLixTextInputEditText input = registrationDetailsFragment.getBinding().firstNameInput;
                    final MessagePresenter error = registrationDetailsFragment.getViewModel().errorMessage;
                    String message;
                    if (error != null) {
                        message = (String)error.value;
                    }
                    else {
                        message = null;
                    }
                    input.setError(message);
                    return;
                }
                if (registrationDetailsFragment.getViewModel().isLastNameInvalid()) {
                    registrationDetailsFragment.getBinding().lastNameInput.requestFocus();
                    final IxriLixTextInputEditText input = registrationDetailsFragment.getBinding().lastNameInput;
                    final MessagePresenter error = registrationDetailsFragment.getViewModel().errorMessage;
                    String message;
                    if (error != null) {
                        message = (String)error.value;
                    }
                    else {
                        message = null;
                    }
                    input.setError(message);
                    return;
                }
                if (registrationDetailsFragment.getViewModel().isMemberNoInvalid()) {
                    registrationDetailsFragment.getBinding().memberNoInput.requestFocus();
                    final IxriLixTextInputEditText input = registrationDetailsFragment.getBinding().memberNoInput;
                    final MessagePresenter error = registrationDetailsFragment.getViewModel().errorMessage;
                    String message;
                    if (error != null) {
                        message = (String)error.value;
                    }
                    else {
                        message = null;
                    }
                    input.setError(message);
                    return;
                }
                // This is the last check, so it falls through to the end of the method with no
                // return needed.
                if (registrationDetailsFragment.getViewModel().isRxGroupInvalid()) {
                    registrationDetailsFragment.getBinding().rxGroupInput.requestFocus();
                    final IxriLixTextInputEditText input = registrationDetailsFragment.getBinding().rxGroupInput;
                    final MessagePresenter error = registrationDetailsFragment.getViewModel().errorMessage;
                    String message;
                    if (error != null) {
                        message = (String)error.value;
                    }
                    else {
                        message = null;
                    }
                    input.setError(message);
                }
            }
            else {
                // Reached only when all five fields pass. The request built below takes its values
                // from the view model's own state holders, not from the input views.
                final kotlin.Lazy prefsScope = SavingsDataHolder.lazyScope$delegate;
                CoroutineLauncher.instance().getClass();
                // Both flags are reset to false before every details submission. The password step
                // later reads them back from shared preferences with false as the default and
                // copies them into the final request.
                SavingsDataHolder.saveBoolean("isCppMid", false);
                CoroutineLauncher.instance().getClass();
                SavingsDataHolder.saveBoolean("isCIMAccount", false);
                final DetailsOwner viewModel = registrationDetailsFragment.getViewModel();
                viewModel.getClass();
                final DetailsRequestModel detailsRequest = new DetailsRequestModel();
                // Converts the entered date from MM/dd/yyyy to yyyy-MM-dd. If the conversion
                // returns null, an empty birth date is sent.
                final String reformatDate = CommonUtils.reformatDate((String)viewModel.birthDate.value, "MM/dd/yyyy", "yyyy-MM-dd");
                String birthDate;
                if (reformatDate == null) {
                    birthDate = "";
                }
                else {
                    birthDate = reformatDate;
                }
                detailsRequest.setBirthDate(birthDate);
                // A null first name becomes an empty string before trimming, so the request never
                // carries null for this field.
                final String rawFirstName = (String)viewModel.firstName.value;
                String firstName;
                if (rawFirstName == null) {
                    firstName = "";
                }
                else {
                    firstName = rawFirstName;
                }
                // trims whitespace from both ends
                int firstNameEnd = firstName.length() - 1;
                int firstNameStart = 0;
                int firstNameStartFound = 0;
                // Hand-written trim that treats every char at or below the space character as
                // whitespace, including tabs and newlines. It first moves start forward to the
                // first non-space char, then moves end back to the last non-space char. For
                // example, "  Ann " gives start 2 and end 4, so subSequence(2, 5) yields "Ann".
                while (firstNameStart <= firstNameEnd) {
                    int isSpace;
                    if (Intrinsics.compare(firstName.charAt((firstNameStartFound == 0) ? firstNameStart : firstNameEnd), (int)' ') <= 0) {
                        isSpace = 1;
                    }
                    else {
                        isSpace = 0;
                    }
                    if (firstNameStartFound != 0) {
                        if (isSpace == 0) {
                            break;
                        }
                        --firstNameEnd;
                    }
                    else if (isSpace == 0) {
                        firstNameStartFound = 1;
                    }
                    else {
                        ++firstNameStart;
                    }
                }
                // If the input is all spaces, start runs past end and subSequence(start, start) is
                // empty. An empty input gives end -1, so the loop never runs and the result is
                // also empty.
                detailsRequest.setFirstName(firstName.subSequence(firstNameStart, firstNameEnd + 1).toString());
                final String rawLastName = (String)viewModel.lastName.value;
                String lastName;
                if (rawLastName == null) {
                    lastName = "";
                }
                else {
                    lastName = rawLastName;
                }
                // trims whitespace from both ends
                int lastNameEnd = lastName.length() - 1;
                int lastNameStart = 0;
                int lastNameStartFound = 0;
                // Same two-phase trim as the first-name loop: leading whitespace moves
                // lastNameStart forward, and after the first non-space char is found, trailing
                // whitespace moves lastNameEnd back.
                while (lastNameStart <= lastNameEnd) {
                    int isSpace;
                    if (Intrinsics.compare(lastName.charAt((lastNameStartFound == 0) ? lastNameStart : lastNameEnd), (int)' ') <= 0) {
                        isSpace = 1;
                    }
                    else {
                        isSpace = 0;
                    }
                    if (lastNameStartFound != 0) {
                        if (isSpace == 0) {
                            break;
                        }
                        --lastNameEnd;
                    }
                    else if (isSpace == 0) {
                        lastNameStartFound = 1;
                    }
                    else {
                        ++lastNameStart;
                    }
                }
                detailsRequest.setLastName(lastName.subSequence(lastNameStart, lastNameEnd + 1).toString());
                final String rawMemberNo = (String)viewModel.memberNo.value;
                String memberNo;
                if (rawMemberNo == null) {
                    memberNo = "";
                }
                else {
                    memberNo = rawMemberNo;
                }
                // trims whitespace from both ends
                int memberNoEnd = memberNo.length() - 1;
                int memberNoStart = 0;
                int memberNoStartFound = 0;
                // Same trim again, for the member number, which is sent as trimmed text.
                while (memberNoStart <= memberNoEnd) {
                    int isSpace;
                    if (Intrinsics.compare(memberNo.charAt((memberNoStartFound == 0) ? memberNoStart : memberNoEnd), (int)' ') <= 0) {
                        isSpace = 1;
                    }
                    else {
                        isSpace = 0;
                    }
                    if (memberNoStartFound != 0) {
                        if (isSpace == 0) {
                            break;
                        }
                        --memberNoEnd;
                    }
                    else if (isSpace == 0) {
                        memberNoStartFound = 1;
                    }
                    else {
                        ++memberNoStart;
                    }
                }
                detailsRequest.setMemberNo(memberNo.subSequence(memberNoStart, memberNoEnd + 1).toString());
                // The rx group number is added only when the view model marks it as required.
                // Otherwise the request leaves that field unset rather than sending an empty
                // value.
                if (viewModel.isRxGroupRequired) {
                    final String rawRxGroupNumber = (String)viewModel.rxGroupNumber.value;
                    String rxGroupNumber;
                    if (rawRxGroupNumber != null) {
                        rxGroupNumber = rawRxGroupNumber;
                    }
                    else {
                        rxGroupNumber = "";
                    }
                    // trims whitespace from both ends
                    int rxGroupEnd = rxGroupNumber.length() - 1;
                    int rxGroupStart = 0;
                    int rxGroupStartFound = 0;
                    // Same trim loop, but note the null fallback above uses the reversed if/else
                    // order. The effect is identical: null becomes an empty string.
                    while (rxGroupStart <= rxGroupEnd) {
                        int isSpace;
                        if (Intrinsics.compare(rxGroupNumber.charAt((rxGroupStartFound == 0) ? rxGroupStart : rxGroupEnd), (int)' ') <= 0) {
                            isSpace = 1;
                        }
                        else {
                            isSpace = 0;
                        }
                        if (rxGroupStartFound != 0) {
                            if (isSpace == 0) {
                                break;
                            }
                            --rxGroupEnd;
                        }
                        else if (isSpace == 0) {
                            rxGroupStartFound = 1;
                        }
                        else {
                            ++rxGroupStart;
                        }
                    }
                    detailsRequest.setRxgroupNumber(rxGroupNumber.subSequence(rxGroupStart, rxGroupEnd + 1).toString());
                }
                // Launches the details request as a coroutine on the view model's scope and
                // returns at once. What happens with the response, including any move to the next
                // step, is not decided in this method.
                CoroutineLauncher.launch(ViewModelScope.of(viewModel), null, null, new ApiCallContinuation(viewModel, detailsRequest, null, 13), 3);
            }
        }
        else if (currentFragment instanceof RegisterAccountFragment) {
            // Account step: clears old errors on the three inputs, then validates email, confirm
            // email and username in that order.
            final RegisterAccountFragment registerAccountFragment = (RegisterAccountFragment)currentFragment;
            ((AccountBinding)registerAccountFragment.getBinding()).emailInput.clearError();
            ((AccountBinding)registerAccountFragment.getBinding()).confirmEmailInput.clearError();
            ((AccountBinding)registerAccountFragment.getBinding()).userNameInput.clearError();
            final AccountValidationViewModel validationViewModel = registerAccountFragment.getViewModel();
            // As in the details branch, each validate method returns true when its field fails,
            // and only the first failing field gets focus and the shared errorState text.
            if (validationViewModel.validateEmail() || validationViewModel.validateConfirmEmail() || validationViewModel.validateUsername()) {
                if (registerAccountFragment.getViewModel().validateEmail()) {
                    ((AccountBinding)registerAccountFragment.getBinding()).emailInput.requestFocus();
                    ((AccountBinding)registerAccountFragment.getBinding()).emailInput.setError((String)registerAccountFragment.getViewModel().errorState.value);
                    return;
                }
                if (registerAccountFragment.getViewModel().validateConfirmEmail()) {
                    ((AccountBinding)registerAccountFragment.getBinding()).confirmEmailInput.requestFocus();
                    ((AccountBinding)registerAccountFragment.getBinding()).confirmEmailInput.setError((String)registerAccountFragment.getViewModel().errorState.value);
                    return;
                }
                if (registerAccountFragment.getViewModel().validateUsername()) {
                    ((AccountBinding)registerAccountFragment.getBinding()).userNameInput.requestFocus();
                    ((AccountBinding)registerAccountFragment.getBinding()).userNameInput.setError((String)registerAccountFragment.getViewModel().errorState.value);
                }
            }
            else {
                // The email and username are copied from the view model's state into the
                // fragment's request model. If requestModel is null, both copies are skipped, but
                // the coroutine below is still launched.
                final RegisterAccRequestModel emailRequest = registerAccountFragment.requestModel;
                if (emailRequest != null) {
                    emailRequest.setEmail((String)registerAccountFragment.getViewModel().emailState.value);
                }
                final RegisterAccRequestModel userNameRequest = registerAccountFragment.requestModel;
                if (userNameRequest != null) {
                    userNameRequest.setUserName((String)registerAccountFragment.getViewModel().usernameState.value);
                }
                final AccountValidationViewModel accountViewModel = registerAccountFragment.getViewModel();
                accountViewModel.getClass();
                // Only the view model is handed to the launched block. The request model just
                // updated is not passed here, so the block must reach it in some other way.
                CoroutineLauncher.launch(ViewModelScope.of(accountViewModel), null, null, new SuspendBlock(accountViewModel, null, 14), 3);
            }
        }
        else if (currentFragment instanceof SetNewPasswordFragment) {
            final SetNewPasswordFragment setNewPasswordFragment = (SetNewPasswordFragment)currentFragment;
            // Both fields are read as Object and cast to Lazy only in the final submit path, so
            // their view models are created only once every password check has passed.
            final Object secretViewModel = setNewPasswordFragment.secretViewModel;
            final Object regnViewModel = setNewPasswordFragment.regnViewModel;
            setNewPasswordFragment.getBinding().passwordInput.clearError();
            setNewPasswordFragment.getBinding().confirmPasswordInput.clearError();
            // The emptiness check reads the edit text inside the requirements view, while the
            // later match check reads passwordInput. checkNotNull throws a NullPointerException if
            // the requirements view has no edit text.
            final IxriLixTextInputEditText passwordField = setNewPasswordFragment.getBinding().passwordRequirementsView.pwdEditText;
            Intrinsics.checkNotNull(passwordField);
            // TextUtils.isEmpty is true for null or zero length, so a password made only of spaces
            // passes this check and is left to the requirements view's valid flag.
            if (TextUtils.isEmpty(passwordField.getText())) {
                setNewPasswordFragment.getBinding().passwordInput.requestFocus();
                setNewPasswordFragment.getBinding().passwordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.please_enter_pass));
            }
            else if (!setNewPasswordFragment.getBinding().passwordRequirementsView.valid) {
                setNewPasswordFragment.getBinding().passwordInput.requestFocus();
                setNewPasswordFragment.getBinding().passwordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.pass_requirements_are_not_met));
            }
            else if (CommonUtils.isBlankOrNull(setNewPasswordFragment.getBinding().confirmPasswordInput.getText())) {
                setNewPasswordFragment.getBinding().confirmPasswordInput.requestFocus();
                setNewPasswordFragment.getBinding().confirmPasswordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.please_confirm_your_pass));
            }
            else {
                // A null confirmation skips this username test. A null or missing username on the
                // request is replaced by an empty string before the contains call.
                final String confirmText = setNewPasswordFragment.getBinding().confirmPasswordInput.getText();
                if (confirmText != null) {
                    final RegisterAccRequestModel accountRequest = setNewPasswordFragment.accountRequest;
                    String userName;
                    if (accountRequest == null || (userName = accountRequest.getUserName()) == null) {
                        userName = "";
                    }
                    if (StringUtils.contains(confirmText, userName, false)) {
                        setNewPasswordFragment.getBinding().confirmPasswordInput.requestFocus();
                        setNewPasswordFragment.getBinding().confirmPasswordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.pwd_contains_username));
                        return;
                    }
                }
                // The confirmation text is read again for each name test rather than reused, so
                // each test sees the current text of the field.
                final String confirmTextForFirstName = setNewPasswordFragment.getBinding().confirmPasswordInput.getText();
                if (confirmTextForFirstName != null) {
                    final RegisterAccRequestModel accountRequest = setNewPasswordFragment.accountRequest;
                    String firstName;
                    if (accountRequest == null || (firstName = accountRequest.getFirstName()) == null) {
                        firstName = "";
                    }
                    if (StringUtils.contains(confirmTextForFirstName, firstName, false)) {
                        setNewPasswordFragment.getBinding().confirmPasswordInput.requestFocus();
                        setNewPasswordFragment.getBinding().confirmPasswordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.pwd_contains_first_name));
                        return;
                    }
                }
                final String confirmTextForLastName = setNewPasswordFragment.getBinding().confirmPasswordInput.getText();
                if (confirmTextForLastName != null) {
                    final RegisterAccRequestModel accountRequest = setNewPasswordFragment.accountRequest;
                    // Same fallback as the username and first-name tests, written with the shared
                    // empty string: lastName stays at the fallback unless the request has a
                    // non-null last name.
                    String lastName = emptyText;
                    if (accountRequest != null) {
                        final String requestLastName = accountRequest.getLastName();
                        if (requestLastName != null) {
                            lastName = requestLastName;
                        }
                    }
                    if (StringUtils.contains(confirmTextForLastName, lastName, false)) {
                        setNewPasswordFragment.getBinding().confirmPasswordInput.requestFocus();
                        setNewPasswordFragment.getBinding().confirmPasswordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.pwd_contains_lastname));
                        return;
                    }
                }
                // Intrinsics.areEqual compares the two texts with equals and treats two nulls as
                // equal. A mismatch is reported on the confirmation field.
                if (!Intrinsics.areEqual(setNewPasswordFragment.getBinding().passwordInput.getText(), setNewPasswordFragment.getBinding().confirmPasswordInput.getText())) {
                    setNewPasswordFragment.getBinding().confirmPasswordInput.requestFocus();
                    setNewPasswordFragment.getBinding().confirmPasswordInput.setError(setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.pass_does_not_match));
                }
                else if (setNewPasswordFragment.getBinding().privacyCheckBox.isChecked() && setNewPasswordFragment.getBinding().termsCheckBox.isChecked()) {
                    // The password is taken from the confirmation field. The equality check above
                    // guarantees it matches passwordInput at this point.
                    final RegisterAccRequestModel passwordRequest = setNewPasswordFragment.accountRequest;
                    if (passwordRequest != null) {
                        passwordRequest.setPassword(setNewPasswordFragment.getBinding().confirmPasswordInput.getText());
                    }
                    final RegisterAccRequestModel activationRequest = setNewPasswordFragment.accountRequest;
                    if (activationRequest != null) {
                        // Getting the values creates both view models on first access.
                        // checkNotNullParameter throws if the logout view model is null, before
                        // the fixed activation URL is set.
                        final NonMidTransferViewModel nonMidTransferViewModel = (NonMidTransferViewModel)((Lazy)regnViewModel).getValue();
                        final LogoutViewModel logoutViewModel = (LogoutViewModel)((Lazy)secretViewModel).getValue();
                        nonMidTransferViewModel.getClass();
                        Intrinsics.checkNotNullParameter(logoutViewModel, "baseViewModel");
                        activationRequest.setActivationUrl("https://activation.example/activate");
                    }
                    final RegisterAccRequestModel pidRequest = setNewPasswordFragment.accountRequest;
                    if (pidRequest != null) {
                        final NonMidTransferViewModel nonMidTransferViewModel = (NonMidTransferViewModel)((Lazy)regnViewModel).getValue();
                        final LogoutViewModel logoutViewModel = (LogoutViewModel)((Lazy)secretViewModel).getValue();
                        nonMidTransferViewModel.getClass();
                        Intrinsics.checkNotNullParameter(logoutViewModel, "baseViewModel");
                        // Sets a fixed pid string after resolving the same two lazies again; the
                        // second getValue returns the already created instances.
                        pidRequest.setPid("cpp");
                    }
                    final RegisterAccRequestModel cimRequest = setNewPasswordFragment.accountRequest;
                    if (cimRequest != null) {
                        final kotlin.Lazy prefsScope = SavingsDataHolder.lazyScope$delegate;
                        CoroutineLauncher.instance().getClass();
                        // The flag reset at the details step is read from shared preferences, with
                        // false when absent, and sent as the string "true" or "false".
                        cimRequest.setCIMAccount(String.valueOf(CoroutineLauncher.getSharedPreferences().getBoolean("isCIMAccount", false)));
                    }
                    final RegisterAccRequestModel cppMidRequest = setNewPasswordFragment.accountRequest;
                    if (cppMidRequest != null) {
                        final kotlin.Lazy prefsScope = SavingsDataHolder.lazyScope$delegate;
                        CoroutineLauncher.instance().getClass();
                        cppMidRequest.setCppMid(String.valueOf(CoroutineLauncher.getSharedPreferences().getBoolean("isCppMid", false)));
                    }
                    // The request is passed as it is to the shared view model's coroutine, even if
                    // the fragment's accountRequest is null, in which case none of the setters
                    // above ran.
                    final SharedViewModel sharedViewModel = (SharedViewModel)setNewPasswordFragment.sharedViewModel.getValue();
                    final RegisterAccRequestModel submitRequest = setNewPasswordFragment.accountRequest;
                    sharedViewModel.getClass();
                    CoroutineLauncher.launch(ViewModelScope.of(sharedViewModel), null, null, new ApiCoroutine(sharedViewModel, submitRequest, null, 25), 3);
                }
                else {
                    // Focus moves to the confirmation field even though the problem is the
                    // checkboxes, and the message goes out as a toast.
                    setNewPasswordFragment.getBinding().confirmPasswordInput.requestFocus();
                    CommonUtils.showToast(0, setNewPasswordFragment.getString(com.ixrilix.cpp.R.string.privacy_term_toast));
                }
            }
        }
        else if (currentFragment instanceof AddressFragment) {
            // Address step: required fields are checked in order address line one, city, state,
            // zip code, zip length, then address type. Only the first failure gets an error, and
            // this branch does not request focus.
            final AddressFragment addressFragment = (AddressFragment)currentFragment;
            final String address1 = ((AddressBinding)addressFragment.getBinding()).address1Input.getText();
            // A null text is turned into an empty string before the blank check, so a missing
            // value and an empty one are handled the same way.
            if (CommonUtils.isBlankOrNull(address1 == null ? "" : address1)) {
                ((AddressBinding)addressFragment.getBinding()).address1Input.setError(addressFragment.getString(com.ixrilix.cpp.R.string.please_enter_address_line_one));
            }
            else {
                final String city = ((AddressBinding)addressFragment.getBinding()).cityInput.getText();
                if (CommonUtils.isBlankOrNull(city == null ? "" : city)) {
                    ((AddressBinding)addressFragment.getBinding()).cityInput.setError(addressFragment.getString(com.ixrilix.cpp.R.string.please_enter_the_city));
                }
                else {
                    final String state = ((AddressBinding)addressFragment.getBinding()).stateInput.getText();
                    if (CommonUtils.isBlankOrNull(state == null ? "" : state)) {
                        ((AddressBinding)addressFragment.getBinding()).stateInput.setError(addressFragment.getString(com.ixrilix.cpp.R.string.please_enter_the_state));
                    }
                    else {
                        final String zipCode = ((AddressBinding)addressFragment.getBinding()).zipCodeInput.getText();
                        if (CommonUtils.isBlankOrNull(zipCode == null ? "" : zipCode)) {
                            ((AddressBinding)addressFragment.getBinding()).zipCodeInput.setError(addressFragment.getString(com.ixrilix.cpp.R.string.please_enter_the_zipcode));
                        }
                        else {
                            // The zip text is read again for the length test. Fewer than 5 chars
                            // fails, so "1234" is rejected and "12345" passes, and longer values
                            // are not rejected here.
                            final String zipCodeText = ((AddressBinding)addressFragment.getBinding()).zipCodeInput.getText();
                            int length;
                            if (zipCodeText != null) {
                                length = zipCodeText.length();
                            }
                            else {
                                length = 0;
                            }
                            if (length < 5) {
                                ((AddressBinding)addressFragment.getBinding()).zipCodeInput.setError(addressFragment.getString(com.ixrilix.cpp.R.string.please_enter_a_valid_zipcode));
                            }
                            else {
                                // Address type must be filled in to pass, but it is not copied
                                // into the request built below.
                                final String addressType = ((AddressBinding)addressFragment.getBinding()).addressTypeInput.getText();
                                if (CommonUtils.isBlankOrNull(addressType != null ? addressType : emptyText)) {
                                    ((AddressBinding)addressFragment.getBinding()).addressTypeInput.setError(addressFragment.getString(com.ixrilix.cpp.R.string.please_select_the_type_of_address));
                                }
                                else {
                                    // Address line two is optional. It is copied as it is, so it
                                    // may be null or empty.
                                    final ValidateAddressRequest validateAddressRequest = new ValidateAddressRequest();
                                    validateAddressRequest.setAddress1(((AddressBinding)addressFragment.getBinding()).address1Input.getText());
                                    validateAddressRequest.setAddress2(((AddressBinding)addressFragment.getBinding()).address2Input.getText());
                                    validateAddressRequest.setCity(((AddressBinding)addressFragment.getBinding()).cityInput.getText());
                                    validateAddressRequest.setState(((AddressBinding)addressFragment.getBinding()).stateInput.getText());
                                    validateAddressRequest.setZipCode(((AddressBinding)addressFragment.getBinding()).zipCodeInput.getText());
                                    final AppViewModel addressViewModel = addressFragment.viewModel();
                                    addressViewModel.getClass();
                                    // Launches the validation coroutine on the fragment view
                                    // model's scope with the request, and returns without waiting
                                    // for a result.
                                    CoroutineLauncher.launch(ViewModelScope.of(addressViewModel), null, null, new ApiCallContinuation(addressViewModel, validateAddressRequest, null, 0), 3);
                                }
                            }
                        }
                    }
                }
            }
        }
        else if (currentFragment instanceof RegisterPhoneFragment) {
            // Phone step: checks the number is present, then at least 14 chars long, then that a
            // phone type is chosen, before building the phone entry.
            final RegisterPhoneFragment registerPhoneFragment = (RegisterPhoneFragment)currentFragment;
            final String text = ((PhoneBinding)registerPhoneFragment.getBinding()).phoneNumberInput.getText();
            if (CommonUtils.isBlankOrNull(text != null ? text : emptyText)) {
                ((PhoneBinding)registerPhoneFragment.getBinding()).phoneNumberInput.setError(registerPhoneFragment.getString(com.ixrilix.cpp.R.string.please_enter_the_phone_number));
            }
            else {
                final String phoneText = ((PhoneBinding)registerPhoneFragment.getBinding()).phoneNumberInput.getText();
                int phoneLength;
                if (phoneText != null) {
                    phoneLength = phoneText.length();
                }
                else {
                    phoneLength = 0;
                }
                // The length is measured on the text as typed, before formatting is stripped, so a
                // 13-char entry is rejected even if its digit count would be enough.
                if (phoneLength < 14) {
                    ((PhoneBinding)registerPhoneFragment.getBinding()).phoneNumberInput.setError(registerPhoneFragment.getString(com.ixrilix.cpp.R.string.enter_valid_phone_number));
                }
                else if (CommonUtils.isBlankOrNull(((PhoneBinding)registerPhoneFragment.getBinding()).phoneTypeInput.getText())) {
                    ((PhoneBinding)registerPhoneFragment.getBinding()).phoneTypeInput.setError(registerPhoneFragment.getString(com.ixrilix.cpp.R.string.please_select_the_type_of_phone_number));
                }
                else {
                    final Phone phone = new Phone();
                    final String phoneNumber = ((PhoneBinding)registerPhoneFragment.getBinding()).phoneNumberInput.getText();
                    // checkNotNull throws if the text is null. The blank check above only rules
                    // that out if it treats null as blank.
                    Intrinsics.checkNotNull(phoneNumber);
                    // Formatting is stripped only from the number. The extension and type are
                    // stored as typed, and the entry is always marked primary.
                    phone.setPhoneNo(CommonUtils.stripPhoneFormatting(phoneNumber));
                    phone.setExtension(((PhoneBinding)registerPhoneFragment.getBinding()).extensionInput.getText());
                    phone.setType(((PhoneBinding)registerPhoneFragment.getBinding()).phoneTypeInput.getText());
                    phone.setPrimary(Boolean.TRUE);
                    final RegisterAccRequestModel requestModel = registerPhoneFragment.requestModel;
                    if (requestModel != null) {
                        // The phone is attached only if the fragment holds a request model. If
                        // not, navigation below still goes ahead without it.
                        requestModel.setPhone(phone);
                    }
                    // With no listener set, the phone step does nothing more. With one, it builds
                    // the account step directly instead of launching a request.
                    final OnFragmentInteractionListener fragmentListener = registerPhoneFragment.fragmentListener;
                    if (fragmentListener != null) {
                        final DetailsResponseDataModel detailsResponse = registerPhoneFragment.detailsResponse;
                        final RegisterAccRequestModel accountRequest = registerPhoneFragment.requestModel;
                        final RegisterAccountFragment registerAccountFragment = new RegisterAccountFragment();
                        final Bundle bundle = new Bundle();
                        // The account step is given the details response and the request model
                        // under these two keys. The receiving fragment must read the same key
                        // strings.
                        bundle.putParcelable("DETAILS_RES_MODEL", detailsResponse);
                        bundle.putParcelable("REQUEST_MODEL", accountRequest);
                        registerAccountFragment.setArguments(bundle);
                        // The listener is cast to RegisterActivity, so it must be this activity
                        // type or a ClassCastException is thrown.
                        BaseActivity.showFragment((RegisterActivity)fragmentListener, registerAccountFragment, com.ixrilix.cpp.R.id.reg_frag_container, false, true);
                    }
                }
            }
        }
    }
    
    /**
     * true maps to visibility 0 and false to 8. Both values are passed straight to setVisibility.
     */
    public final void setBackButtonVisible(final boolean visible) {
        int visibility;
        if (visible) {
            visibility = 0;
        }
        else {
            visibility = 8;
        }
        ((ActivityRegistrationBinding)this.getRootBinding()).backButton.setVisibility(visibility);
    }
    
    /**
     * Sets the shared header above the fragment container. Step fragments can call this through
     * the activity to show their own title.
     */
    public final void setHeaderText(final String text) {
        ((ActivityRegistrationBinding)this.getRootBinding()).headerText.setText(text);
    }
    
    @Override
    public final void onBackPressed() {
        // The base handling runs first, so the fragment looked up next is whatever is in the
        // container after it. If that is the details step, the back button is shown again.
        super.onBackPressed();
        if (this.getSupportFragmentManager().findFragmentById(com.ixrilix.cpp.R.id.reg_frag_container) instanceof RegistrationDetailsFragment) {
            this.setBackButtonVisible(true);
        }
    }
    
    static {
        // Runs once when the class is loaded, setting the constant declared at the top to 0.
        DEFAULT_ZERO = 0;
    }
}
