/*
 * Shows and edits notification preferences: a delivery channel stored as "email", "phone", "sms"
 * or "none", an opt-in switch and a time zone text. initViews starts the load through the view
 * model, initData observes two LiveData values, and onPostSetup attaches the switch and click
 * listeners. Phone picks come back through onActivityResult under request codes 201 (call) and 202
 * (SMS); these read the intent extras, set the channel and refresh the contact fields. The
 * existing* fields hold the stored baseline, and updateSaveButton enables the action button only
 * when the current on-screen state differs from that baseline.
 */
package com.ixrilix.modules.notificationsettings.views.activities;

import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.ixrilix.modules.notificationsettings.models.network.response.NotificationSettingsNew;
import com.ixrilix.modules.useraccount.models.response.Datum;

import java.util.List;

import garteto.BaseActivity;
import garteto.CommunicationType;
import garteto.CoroutineLauncher;
import garteto.ActivityLambda;
import kotlin.LazyThreadSafetyMode;
import garteto.CommonUtils;
import kotlin.jvm.internal.Intrinsics;
import garteto.DialogActionContinuation;
import garteto.PollingCoroutine;
import garteto.Dispatchers;
import garteto.WheelPickerFragment;
import garteto.ViewModelScope;
import garteto.NotificationSettingsViewModel;
import garteto.LiveDataObserver;
import garteto.LogoutViewModel;
import garteto.StringUtils;
import garteto.SettingsRepository;
import garteto.RadioRowBinding;
import garteto.CartItemViewHolder;
import garteto.StringUtils2;
import garteto.CheckedChangeHandler;
import garteto.ResponseStatusHelper;
import garteto.Sentinel;
import garteto.UserAccountStore;
import kotlin.Pair;
import garteto.DrugPriceUtils;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlinx.coroutines.MainCoroutineDispatcher;
import garteto.ValueHolder5;
import garteto.LazyKt;
import garteto.LiveData;
import garteto.NotificationSettingsClickListener;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.Lazy;
import garteto.NotificationSettingsCallback;
import garteto.SuspendLambda2;

/**
 * The activity keeps the selected channel as a lowercase string in communicationType, with the
 * chosen numbers and their ids in the sms and automated-call fields. The existing* fields mirror
 * what was loaded, and change detection compares the two sets.
 */
public final class NotificationSettingsNewActivity extends BaseActivity {
    /**
     * Aliases the platform's RESULT_CANCELED value under a class-level name.
     */
    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    public WheelPickerFragment settingsState;
    public NotificationSettingsNew notificationSettings;

    /**
     * Raw numbers as received from intent extras. setCommunicationType passes them through
     * CommonUtils.formatPhoneNumber before it shows them.
     */
    public String smsPhone;
    public String automatedCallPhone;
    /**
     * Ids parsed from string extras. They become null when the extra is absent or parses to null.
     */
    public Long smsPhoneId;
    public Long automatedCallPhoneId;

