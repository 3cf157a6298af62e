/*
 * Callback for the notification settings screen, where kind selects the response it handles. Kind
 * 0 takes the loaded settings. On first load it records the initial modality, value, opt-in and
 * time zone as baselines for later comparison. It then sets the opt-in switch, radio rows and
 * phone selectors, attaches click listeners, and shows the time zone name or asks the view model
 * to fetch it. Kind 1 applies a time zone response, and any other kind applies a chosen time zone
 * name; both refresh the save button.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.ixrilix.cpp.R;
import com.ixrilix.modules.notificationsettings.models.network.response.GetNotificationSettingsNewResponse;
import com.ixrilix.modules.notificationsettings.models.network.response.ModalityType;
import com.ixrilix.modules.notificationsettings.models.network.response.ModalityValue;
import com.ixrilix.modules.notificationsettings.models.network.response.NotificationSettingsNew;
import com.ixrilix.modules.notificationsettings.models.network.response.TimeZone;
import com.ixrilix.modules.notificationsettings.models.network.response.TimeZoneResponse;
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity;

import java.util.Locale;
import java.util.Map;

public final class NotificationSettingsCallback implements Function1 {
    public final int kind;
    public final NotificationSettingsNewActivity activity;

    public NotificationSettingsCallback(NotificationSettingsNewActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object result) {
        NotificationSettingsNewActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                GetNotificationSettingsNewResponse response = (GetNotificationSettingsNewResponse) result;
                // Lookup table from a time zone key to the name shown; an unknown key gives null.
                Map timeZoneNames = (Map) activity.timeZoneAbbreviationToName;
                // Remember the values first loaded so later changes can be detected
                if (activity.isFirstLoad) {
                    activity.isFirstLoad = false;

                    // Each baseline re-reads response.getData() with null checks, so a null
                    // response or null data leaves every baseline at its fallback.
                    NotificationSettingsNew modalityData = response != null ? response.getData() : null;
                    ModalityType initialType = modalityData != null ? modalityData.getModalityType() : null;
                    String typeName = initialType != null ? initialType.getName() : null;
                    String initialModality;
                    // A blank or missing modality name is stored as none; any other name is
                    // lower-cased with Locale.ROOT, so SMS and sms are stored the same way.
                    if (typeName != null && !TextChecks.isBlank(typeName)) {
                        initialModality = typeName.toLowerCase(Locale.ROOT);
                    } else {
                        initialModality = "none";
                    }
                    activity.existingCommunicationType = initialModality;

                    NotificationSettingsNew valueData = response != null ? response.getData() : null;
                    ModalityValue initialValue = valueData != null ? valueData.getModalityValue() : null;
                    String modalityValue = initialValue != null ? initialValue.getValue() : null;
                    // Blank values are normalised to null, so an empty string and an absent value
                    // are stored the same way.
                    if (modalityValue != null && TextChecks.isBlank(modalityValue)) {
                        modalityValue = null;
                    }
                    activity.existingCommunicationValue = modalityValue;

                    NotificationSettingsNew optInData = response != null ? response.getData() : null;
                    Boolean initialOptIn = optInData != null ? optInData.getOptIn() : null;
                    // A missing opt-in is recorded as false, which matches how the switch is set
                    // below.
                    activity.existingOptIn = initialOptIn != null ? initialOptIn : false;

                    NotificationSettingsNew zoneData = response != null ? response.getData() : null;
                    String zoneId = zoneData != null ? zoneData.getTimeZone() : null;
                    if (zoneId != null && TextChecks.isBlank(zoneId)) {
                        zoneId = null;
                    }
                    // A zone with no known name, or no zone at all, falls back to the
                    // select-time-zone prompt text.
                    String zoneName = zoneId != null ? (String) timeZoneNames.get(zoneId) : null;
                    if (zoneName == null) {
                        zoneName = activity.getString(R.string.select_time_zone);
                    }
                    activity.existingTimeZone = zoneName;
                }

                NotificationSettingsNew data = response != null ? response.getData() : null;
                // The switch sits on the model binding of the root view; each use calls
                // getRootBinding() again and casts the result.
                CompoundButton optInSwitch = ((CartItemViewHolder) activity.getRootBinding()).model.optInSwitch;
                Boolean optIn = data != null ? data.getOptIn() : null;
                // The switch is set before the channel rows follow it, so they get the state just
                // applied. A missing opt-in unchecks it.
                optInSwitch.setChecked(optIn != null ? optIn : false);
                activity.setCommunicationVisibility(!((CartItemViewHolder) activity.getRootBinding()).model.optInSwitch.isChecked());
                activity.pendingRequestCode = data != null ? data.getId() : null;
                activity.notificationSettings = data;
                CommunicationType[] modalities = CommunicationType.values();
                RadioRowBinding communication = ((CartItemViewHolder) activity.getRootBinding()).model;
                TextView smsNumberText = communication.smsPhoneSelector;
                TextView callNumberText = communication.callPhoneSelector;
                ModalityType modalityType = data != null ? data.getModalityType() : null;
                String name = modalityType != null ? modalityType.getName() : null;
                // A missing name selects NONE. Names are matched case-sensitively, so only the
                // exact spellings listed below map to a channel and any other value falls to NONE.
                if (name == null) {
                    activity.updateRadioButtons(CommunicationType.NONE, communication);
                } else {
                    switch (name) {
                        case "SMS":
                        case "sms": {
                            Object formatter = PhoneFormatter.INSTANCE;
                            ModalityValue smsValue = data.getModalityValue();
                            // For SMS the stored number is formatted and its id is kept, while the
                            // selector text is reset to the prompt for choosing a number.
                            activity.smsPhone = PhoneFormatter.format(smsValue != null ? smsValue.getValue() : null);
                            ModalityValue smsValueId = data.getModalityValue();
                            activity.smsPhoneId = smsValueId != null ? smsValueId.getId() : null;
                            smsNumberText.setText(activity.getString(R.string.select_a_phone_number));
                            activity.updateRadioButtons(CommunicationType.SMS, communication);
                            break;
                        }
                        case "Email":
                        case "email":
                            activity.updateRadioButtons(CommunicationType.EMAIL, communication);
                            break;
                        case "Phone":
                        case "phone": {
                            Object formatter = PhoneFormatter.INSTANCE;
                            ModalityValue callValue = data.getModalityValue();
                            // Mirrors the SMS case but fills the automated-call fields and the
                            // call selector.
                            activity.automatedCallPhone = PhoneFormatter.format(callValue != null ? callValue.getValue() : null);
                            ModalityValue callValueId = data.getModalityValue();
                            activity.automatedCallPhoneId = callValueId != null ? callValueId.getId() : null;
                            callNumberText.setText(activity.getString(R.string.select_a_phone_number));
                            activity.updateRadioButtons(CommunicationType.CALL, communication);
                            break;
                        }
                        default:
                            activity.updateRadioButtons(CommunicationType.NONE, communication);
                            break;
                    }
                }
                // Listener kinds 1, 2 and 0 are bound to the SMS, call and email rows. On the
                // number selectors, kind 0 is bound to the call selector and kind 1 to the SMS
                // selector.
                communication.smsOption.setOnClickListener(new PreferredCommunicationClickListener(activity, communication, 1));
                communication.callOption.setOnClickListener(new PreferredCommunicationClickListener(activity, communication, 2));
                communication.emailOption.setOnClickListener(new PreferredCommunicationClickListener(activity, communication, 0));
                callNumberText.setOnClickListener(new NotificationSettingsClickListener(activity, 0));
                smsNumberText.setOnClickListener(new NotificationSettingsClickListener(activity, 1));
                // The time zone is looked up again from the current data rather than from the
                // baseline. A known name is shown and, when the picker exists, scrolled to.
                String timeZoneName = (String) timeZoneNames.get(data != null ? data.getTimeZone() : null);
                if (timeZoneName != null) {
                    ((CartItemViewHolder) activity.getRootBinding()).priceView.setText(timeZoneName);
                    WheelPickerFragment picker = activity.settingsState;
                    if (picker != null) {
                        picker.scrollToSelected(timeZoneName);
                    }
                    activity.updateSaveButton();
                } else {
                    // Unknown time zone: ask the view model to load it
                    NotificationSettingsViewModel viewModel = activity.getViewModel();
                    // Launches a suspend block built with viewModel inside the view model's own
                    // scope.
                    CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, new ViewModelSuspendBlock(viewModel, null, 11), 3);
                }
                ((CartItemViewHolder) activity.getRootBinding()).bottomLayout.setOnClickListener(new NotificationSettingsClickListener(activity, 4, false));
                ((CartItemViewHolder) activity.getRootBinding()).detailsLayout.setOnClickListener(new NotificationSettingsClickListener(activity, 5, false));
                return Unit.INSTANCE;
            }
            case 1: {
                TimeZoneResponse response = (TimeZoneResponse) result;
                Map timeZoneNames = (Map) activity.timeZoneAbbreviationToName;
                TimeZone data = response != null ? response.getData() : null;
                String timeZone = data != null ? data.getTimeZone() : null;
                // A null response or a missing zone gives a null key; if no name is found, the
                // prompt text is shown.
                String timeZoneName = (String) timeZoneNames.get(timeZone);
                if (timeZoneName != null) {
                    // Here the picker scrolls before the label is set, the reverse of case 0; both
                    // orders end by refreshing the save button.
                    WheelPickerFragment picker = activity.settingsState;
                    if (picker != null) {
                        picker.scrollToSelected(timeZoneName);
                    }
                    ((CartItemViewHolder) activity.getRootBinding()).priceView.setText(timeZoneName);
                    activity.updateSaveButton();
                } else {
                    ((CartItemViewHolder) activity.getRootBinding()).priceView.setText(activity.getString(R.string.select_time_zone));
                    activity.updateSaveButton();
                }
                return Unit.INSTANCE;
            }
            default: {
                String timeZoneName = (String) result;
                int stability = NotificationSettingsNewActivity.DEFAULT_RESULT;
                // A null name leaves the label unchanged, but the save button is still refreshed.
                if (timeZoneName != null) {
                    ((CartItemViewHolder) activity.getRootBinding()).priceView.setText(timeZoneName);
                }
                activity.updateSaveButton();
                return Unit.INSTANCE;
            }
        }
    }
}
