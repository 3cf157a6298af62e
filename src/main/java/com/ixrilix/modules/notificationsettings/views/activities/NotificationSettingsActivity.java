/*
 * Lets the user choose email, phone call, SMS or no contact for three notification sections of a
 * NotificationPrefData: refill reminder, order shipped and cms. initViews starts the preference
 * load in the view model's scope, and initData hooks this activity to the view model's LiveData
 * through NotificationPrefHandler. bindContactSection fills one PrescriberCardBinding card per
 * section and records the loaded method as a baseline. applyContactChoice and the picker results
 * in onActivityResult write edits into the shared prefData and clear isUnchanged. Each path ends
 * in updateSubmitButton, which enables the action button only when every section is complete and
 * something changed.
 */
package com.ixrilix.modules.notificationsettings.views.activities;

import android.app.Activity;
import android.content.Intent;
import android.telephony.PhoneNumberUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixrilix.common.component.IxriLixTextView;
import com.ixrilix.common.component.theme.ThemeTextView;
import com.ixrilix.cpp.R;
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationPrefData;
import com.ixrilix.modules.notificationsettings.models.network.response.PrefData;

import java.util.regex.Pattern;

import garteto.BaseActivity;
import garteto.CommunicationType;
import garteto.ContactOptionClickListener;
import garteto.CategoryClickListener;
import garteto.CommonUtils;
import garteto.CoroutineTaskContinuation;
import garteto.DrugRequestMapper;
import garteto.IllegalStateCrashException;
import garteto.LiveDataObserver;
import garteto.NotificationLazyFactory;
import garteto.NotificationPrefHandler;
import garteto.NotificationPreferenceBinding;
import garteto.NotificationSettingsHolder;
import garteto.NotificationType;
import garteto.PrescriberCardBinding;
import garteto.SettingsRepository;
import garteto.UserAccountStore;
import garteto.CoroutineLauncher;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.ViewModelKt;
import kotlin.text.StringsKt;
import garteto.MutableLiveData;
import garteto.LazyKt;
import garteto.LiveData;
import kotlin.Lazy;

public final class NotificationSettingsActivity extends BaseActivity {
    /**
     * Compared against NotificationType ordinals in onActivityResult and passed as the selector of
     * the first NotificationPrefHandler in initData.
     */
    public static final int ZERO_VALUE = 0;
    // Data models
    public NotificationPrefData prefData;
    public NotificationPrefData backupPrefData;
    // Booleans to control submit enable/disable
    public boolean isUnchanged = true;