    /**
     * Holds one of "email", "phone", "sms" or "none" once setCommunicationType has run.
     * onActivityResult also assigns "phone" or "sms" directly before it reads the extras.
     */
    public String communicationType;
    /**
     * Kotlin lazy delegates created with LazyThreadSafetyMode.NONE initialise without locking, so
     * their first read must happen on one thread. The SYNCHRONIZED ones below lock during the
     * first initialisation.
     */
    public final Object viewModelLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActivityLambda(this, 4));
    public final Object bindingLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActivityLambda(this, 5));

    public final Object userProfileLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityLambda(this, 0));
    public final Object phoneDataLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityLambda(this, 1));

    /**
     * Full time zone names, in the same order as the entries of the two maps below.
     */
    public final List<String> timeZoneNames = ResponseStatusHelper.listOf(new String[] {
            "Eastern",
            "Central",
            "Mountain",
            "Pacific",
            "Alaska",
            "Hawaii",
            "Guam"
    });

    /**
     * The two maps are inverses of each other. Adding a zone means adding it to both maps and to
     * timeZoneNames, or a lookup in one direction will miss.
     */
    public final Object timeZoneAbbreviationToName = MapsKt.mapOf(
            new Pair("E", "Eastern"),
            new Pair("C", "Central"),
            new Pair("M", "Mountain"),
            new Pair("P", "Pacific"),
            new Pair("A", "Alaska"),
            new Pair("H", "Hawaii"),
            new Pair("G", "Guam")
    );
    public final Object timeZoneNameToAbbreviation = MapsKt.mapOf(
            new Pair("Eastern", "E"),
            new Pair("Central", "C"),
            new Pair("Mountain", "M"),
            new Pair("Pacific", "P"),
            new Pair("Alaska", "A"),
            new Pair("Hawaii", "H"),
            new Pair("Guam", "G")
    );

    /**
     * The baseline time zone text. updateSaveButton compares it with the text of priceView using
     * Intrinsics.areEqual.
     */
    public String existingTimeZone = "";
    /**
     * Baseline channel and contact value. hasChanges compares communicationType and the stripped
     * phone text against these.
     */
    public String existingCommunicationType;
    public String existingCommunicationValue;
    public boolean existingOptIn, isFirstLoad = true;

    public final Object accountDataLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ActivityLambda(this, 6));

    public Integer pendingRequestCode;

    public final Object phoneListLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityLambda(this, 2));

    public final Object smsListLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new ActivityLambda(this, 3));

    /**
     * Switches to the main dispatcher through CoroutineLauncher.withContext, following the Kotlin
     * suspend convention. It returns COROUTINE_SUSPENDED when the call suspends, so the caller can
     * suspend too. Otherwise it returns Unit.
     */
    public static final Object runOnMain(NotificationSettingsNewActivity activity, SuspendLambda2 continuation) {
        MainCoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
        Object result = CoroutineLauncher.withContext(kotlinx.coroutines.Dispatchers.getMain(), new DialogActionContinuation(2, null, 17), continuation);
        // Passing the suspension marker through unchanged is required. Replacing it with Unit
        // would make the caller resume as if the work had finished.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final int getLayoutResId() {
        return com.ixrilix.cpp.R.layout.activity_notification_preference_new;
    }

    @Override
    public final String getToolbarTitle() {
        return "";
    }

    @Override
    public final void initViews() {
        // Records the screen with the analytics label first. It then starts the asynchronous load
        // and colours links in statusText with the repository's primary colour.
        trackScreen("NOTIFICATION PREFERENCE SCREEN");
        loadSettings(this);
        ((CartItemViewHolder) getRootBinding()).statusText.setLinkTextColor(((SettingsRepository) getViewModel().settingsRepository).getPrimaryColor());
    }

    /**
     * Loads the settings (initViews, and the post step when it has nothing to post or the post
     * failed).
     */
    public static void loadSettings(NotificationSettingsNewActivity activity) {
        // The coroutine runs in the scope obtained from the view model, not from the activity.
        // This call returns at once and does not wait for the load to finish.
        NotificationSettingsViewModel viewModel = activity.getViewModel();
        CoroutineLauncher.launch(ViewModelScope.get(viewModel), null, null, new PollingCoroutine(viewModel, null, 1), 3);
    }

    /**
     * Registers this activity as lifecycle owner on both view model LiveData values. Observers
     * attached this way receive updates only while the activity is active.
     */
    @Override
    public final void initData() {
        NotificationSettingsViewModel viewModel = getViewModel();
        // Creates the holder on demand, so observation works even before the view model has
        // produced a value. The null check after it then always passes.
        if (viewModel.settingsLiveData == null) {
            viewModel.settingsLiveData = new ValueHolder5();
        }
        LiveData settingsLiveData = viewModel.settingsLiveData;
        if (settingsLiveData != null) {
            NotificationSettingsCallback callback = new NotificationSettingsCallback(this, 0);
            settingsLiveData.observe(this, new LiveDataObserver(callback, 19));
        }
        NotificationSettingsViewModel viewModel1 = getViewModel();
        if (viewModel1.statusLiveData == null) {
            viewModel1.statusLiveData = new ValueHolder5();
        }
        LiveData statusLiveData = viewModel1.statusLiveData;
        if (statusLiveData != null) {
            // The same callback type with index 1 handles the status stream, while index 0 handles
            // the settings stream.
            NotificationSettingsCallback callback = new NotificationSettingsCallback(this, 1);
            statusLiveData.observe(this, new LiveDataObserver(callback, 19));
        }
    }

    /**
     * Attaches listeners to the opt-in switch, the time zone view (priceView) and the action
     * button.
     */
    @Override
    public final void onPostSetup() {
        ((CartItemViewHolder) getRootBinding()).model.optInSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(8, this));
        ((CartItemViewHolder) getRootBinding()).priceView.setOnClickListener(new NotificationSettingsClickListener(this, 2, false));
        ((CartItemViewHolder) getRootBinding()).actionButton.setOnClickListener(new NotificationSettingsClickListener(this, 3, false));
    }

    /**
     * The button is disabled and dimmed to half opacity only when three things all match the
     * baseline: the channel and contact value (via hasChanges), the opt-in state and the time zone
     * text. For example, suppose the stored opt-in is true, the switch is still checked, the time
     * zone text still equals existingTimeZone and hasChanges is false. Then the button is
     * disabled. Flipping the switch alone makes it enabled at full opacity.
     */
    public final void updateSaveButton() {
        // Diagnostic logs under the "ChangesCheck" tag. Each line prints the baseline value,
        // whether it differs, and the current value.
        Log.d("ChangesCheck", "Existing communication type " + existingCommunicationType + " --- " + hasChanges() + " --- " + communicationType + " New communication type");
        boolean existingOptIn = this.existingOptIn;
        Log.d("ChangesCheck", "Existing opt in status " + existingOptIn + " --- " + (!(existingOptIn == ((CartItemViewHolder) getRootBinding()).model.optInSwitch.isChecked())) + " --- " + ((CartItemViewHolder) getRootBinding()).model.optInSwitch.isChecked() + " New opt in status");
        Log.d("ChangesCheck", "Existing time zone " + existingTimeZone + " --- " + (!Intrinsics.areEqual(existingTimeZone, ((CartItemViewHolder) getRootBinding()).priceView.getText().toString())) + " --- " + ((CartItemViewHolder) getRootBinding()).priceView.getText() + " New time zone");
        if (!hasChanges() && this.existingOptIn == ((CartItemViewHolder) getRootBinding()).model.optInSwitch.isChecked() && Intrinsics.areEqual(existingTimeZone, ((CartItemViewHolder) getRootBinding()).priceView.getText().toString())) {
            ((CartItemViewHolder) getRootBinding()).actionButton.setEnabled(false);
            ((CartItemViewHolder) getRootBinding()).actionButton.setAlpha(0.5F);
        }
        else {
            ((CartItemViewHolder) getRootBinding()).actionButton.setEnabled(true);
            ((CartItemViewHolder) getRootBinding()).actionButton.setAlpha(1.0F);
        }
    }

    /**
     * The first call triggers the lazy delegate. Later calls return the same view model instance.
     */
    public final NotificationSettingsViewModel getViewModel() {
        return (NotificationSettingsViewModel) ((Lazy) this.viewModelLazy).getValue();
    }

    /**
     * Starts as true whenever the channel string differs from the baseline. When the channel is
     * unchanged, only "phone" and "sms" compare the entered number. Email, "none" and a null
     * channel on both sides report no change.
     */
    public final boolean hasChanges() {
        String text = null;
        boolean result = !Intrinsics.areEqual(this.existingCommunicationType, this.communicationType);
        // Same channel selected: compare the entered phone number with the stored one
        if (Intrinsics.areEqual(this.existingCommunicationType, this.communicationType)) {
            if (StringUtils2.equals(this.existingCommunicationType, "phone", true)) {
                CharSequence charSequence = ((CartItemViewHolder) getRootBinding()).model.callPhoneText.getText();
                if (charSequence != null) {
                    String phone = charSequence.toString();
                    if (phone != null) {
                        // Blank text is mapped to null before the comparison. A cleared field
                        // therefore counts as unchanged when the stored value is null.
                        text = StringUtils.isBlank(phone) ? null : phone;
                        if (text != null) {
                            // Formatting is stripped so a displayed number compares equal to the
                            // raw stored value. For example, the field shows the formatted form
                            // while existingCommunicationValue holds bare digits.
                            text = CommonUtils.stripPhoneFormatting(text);
                        }
                    }
                }

                // Overrides the earlier result. Within this branch the channels are already equal,
                // so only the number decides.
                result = !Intrinsics.areEqual(this.existingCommunicationValue, text);
                Log.d("ChangesCheck", "Phone -> Existing communication value " + this.existingCommunicationValue + " --- " + (!Intrinsics.areEqual(this.existingCommunicationValue, text)) + " --- " + text + " New communication value");
            }
            else {
                // Mirrors the phone branch but reads smsPhoneText, which holds the SMS number.
                if (StringUtils2.equals(this.existingCommunicationType, "sms", true)) {
                    CharSequence charSequence = ((CartItemViewHolder) getRootBinding()).model.smsPhoneText.getText();
                    if (charSequence != null) {
                        String phone = charSequence.toString();
                        if (phone != null) {
                            text = StringUtils.isBlank(phone) ? null : phone;
                            if (text != null) {
                                text = CommonUtils.stripPhoneFormatting(text);
                            }
                        }
                    }

                    result = !Intrinsics.areEqual(this.existingCommunicationValue, text);
                    Log.d("ChangesCheck", "Sms -> Existing communication value " + this.existingCommunicationValue + " --- " + (!Intrinsics.areEqual(this.existingCommunicationValue, text)) + " --- " + text + " New communication value");
                }
            }
        }
        return result;
    }

    /**
     * Shows or hides the email, call and SMS rows together. No row can be toggled alone through
     * this method.
     */
    public final void setCommunicationVisibility(boolean shouldHide) {
        if (shouldHide) {
            ((CartItemViewHolder) getRootBinding()).model.emailRow.setVisibility(View.GONE);
            ((CartItemViewHolder) getRootBinding()).model.callRow.setVisibility(View.GONE);
            ((CartItemViewHolder) getRootBinding()).model.smsRow.setVisibility(View.GONE);
        }
        else {
            ((CartItemViewHolder) getRootBinding()).model.emailRow.setVisibility(View.VISIBLE);
            ((CartItemViewHolder) getRootBinding()).model.callRow.setVisibility(View.VISIBLE);
            ((CartItemViewHolder) getRootBinding()).model.smsRow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets exactly one radio image to selected, or none for NONE. Only the selected phone
     * channel's layout is shown. Selecting CALL or SMS resets that selector's label to the "select
     * a phone number" text. The method then records the channel and refreshes the contact fields
     * through setCommunicationType.
     */
    public final void updateRadioButtons(CommunicationType communicationType, RadioRowBinding communicationFields) {
        switch (communicationType) {
            case EMAIL:
                communicationFields.emailRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_selected);
                communicationFields.callRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.smsRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.callPhoneLayout.setVisibility(View.GONE);
                communicationFields.smsPhoneLayout.setVisibility(View.GONE);
                break;
            case CALL:
                communicationFields.callRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_selected);
                communicationFields.emailRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.smsRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.callPhoneLayout.setVisibility(View.VISIBLE);
                communicationFields.smsPhoneLayout.setVisibility(View.GONE);
                communicationFields.callPhoneSelector.setText(getString(com.ixrilix.cpp.R.string.select_a_phone_number));
                break;
            case SMS:
                communicationFields.smsRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_selected);
                communicationFields.callRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.emailRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.callPhoneLayout.setVisibility(View.GONE);
                communicationFields.smsPhoneLayout.setVisibility(View.VISIBLE);
                communicationFields.smsPhoneSelector.setText(getString(com.ixrilix.cpp.R.string.select_a_phone_number));
                break;
            case NONE:
                communicationFields.smsRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.callRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.emailRadio.setImageResource(com.ixrilix.cpp.R.drawable.ic_radio_unselected);
                communicationFields.callPhoneLayout.setVisibility(View.GONE);
                communicationFields.smsPhoneLayout.setVisibility(View.GONE);
                break;
            default:
                // Reached only by an enum constant with no case above, matching Kotlin's
                // exhaustive when.
                throw new kotlin.NoWhenBranchMatchedException();
        }

        setCommunicationType(communicationType);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Calls super first so the base activity still sees every result before the request codes
        // are handled here.
        super.onActivityResult(requestCode, resultCode, data);

        String phoneNumber = null;
        Long phoneId = null;
        switch (requestCode) {
            // Call-number picker result. readIntentExtras runs first and overwrites both stored
            // numbers from their own extras. SELECTED_PHONE then overrides only the automated-call
            // number.
            case 201:
                if (resultCode == RESULT_OK && data != null) {
                    communicationType = "phone";
                    readIntentExtras(data);

                    phoneNumber = data.getStringExtra("SELECTED_PHONE");
                    String id = data.getStringExtra("selected_phone_id");
                    phoneId = id != null ? StringUtils2.toLongOrNull(id) : null;

                    // The number and its channel are updated only when both the number and a
                    // parsed id exist. If the id extra parses to null, the fields are not
                    // refreshed. communicationType is still set to "phone" either way.
                    if (phoneNumber != null && phoneId != null) {
                        automatedCallPhone = phoneNumber;
                        automatedCallPhoneId = phoneId;
                        Log.d("SelectedPhone", "Selected automated phone " + automatedCallPhone);
                        setCommunicationType(CommunicationType.CALL);
                    }
                }
                break;
            // SMS picker result. This follows the same steps as 201 but stores the pick into
            // smsPhone and smsPhoneId and selects the SMS channel.
            case 202:
                if (resultCode == RESULT_OK && data != null) {
                    communicationType = "sms";
                    readIntentExtras(data);

                    phoneNumber = data.getStringExtra("SELECTED_PHONE");
                    String id = data.getStringExtra("selected_phone_id");
                    phoneId = id != null ? StringUtils2.toLongOrNull(id) : null;

                    if (phoneNumber != null && phoneId != null) {
                        smsPhone = phoneNumber;
                        smsPhoneId = phoneId;
                        Log.d("SelectedPhone", "Selected sms phone " + phoneNumber);
                        setCommunicationType(CommunicationType.SMS);
                    }
                }
                break;
            default:
                break;
        }
        // Runs for every result, including cancelled and unrelated request codes, so the button
        // state always reflects the current fields.
        updateSaveButton();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // The base menu is inflated first, then the cart and notification actions are hidden on
        // this screen. Returning true keeps the menu shown.
        super.onCreateOptionsMenu(menu);
        if (menu != null) {
            MenuItem cartItem = menu.findItem(com.ixrilix.cpp.R.id.action_cart);
            if (cartItem != null) {
                cartItem.setVisible(false);
            }
        }
        if (menu != null) {
            MenuItem notificationItem = menu.findItem(com.ixrilix.cpp.R.id.action_notification);
            if (notificationItem != null) {
                notificationItem.setVisible(false);
            }
        }

        return true;
    }

    /**
     * Maps the enum to the lowercase channel string used by hasChanges, with NONE and any other
     * value becoming "none". It then fills or formats the email, call and SMS text fields and
     * hides any that end up blank.
     */
    public final void setCommunicationType(CommunicationType communicationType) {
        switch (communicationType) {
            case EMAIL:
                this.communicationType = "email";
                break;
            case CALL:
                this.communicationType = "phone";
                break;
            case SMS:
                this.communicationType = "sms";
                break;
            case NONE:
            default:
                this.communicationType = "none";
                break;
        }

        // A blank contact field is filled from the stored account data
        CharSequence emailPhone = null;
        String emailPhoneString = null;
        CharSequence text = ((CartItemViewHolder) getRootBinding()).model.emailText.getText();
        // Only a blank email field is replaced. Existing text is kept as entered.
        if (text != null && (emailPhoneString = text.toString()) != null && StringUtils.isBlank(emailPhoneString)) {
            String userPhone = null;
            // The presence check reads the stored user from the account data delegate. The text
            // itself is then taken from the phoneDataLazy store: its stored user's primary email,
            // or getEmail when that check found no usable email.
            Datum userData = ((UserAccountStore) ((LogoutViewModel) ((Lazy) this.accountDataLazy).getValue()).syncManager).getStoredUser();
            if (userData != null) {
                String phone = DrugPriceUtils.getPrimaryEmail(userData);
                userPhone = phone;
            }

            Boolean bool;
            if (userPhone != null && !StringUtils.isBlank(userPhone)) {
                bool = false;
            }
            else {
                bool = true;
            }

            if (!bool) {
                emailPhone = DrugPriceUtils.getPrimaryEmail(((UserAccountStore) (Sentinel) ((Lazy) this.phoneDataLazy).getValue()).getStoredUser());
            }
            else {
                emailPhone = ((UserAccountStore) (Sentinel) ((Lazy) this.phoneDataLazy).getValue()).getEmail();
            }
        }
        else {
            emailPhone = ((CartItemViewHolder) getRootBinding()).model.emailText.getText();
        }

        ((CartItemViewHolder) getRootBinding()).model.emailText.setText(emailPhone);
        // Read back after setText, so the visibility reflects the value actually shown.
        CharSequence charSequence = ((CartItemViewHolder) getRootBinding()).model.emailText.getText();
        String charSequenceString;
        if (charSequence != null && (charSequenceString = charSequence.toString()) != null && StringUtils.isBlank(charSequenceString)) {
            ((CartItemViewHolder) getRootBinding()).model.emailText.setVisibility(View.GONE);
        }
        else {
            ((CartItemViewHolder) getRootBinding()).model.emailText.setVisibility(View.VISIBLE);
        }

        // Rewrites the call number from automatedCallPhone on every call. Text typed into the
        // field is replaced by the formatted stored value.
        String phone = CommonUtils.formatPhoneNumber(this.automatedCallPhone);

        ((CartItemViewHolder) getRootBinding()).model.callPhoneText.setText(phone);
        CharSequence charSequence1 = ((CartItemViewHolder) getRootBinding()).model.callPhoneText.getText();
        String charSequenceString1;
        if (charSequence1 != null && (charSequenceString1 = charSequence1.toString()) != null && StringUtils.isBlank(charSequenceString1)) {
            ((CartItemViewHolder) getRootBinding()).model.callPhoneText.setVisibility(View.GONE);
        }
        else {
            ((CartItemViewHolder) getRootBinding()).model.callPhoneText.setVisibility(View.VISIBLE);
        }

        // The SMS number is refreshed the same way from smsPhone, and its field is hidden when the
        // result is blank.
        String phone1 = CommonUtils.formatPhoneNumber(this.smsPhone);

        ((CartItemViewHolder) getRootBinding()).model.smsPhoneText.setText(phone1);
        CharSequence charSequence2 = ((CartItemViewHolder) getRootBinding()).model.smsPhoneText.getText();
        String charSequenceString2;
        if (charSequence2 != null && (charSequenceString2 = charSequence2.toString()) != null && StringUtils.isBlank(charSequenceString2)) {
            ((CartItemViewHolder) getRootBinding()).model.smsPhoneText.setVisibility(View.GONE);
        }
        else {
            ((CartItemViewHolder) getRootBinding()).model.smsPhoneText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every field is overwritten, so a missing extra clears the previous value to null instead of
     * keeping it. Callers that need a specific pick must assign it after this call, as
     * onActivityResult does.
     */
    public final void readIntentExtras(Intent data) {
        this.smsPhone = data.getStringExtra("selected_sms_phone");
        this.automatedCallPhone = data.getStringExtra("selected_automated_call_phone");
        this.notificationSettings = (NotificationSettingsNew) data.getParcelableExtra("notification_response");
        String smsId = data.getStringExtra("selected_sms_phone_id");
        Long phoneId;
        // The id string is parsed only when present. A missing id yields null without calling the
        // parser.
        if (smsId != null) {
            phoneId = StringUtils2.toLongOrNull(smsId);
        }
        else {
            phoneId = null;
        }

        this.smsPhoneId = phoneId;
        // Reuses the phoneId local for the call id. smsPhoneId has already been assigned, so the
        // reuse does not affect it.
        String autoId = data.getStringExtra("selected_automated_call_phone_id");
        if (autoId != null) {
            phoneId = StringUtils2.toLongOrNull(autoId);
        }
        else {
            phoneId = null;
        }

        this.automatedCallPhoneId = phoneId;
    }
}
