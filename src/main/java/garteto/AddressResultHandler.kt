/*
 * Turns each DialogState emitted to this collector (loading, error, success or null) into calls on
 * the shared DialogUtils singleton, with the action code choosing the progress tag, the messages
 * and what happens after success. A loading state shows a progress dialog under an action-specific
 * tag, and error and success hide the progress under that same tag before doing anything else, so
 * show and hide must keep using matching tags. Before every dialog call the code first creates
 * DialogUtils.instance if it is absent and then resets the shared static theme. On success,
 * validation either finishes the activity or shows an alert, delete and update show a localized
 * alert, notifications refresh the activity, and add starts a follow-up task in the view model's
 * scope.
 */
package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.registration.models.ValidateAddressData
import com.ixrilix.modules.useraccount.views.activities.AddressActivity

// Action 0 validates, 1 deletes, 2 updates, 3 updates notifications, any other adds an address.
class AddressResultHandler(private val activity: AddressActivity, private val action: Int) : StateCollector<Any?> {
    /**
     * The value is cast to DialogState? before dispatch, so a null emission takes the empty branch
     * and a non-null value of any other type throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (action) {
            0 -> {
                // The state is bound to a name here, unlike the other actions, because the success
                // branch needs to read its data.
                when (val state = value as DialogState?) {
                    is ErrorState -> {
                        // The instance is created on first use; the `as DialogUtils` cast in the
                        // next call depends on this check having run.
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        // The theme is a shared static field, so it is set again before each
                        // dialog call instead of once per emission.
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        // The progress is hidden under the same tag that the loading branch showed
                        // it with, before the error alert appears.
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "validate-address", 2)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, "Error in validate address", null, DialogClickListener(2), null, null, null, 501)
                    }
                    is LoadingEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        // The tag passed here must match the tag in the hideProgress calls of the
                        // error and success branches, or the dialog is not dismissed.
                        DialogUtils.showProgress(DialogUtils.instance as DialogUtils, "validate-address", null, null, false, 1015)
                    }
                    is SuccessState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "validate-address", 2)
                        // A null payload and an addressIsValid that is null or false all fail the
                        // `== true` test; for example, addressIsValid = null leads to the "Address
                        // not valid" alert.
                        val data = state.data as ValidateAddressData?
                        if (data?.addressIsValid == true) {
                            // Within this handler, only a valid validation result closes the
                            // activity.
                            activity.finishWithResult()
                        } else {
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                            DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, "Address not valid", null, DialogClickListener(3), null, null, null, 501)
                        }
                    }
                    // A null emission does nothing, not even hide a progress dialog.
                    null -> {}
                }
            }
            // Delete: the error alert has fixed text and a DialogClickListener, while the success
            // alert takes its text from string resources and calls back into the activity.
            1 -> {
                when (value as DialogState?) {
                    is ErrorState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "delete-address", 2)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, "Address not deleted", null, DialogClickListener(4), null, null, null, 501)
                    }
                    is LoadingEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showProgress(DialogUtils.instance as DialogUtils, "delete-address", null, null, false, 1015)
                    }
                    is SuccessState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "delete-address", 2)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        // The message is resolved through activity.getString, so the activity must
                        // still be able to read its resources when this emission arrives.
                        DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, activity.getString(R.string.success_your_address_had_been_deleted), null, AddressDialogCallback(activity, 3), null, null, null, 501)
                    }
                    null -> {}
                }
            }
            // Update follows the same pattern as delete, with its own tag, messages and callback
            // argument.
            2 -> {
                when (value as DialogState?) {
                    is ErrorState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "update-address", 2)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, "Address not updated", null, DialogClickListener(5), null, null, null, 501)
                    }
                    is LoadingEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showProgress(DialogUtils.instance as DialogUtils, "update-address", null, null, false, 1015)
                    }
                    is SuccessState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "update-address", 2)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, activity.getString(R.string.success_your_address_has_been_updated), null, AddressDialogCallback(activity, 4), null, null, null, 501)
                    }
                    null -> {}
                }
            }
            // Notifications: neither outcome shows an alert; after hiding the progress, both error
            // and success call updateNotificationState(activity, true) in the same way.
            3 -> {
                when (value as DialogState?) {
                    is ErrorState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "update-notification", 2)
                        // The error path makes the same call as the success path, so the activity
                        // is refreshed whatever the result.
                        activity.updateNotificationState(activity, true)
                    }
                    is LoadingEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showProgress(DialogUtils.instance as DialogUtils, "update-notification", null, null, false, 1015)
                    }
                    is SuccessState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "update-notification", 2)
                        activity.updateNotificationState(activity, true)
                    }
                    null -> {}
                }
            }
            else -> {
                // Any action other than 0 to 3, for example 7 or -1, reaches this branch and is
                // handled as adding an address.
                when (value as DialogState?) {
                    is ErrorState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "add-address", 2)
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showAlert(DialogUtils.instance as DialogUtils, null, "Address not added", null, DialogClickListener(6), null, null, null, 501)
                    }
                    is LoadingEvent -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.showProgress(DialogUtils.instance as DialogUtils, "add-address", null, null, false, 1015)
                    }
                    is SuccessState -> {
                        if (DialogUtils.instance == null) {
                            DialogUtils.instance = DialogUtils()
                        }
                        DialogUtils.theme = R.style.IxriLixAlertDialogStyle
                        DialogUtils.hideProgress(DialogUtils.instance as DialogUtils, "add-address", 2)
                        // This throws if the activity's addressViewModel is not an
                        // AddressViewModel.
                        val viewModel = activity.addressViewModel as AddressViewModel
                        // After an add succeeds, a follow-up AddressViewModelTask runs in the
                        // scope taken from the view model rather than from the activity, and no
                        // alert is shown.
                        CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, AddressViewModelTask(viewModel, null, 1), 3)
                    }
                    null -> {}
                }
            }
        }
    }
}