    /**
     * Each lazy is built from the same factory and told apart only by the integer. SYNCHRONIZED
     * lazies lock on first access, so they may be read from any thread. formStateHolder is read as
     * a UserAccountStore in bindContactSection.
     */
    public final Object appDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new NotificationLazyFactory(this, 0));
    public final Object formStateHolder = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new NotificationLazyFactory(this, 1));
    public final Object lazyDependency = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
            new NotificationLazyFactory(this, 2));
    /*Initialize notification holder*/
    public final Object notificationHolder = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new NotificationLazyFactory(this, 3));
    /**
     * NONE lazies skip locking, so notificationHolder and sharedViewModel must only be first
     * touched from a single thread. notificationHolder is read as the NotificationSettingsHolder
     * view model.
     */
    public final Object sharedViewModel = LazyKt.lazy(LazyThreadSafetyMode.NONE,
            new NotificationLazyFactory(this, 4));

    /**
     * OverRide methods
     */
    @Override
    public final int getLayoutResId() {
        return R.layout.activity_notification_preference;
    }

    @Override
    public final String getToolbarTitle() {
        return "";
    }

    @Override
    public final void initViews() {
        // The first read of notificationHolder creates the view model. The load is launched in
        // viewModelScope, so it is cancelled when the view model is cleared, not when the activity
        // is recreated.
        NotificationSettingsHolder viewModel = (NotificationSettingsHolder) ((Lazy) this.notificationHolder).getValue();
        /*Load the notification preferences in the view model scope*/
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new CoroutineTaskContinuation(viewModel, null, 12), 3);
        setAppLabel("NOTIFICATION PREFERENCE SCREEN");
        /*Apply primary color link color*/
        ((NotificationPreferenceBinding) getRootBinding()).statusText.setLinkTextColor(((SettingsRepository) ((NotificationSettingsHolder) ((Lazy) this.notificationHolder).getValue()).settingsRepo).getPrimaryColor());
    }


    @Override
    public final void initData() {
        NotificationSettingsHolder viewModel = (NotificationSettingsHolder) ((Lazy) this.notificationHolder).getValue();
        /*Create the preference live data on first access*/
        if (viewModel.notificationPrefLiveData == null) {
            // The view model keeps this LiveData, so observers added after a recreation see the
            // same instance and its last value.
            viewModel.notificationPrefLiveData = new MutableLiveData();
        }
        LiveData notificationLiveData = viewModel.notificationPrefLiveData;
        // Both observers use this activity as lifecycle owner, so they only get values while it is
        // started and are removed on destroy. Selector 0 handles preference data; selector 1
        // handles the summary LiveData.
        notificationLiveData.observe(this, new LiveDataObserver(new NotificationPrefHandler(this, ZERO_VALUE), 18));
        ((NotificationSettingsHolder) ((Lazy) this.notificationHolder).getValue()).getSummaryLiveData().observe(this, new LiveDataObserver(new NotificationPrefHandler(this, 1), 18));
    }

    /**
     * Starts disabled and enables only if all three sections pass isContactIncomplete and
     * isUnchanged is false. With prefData null each check gets null, which counts as complete, so
     * only isUnchanged decides.
     */
    public final void updateSubmitButton() {
        boolean disabled = true;
        // Example: the refill reminder has isText TRUE and a blank text number, so this check
        // fails, disabled stays true and the button shows at alpha 0.5.
        if (!isContactIncomplete(prefData != null ? prefData.getRefillReminder() : null)) {
            if (!isContactIncomplete(prefData != null ? prefData.getOrderShipped() : null)) {
                if (!isContactIncomplete(prefData != null ? prefData.getCms() : null)) {
                    disabled = isUnchanged;
                }
            }
        }

        ((NotificationPreferenceBinding) getRootBinding()).actionButton.setEnabled(!disabled);
        ((NotificationPreferenceBinding) getRootBinding()).actionButton.setAlpha(disabled ? 0.5f : 1.0f);
    }

    /**
     * prefData2 must be the section of prefData that notificationType names, because the listeners
     * set here hand both on to applyContactChoice. The existingType string written first is the
     * baseline that applyContactChoice compares against getContactType to spot a real change.
     */
    public final void bindContactSection(final PrefData prefData2, final NotificationType notificationType, final PrescriberCardBinding prescriberCardBinding) {
        /*
         * Display the selected contact method
         */
        if (Intrinsics.areEqual(prefData2.isEmail(), (Object) true)) {
            // Flags are tested in the order email, phone, text. If more than one is TRUE, email
            // wins. A null flag counts as unselected because it is compared with TRUE.
            prefData2.setExistingType("email");
            updateRadioSelection(CommunicationType.EMAIL, prescriberCardBinding);
        } else if (Intrinsics.areEqual(prefData2.isPhone(), (Object) true)) {
            prefData2.setExistingType("phone");
            updateRadioSelection(CommunicationType.CALL, prescriberCardBinding);
        } else if (Intrinsics.areEqual(prefData2.isText(), (Object) true)) {
            prefData2.setExistingType("text");
            updateRadioSelection(CommunicationType.SMS, prescriberCardBinding);
        } else {
            prefData2.setExistingType("none");
            updateRadioSelection(CommunicationType.NONE, prescriberCardBinding);
        }
        // A blank email falls back to the value mapped from the stored user. If StringsKt.isBlank returns
        // true for that value, the user email is used instead. The result is written back so
        // applyContactChoice later reads the same address from detailText.
        String emailAddress = CommonUtils.isBlankOrNull(prefData2.getEmailAddress()) ? !StringsKt.isBlank(DrugRequestMapper.mapValue(((UserAccountStore) ((Lazy) this.formStateHolder).getValue()).getStoredUser())) ? DrugRequestMapper.mapValue(((UserAccountStore) ((Lazy) this.formStateHolder).getValue()).getStoredUser()) : ((UserAccountStore) ((Lazy) this.formStateHolder).getValue()).getEmail() : prefData2.getEmailAddress();
        // Writing the resolved address back means a card with no stored email still saves the
        // account email if email is later chosen.
        prefData2.setEmailAddress(emailAddress);
        // A blank result hides the email row but still leaves email selectable.
        if (CommonUtils.isBlankOrNull(emailAddress)) {
            prescriberCardBinding.detailText.setVisibility(View.GONE);
        } else {
            prescriberCardBinding.detailText.setVisibility(View.VISIBLE);
        }
        // Local names do not match the binding fields. statusText here is the binding's nameText,
        // and ixriLixTextView is the binding's statusText, which shows the phone number.
        final TextView detailText = prescriberCardBinding.detailText;
        final ThemeTextView subtitleText = prescriberCardBinding.subtitleText;
        final ThemeTextView statusText = prescriberCardBinding.nameText;
        final IxriLixTextView textNumberText = prescriberCardBinding.actionText;
        final IxriLixTextView ixriLixTextView = prescriberCardBinding.statusText;
        // The text is set even when the row is hidden, so detailText always holds the address that
        // applyContactChoice copies for email.
        detailText.setText(emailAddress);
        if (CommonUtils.isBlankOrNull(prefData2.getPhoneNumber())) {
            ixriLixTextView.setVisibility(View.GONE);
        } else {
            ixriLixTextView.setVisibility(View.VISIBLE);
        }
        // The phone row is filled with the formatted number. applyContactChoice later removes the
        // separators before storing it.
        ixriLixTextView.setText(CommonUtils.formatPhoneNumber(prefData2.getPhoneNumber()));
        if (CommonUtils.isBlankOrNull(prefData2.getTextNumber())) {
            textNumberText.setVisibility(View.GONE);
        } else {
            textNumberText.setVisibility(View.VISIBLE);
        }
        textNumberText.setText(CommonUtils.formatPhoneNumber(prefData2.getTextNumber()));
        /*Set strings with correct values*/
        String selectPhoneLabel = getString(R.string.select_a_phone_number);
        // Both prompts start with the same text; updateRadioSelection resets the matching one each
        // time call or SMS is picked.
        statusText.setText(selectPhoneLabel);
        subtitleText.setText(selectPhoneLabel);

        /*Apply listeners*/
        prescriberCardBinding.leadingIcon.setOnClickListener(new ContactOptionClickListener(this, notificationType, prefData2, prescriberCardBinding, 0));
        // By the way updateRadioSelection draws the radios, leadingIcon is email, trailingIcon is
        // call and actionIcon is SMS. All three listeners share the section, its data and its
        // card.
        prescriberCardBinding.trailingIcon.setOnClickListener(new ContactOptionClickListener(this, notificationType, prefData2, prescriberCardBinding, 1));
        prescriberCardBinding.actionIcon.setOnClickListener(new ContactOptionClickListener(this, notificationType, prefData2, prescriberCardBinding, 2));
        // nameText sits with the call choice (its container shows only for call) and subtitleText
        // with SMS, so the two category listeners get different integers.
        statusText.setOnClickListener(new CategoryClickListener(this, notificationType, 1));
        subtitleText.setOnClickListener(new CategoryClickListener(this, notificationType, 0));
    }

    /**
     * Case numbers follow CommunicationType ordinals: 0 email, 1 call, 2 SMS, 3 none.
     * applyContactChoice assumes the same order, so reordering the enum changes which radio is
     * selected. Each case sets all three icons, so at most one shows as selected. The leading
     * container is visible only for call and the action container only for SMS. Any other constant
     * throws.
     */
    public final void updateRadioSelection(CommunicationType contactMethod, PrescriberCardBinding prescriberCardBinding) {
        /*switch-case to select accurate radio button & corresponding text*/
        int ordinal = contactMethod.ordinal();
        switch (ordinal) {
            case 0:
                prescriberCardBinding.leadingIcon.setImageResource(R.drawable.ic_radio_selected);
                prescriberCardBinding.trailingIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.actionIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.leadingContainer.setVisibility(View.GONE);
                prescriberCardBinding.actionContainer.setVisibility(View.GONE);
                return;
            case 1:
                prescriberCardBinding.trailingIcon.setImageResource(R.drawable.ic_radio_selected);
                prescriberCardBinding.leadingIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.actionIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.leadingContainer.setVisibility(View.VISIBLE);
                prescriberCardBinding.actionContainer.setVisibility(View.GONE);
                // Choosing call again always brings back the prompt text on nameText.
                prescriberCardBinding.nameText.setText(getString(R.string.select_a_phone_number));
                return;
            case 2:
                prescriberCardBinding.actionIcon.setImageResource(R.drawable.ic_radio_selected);
                prescriberCardBinding.trailingIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.leadingIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.leadingContainer.setVisibility(View.GONE);
                prescriberCardBinding.actionContainer.setVisibility(View.VISIBLE);
                prescriberCardBinding.subtitleText.setText(getString(R.string.select_a_phone_number));
                return;
            case 3:
                prescriberCardBinding.actionIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.trailingIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.leadingIcon.setImageResource(R.drawable.ic_radio_unselected);
                prescriberCardBinding.leadingContainer.setVisibility(View.GONE);
                prescriberCardBinding.actionContainer.setVisibility(View.GONE);
                return;
            default:
                throw new IllegalStateCrashException(false);
        }
    }

    /**
     * Redraws the radios, sets exactly one flag on prefData2 (none for NONE), copies the shown
     * contact into the section that notificationType picks, and blanks that section's other two
     * fields. It then marks the form changed if the method differs from the baseline and refreshes
     * the button.
     */
    public final void applyContactChoice(NotificationType notificationType, CommunicationType contactMethod, PrefData prefData2, PrescriberCardBinding prescriberCardBinding) {
        updateRadioSelection(contactMethod, prescriberCardBinding);
        final AppCompatTextView emailBind = prescriberCardBinding.detailText;
        final AppCompatTextView phoneBind = prescriberCardBinding.statusText;
        AppCompatTextView textNumberBind = prescriberCardBinding.actionText;
        /*switch-case: on selection
           accordingly, store the chosen contact in the preference data
      */
        int ordinal = contactMethod.ordinal();
        switch (ordinal) {
            case 0:
                prefData2.setEmail(Boolean.TRUE);
                prefData2.setPhone(Boolean.FALSE);
                prefData2.setText(Boolean.FALSE);
                // Ordinal 0 writes to the refill reminder, 1 to order shipped and 2 to cms; any
                // other ordinal writes no address. Each checkNotNull throws a NullPointerException
                // if prefData or that section is still null, for example before the load has
                // delivered data.
                switch (notificationType.ordinal()) {
                    case 0:
                        NotificationPrefData notificationPrefData = prefData;
                        Intrinsics.checkNotNull(notificationPrefData);
                        PrefData refillReminder = notificationPrefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder);
                        // The address comes from the card, not from prefData2, because
                        // bindContactSection put the fallback email there.
                        String emailAddress = emailBind.getText().toString();
                        refillReminder.setEmailAddress(emailAddress);
                        PrefData refillReminder2 = prefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder2);
                        refillReminder2.setPhoneNumber("");
                        PrefData refillReminder3 = prefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder3);
                        refillReminder3.setTextNumber("");
                        break;
                    case 1:
                        NotificationPrefData notificationPrefData2 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData2);
                        PrefData orderShipped = notificationPrefData2.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped);
                        String emailAddress2 = emailBind.getText().toString();
                        orderShipped.setEmailAddress(emailAddress2);
                        PrefData orderShipped2 = prefData.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped2);
                        orderShipped2.setPhoneNumber("");
                        PrefData orderShipped3 = prefData.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped3);
                        orderShipped3.setTextNumber("");
                        break;
                    case 2:
                        NotificationPrefData notificationPrefData3 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData3);
                        PrefData cms = notificationPrefData3.getCms();
                        Intrinsics.checkNotNull(cms);
                        String emailAddress3 = emailBind.getText().toString();
                        cms.setEmailAddress(emailAddress3);
                        PrefData cms2 = prefData.getCms();
                        Intrinsics.checkNotNull(cms2);
                        cms2.setPhoneNumber("");
                        PrefData cms3 = prefData.getCms();
                        Intrinsics.checkNotNull(cms3);
                        cms3.setTextNumber("");
                        break;
                }
                break;
            case 1:
                prefData2.setEmail(Boolean.FALSE);
                prefData2.setPhone(Boolean.TRUE);
                prefData2.setText(Boolean.FALSE);
                switch (notificationType.ordinal()) {
                    case 0:
                        NotificationPrefData notificationPrefData4 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData4);
                        PrefData refillReminder4 = notificationPrefData4.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder4);
                        // stripSeparators keeps digits and dial characters such as plus and
                        // removes spaces, brackets and dashes, so "(555) 010-0199" is stored as
                        // "5550100199".
                        String stripSeparators = PhoneNumberUtils.stripSeparators(phoneBind.getText().toString());
                        refillReminder4.setPhoneNumber(stripSeparators);
                        PrefData refillReminder5 = prefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder5);
                        refillReminder5.setEmailAddress("");
                        PrefData refillReminder6 = prefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder6);
                        refillReminder6.setTextNumber("");
                        break;
                    case 1:
                        NotificationPrefData notificationPrefData5 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData5);
                        PrefData orderShipped4 = notificationPrefData5.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped4);
                        String stripSeparators2 = PhoneNumberUtils.stripSeparators(phoneBind.getText().toString());
                        orderShipped4.setPhoneNumber(stripSeparators2);
                        PrefData orderShipped5 = prefData.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped5);
                        orderShipped5.setEmailAddress("");
                        PrefData orderShipped6 = prefData.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped6);
                        orderShipped6.setTextNumber("");
                        break;
                    case 2:
                        NotificationPrefData notificationPrefData6 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData6);
                        PrefData cms4 = notificationPrefData6.getCms();
                        Intrinsics.checkNotNull(cms4);
                        String stripSeparators3 = PhoneNumberUtils.stripSeparators(phoneBind.getText().toString());
                        cms4.setPhoneNumber(stripSeparators3);
                        PrefData cms5 = prefData.getCms();
                        Intrinsics.checkNotNull(cms5);
                        cms5.setEmailAddress("");
                        PrefData cms6 = prefData.getCms();
                        Intrinsics.checkNotNull(cms6);
                        cms6.setTextNumber("");
                        break;
                }
                break;
            case 2:
                prefData2.setEmail(Boolean.FALSE);
                prefData2.setPhone(Boolean.FALSE);
                prefData2.setText(Boolean.TRUE);
                switch (notificationType.ordinal()) {
                    case 0:
                        NotificationPrefData notificationPrefData7 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData7);
                        PrefData refillReminder7 = notificationPrefData7.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder7);
                        // SMS reads actionText, the card row that bindContactSection filled with
                        // the formatted text number.
                        String stripSeparators4 = PhoneNumberUtils.stripSeparators(textNumberBind.getText().toString());
                        refillReminder7.setTextNumber(stripSeparators4);
                        PrefData refillReminder8 = prefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder8);
                        refillReminder8.setPhoneNumber("");
                        PrefData refillReminder9 = prefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder9);
                        refillReminder9.setEmailAddress("");
                        break;
                    case 1:
                        NotificationPrefData notificationPrefData8 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData8);
                        PrefData orderShipped7 = notificationPrefData8.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped7);
                        String stripSeparators5 = PhoneNumberUtils.stripSeparators(textNumberBind.getText().toString());
                        orderShipped7.setTextNumber(stripSeparators5);
                        PrefData orderShipped8 = prefData.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped8);
                        orderShipped8.setPhoneNumber("");
                        PrefData orderShipped9 = prefData.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped9);
                        orderShipped9.setEmailAddress("");
                        break;
                    case 2:
                        NotificationPrefData notificationPrefData9 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData9);
                        PrefData cms7 = notificationPrefData9.getCms();
                        Intrinsics.checkNotNull(cms7);
                        String stripSeparators6 = PhoneNumberUtils.stripSeparators(textNumberBind.getText().toString());
                        cms7.setTextNumber(stripSeparators6);
                        PrefData cms8 = prefData.getCms();
                        Intrinsics.checkNotNull(cms8);
                        cms8.setPhoneNumber("");
                        PrefData cms9 = prefData.getCms();
                        Intrinsics.checkNotNull(cms9);
                        cms9.setEmailAddress("");
                        break;
                }
                break;
            case 3:
                // NONE only clears the radios; the flags and stored contacts stay as they were, so
                // getContactType still returns the previous method.
                break;
        }
        // Example: the baseline is "email" and call is picked, so getContactType gives "phone" and
        // the form is marked changed. Nothing in this class sets isUnchanged back to true, so
        // picking email again still leaves the change recorded.
        if (!Intrinsics.areEqual(prefData2.getExistingType(), getContactType(prefData2))) {
            this.isUnchanged = false;
        }
        updateSubmitButton();
    }

    /**
     * Uses the same email, phone, text order as bindContactSection, so its strings match the
     * existingType values written there.
     */
    public static String getContactType(PrefData prefData) {
        if (Intrinsics.areEqual(prefData.isEmail(), (Object) true)) {
            return "email";
        } else if (Intrinsics.areEqual(prefData.isPhone(), (Object) true)) {
            return "phone";
        } else if (Intrinsics.areEqual(prefData.isText(), (Object) true)) {
            return "text";
        } else {
            return "none";
        }
    }

    /**
     * Static methods
     */
    public static boolean isContactIncomplete(final PrefData data) {
        // A null section counts as complete. Otherwise the section is incomplete if no flag is
        // TRUE, or if text or phone is chosen and its number is blank. Email with a blank address
        // passes.
        if (data != null) {
            boolean isIncomplete =
                    (!Intrinsics.areEqual(data.isEmail(), Boolean.TRUE)
                            && !Intrinsics.areEqual(data.isText(), Boolean.TRUE)
                            && !Intrinsics.areEqual(data.isPhone(), Boolean.TRUE));
            if (isIncomplete) {
                return isIncomplete;
            }
            // && binds tighter than ||, so this reads as (text chosen and text number blank) or
            // (phone chosen and phone number blank). Example: isPhone TRUE with phoneNumber ""
            // returns true.
            if (Intrinsics.areEqual(data.isText(), Boolean.TRUE) && CommonUtils
                    .isBlankOrNull(data.getTextNumber()) || Intrinsics.areEqual(data.isPhone(), Boolean.TRUE) && CommonUtils
                    .isBlankOrNull(data.getPhoneNumber())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Used for results of request 201: the phone row is hidden when blank, otherwise shown
     * formatted.
     */
    public static void applyStatusText(String text, PrescriberCardBinding content) {
        if (CommonUtils.isBlankOrNull(text)) {
            content.statusText.setVisibility(View.GONE);
        } else {
            content.statusText.setVisibility(View.VISIBLE);
        }
        content.statusText.setText(CommonUtils.formatPhoneNumber(text));
    }

    /**
     * Like applyStatusText but for the text-number row, which is used for results of request 202.
     */
    public static void applyTextNumberText(String text, PrescriberCardBinding content) {
        if (CommonUtils.isBlankOrNull(text)) {
            content.actionText.setVisibility(View.GONE);
        } else {
            content.actionText.setVisibility(View.VISIBLE);
        }
        content.actionText.setText(CommonUtils.formatPhoneNumber(text));
    }


    /**
     * OnActivityResult
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 201 stores the returned number as the section's phone number and clears its text
        // number and email. It changes no method flags.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // The form is marked changed before Category is read, so an OK result with no
                // category still counts as a change.
                isUnchanged = false;
                // If the extra is absent the number is empty. If it is present but null, the
                // number falls back to the na_only string.
                String stringExtra = data.hasExtra("SELECTED_PHONE")
                        ? data.getStringExtra("SELECTED_PHONE") : "";
                // Everything except ASCII letters and digits is removed, plus included, so "+1
                // (555) 010-0199" becomes "15550100199". This is stricter than the stripSeparators
                // used in applyContactChoice.
                String phoneNumber = stringExtra != null ? Pattern.compile("[^A-Za-z0-9]").matcher(stringExtra).replaceAll("") : null;
                if (phoneNumber == null) {
                    phoneNumber = getString(R.string.na_only);
                    Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(...)");
                }
                // Category holds a NotificationType ordinal; -1 means it was not sent. A value
                // outside the enum's range makes values() indexing throw.
                int intExtra = data.getIntExtra("Category", -1);
                if (intExtra != -1) {
                    // The ordinal of values()[i] is i, so this is the Category value itself after
                    // the range check done by the array access.
                    int ordinal = NotificationType.values()[intExtra].ordinal();
                    if (ordinal == ZERO_VALUE) {
                        NotificationPrefData notificationPrefData = this.prefData;
                        Intrinsics.checkNotNull(notificationPrefData);
                        PrefData refillReminder = notificationPrefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder);
                        refillReminder.setPhoneNumber(phoneNumber);
                        refillReminder.setTextNumber("");
                        refillReminder.setEmailAddress("");
                        PrescriberCardBinding bind = ((NotificationPreferenceBinding) getRootBinding()).refillReminderContent;
                        Intrinsics.checkNotNullExpressionValue(bind, "contentRefillReminder");
                        applyStatusText(phoneNumber, bind);
                    } else if (ordinal == 1) {
                        NotificationPrefData notificationPrefData3 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData3);
                        PrefData orderShipped = notificationPrefData3.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped);
                        orderShipped.setPhoneNumber(phoneNumber);
                        orderShipped.setTextNumber("");
                        orderShipped.setEmailAddress("");
                        PrescriberCardBinding bind2 = ((NotificationPreferenceBinding) getRootBinding()).shippingNotificationsContent;
                        Intrinsics.checkNotNullExpressionValue(bind2, "contentShippingNotifications");
                        applyStatusText(phoneNumber, bind2);
                    } else if (ordinal == 2) {
                        NotificationPrefData notificationPrefData2 = prefData;
                        Intrinsics.checkNotNull(notificationPrefData2);
                        PrefData cms = notificationPrefData2.getCms();
                        Intrinsics.checkNotNull(cms);
                        cms.setPhoneNumber(phoneNumber);
                        cms.setTextNumber("");
                        cms.setEmailAddress("");
                        PrescriberCardBinding bind3 = ((NotificationPreferenceBinding) getRootBinding()).medicationRequestContent;
                        Intrinsics.checkNotNullExpressionValue(bind3, "contentMedicationRequest");
                        applyStatusText(phoneNumber, bind3);
                    }
                }
            }
        } else    /*Result from phone picker*/if (requestCode == 202 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                isUnchanged = false;
                String stringExtra = data.hasExtra("SELECTED_PHONE")
                        ? data.getStringExtra("SELECTED_PHONE") : "";
                String phoneNumber = stringExtra != null ? Pattern.compile("[^A-Za-z0-9]").matcher(stringExtra).replaceAll("") : null;
                if (phoneNumber == null) {
                    phoneNumber = getString(R.string.na_only);
                    Intrinsics.checkNotNullExpressionValue(phoneNumber, "getString(...)");
                }
                int intExtra = data.getIntExtra("Category", -1);
                if (intExtra != -1) {
                    int ordinal2 = NotificationType.values()[intExtra].ordinal();
                    if (ordinal2 == ZERO_VALUE) {
                        NotificationPrefData notificationPrefData = prefData;
                        Intrinsics.checkNotNull(notificationPrefData);
                        PrefData refillReminder = notificationPrefData.getRefillReminder();
                        Intrinsics.checkNotNull(refillReminder);
                        refillReminder.setPhoneNumber("");
                        refillReminder.setTextNumber(phoneNumber);
                        refillReminder.setEmailAddress("");
                        PrescriberCardBinding bind = ((NotificationPreferenceBinding) getRootBinding()).refillReminderContent;
                        Intrinsics.checkNotNullExpressionValue(bind, "contentRefillReminder");
                        applyTextNumberText(phoneNumber, bind);
                    } else if (ordinal2 == 1) {
                        NotificationPrefData notificationPrefData3 = this.prefData;
                        Intrinsics.checkNotNull(notificationPrefData3);
                        PrefData orderShipped = notificationPrefData3.getOrderShipped();
                        Intrinsics.checkNotNull(orderShipped);
                        orderShipped.setPhoneNumber("");
                        orderShipped.setTextNumber(phoneNumber);
                        orderShipped.setEmailAddress("");
                        PrescriberCardBinding bind2 = ((NotificationPreferenceBinding) getRootBinding()).shippingNotificationsContent;
                        Intrinsics.checkNotNullExpressionValue(bind2, "contentShippingNotifications");
                        applyTextNumberText(phoneNumber, bind2);
                    } else if (ordinal2 == 2) {
                        NotificationPrefData notificationPrefData2 = this.prefData;
                        Intrinsics.checkNotNull(notificationPrefData2);
                        PrefData cms = notificationPrefData2.getCms();
                        Intrinsics.checkNotNull(cms);
                        cms.setPhoneNumber("");
                        cms.setTextNumber(phoneNumber);
                        cms.setEmailAddress("");
                        PrescriberCardBinding bind3 = ((NotificationPreferenceBinding) getRootBinding()).medicationRequestContent;
                        Intrinsics.checkNotNullExpressionValue(bind3, "contentMedicationRequest");
                        applyTextNumberText(phoneNumber, bind3);
                    }
                }
            }
        }
        // Runs after every result, including cancelled ones and unhandled request codes, so the
        // button always matches the current data.
        updateSubmitButton();
    }


    /*Removes cart and notification icons from the toolbar*/
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The parent inflates the menu first, so the cart and notification items exist to be
        // hidden. Returning true keeps the rest of the menu shown.
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            MenuItem item = menu.findItem(R.id.action_cart);
            if (item != null) {
                item.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem item2 = menu.findItem(R.id.action_notification);
            if (item2 != null) {
                item2.setVisible(false);
            }
        }
        return true;
    }

}
