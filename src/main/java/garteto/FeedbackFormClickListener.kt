/*
 * Handles clicks on the legacy feedback form. Mode 0 opens a dialog listing the feedback types for
 * the type input. Any other mode checks the fields in order and stops at the first failure,
 * marking that field. When every check passes, it builds a FeedbackRequest and sends it from the
 * view model's scope. The member number and account code come from the session's data store and
 * fall back to empty strings when absent.
 */
package garteto

import android.os.Build
import android.util.Patterns
import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R
import com.ixrilix.modules.feedback.network.FeedbackRequest
import kotlinx.coroutines.launch

class FeedbackFormClickListener(
    private val fragment: LegacyFeedbackFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mode == 0) {
            // DialogUtils keeps one shared instance, created here on first use, and its theme is
            // set on the class before each dialog is shown.
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            (DialogUtils.instance as DialogUtils).showStatesDialog(
                fragment.requireActivity(),
                (fragment.binding as ComponentBinding).feedbackTypeInput,
                ((fragment.viewModel as Lazy<*>).value as FeedTypeViewModel).typeList as List<StatesModel>,
                null
            )
            return
        }
        val sessionProvider = fragment.sessionProvider
        val feedbackForm = (fragment.binding as ComponentBinding)
        // Name is the only text field that must always be filled; email and phone are checked only
        // when something has been entered.
        if (feedbackForm.name.text.isNullOrEmpty()) {
            (fragment.binding as ComponentBinding).name.error = "Please enter your name"
            return
        }

        if (!feedbackForm.email.text.isNullOrEmpty()) {
            // Any non-empty email must match the platform's EMAIL_ADDRESS pattern.
            if (!Patterns.EMAIL_ADDRESS.matcher(feedbackForm.email.text).matches()) {
                (fragment.binding as ComponentBinding).email.error = "Please enter a valid email"
                return
            }
        }
        if (!CommonUtils.isBlankOrNull(feedbackForm.phone.text?.toString())) {
            // The length is counted on the raw text, including any spaces or formatting
            // characters, so a phone entry needs at least 14 characters to pass.
            if (feedbackForm.phone.text!!.length < 14) {
                (fragment.binding as ComponentBinding).phone.error = "Please enter a valid phone number"
                return
            }
        }
        // Feedback type is required and is normally filled from the mode 0 dialog.
        if (CommonUtils.isBlankOrNull(feedbackForm.feedType.text?.toString())) {
            (fragment.binding as ComponentBinding).feedType.error = "Please select a feedback type"
            return
        }
        // Missing feedback raises a toast and swaps the field's background to the error drawable,
        // instead of setting error text on the field.
        if (CommonUtils.isBlankOrNull(feedbackForm.feedback.text.toString())) {
            (fragment.binding as ComponentBinding).feedback.isSelected = false
            CommonUtils.showToast(0, "Please enter your feedback")
            (fragment.binding as ComponentBinding).feedback.setBackgroundResource(R.drawable.text_input_edittext_error_bg)
            return
        }
        fragment.trackEvent("feedbackform_submit_cta")
        // Every field is read with toString, so an empty email or phone is sent as an empty string
        // rather than null.
        val request = FeedbackRequest(
            memberName = (fragment.binding as ComponentBinding).name.text.toString(),
            email = (fragment.binding as ComponentBinding).email.text.toString(),
            phoneNumber = (fragment.binding as ComponentBinding).phone.text.toString(),
            feedbackType = (fragment.binding as ComponentBinding).feedType.text.toString(),
            feedback = (fragment.binding as ComponentBinding).feedback.text.toString(),
            memberNumber = ((sessionProvider as Lazy<*>).value as Sentinel as UserAccountStore).dataStore.values.get(ProfileFields.memberNo) as String? ?: "",
            hqCode = (sessionProvider.value as Sentinel as UserAccountStore).dataStore.values.get(ProfileFields.clientAccountCode) as String? ?: "",
            os = "Android ( Native )",
            model = Build.MODEL + " " + Build.MANUFACTURER,
            feedbackVia = fragment.getString(R.string.app_name),
            appVersion = "6.1.0",
            userType = (sessionProvider.value as Sentinel as UserAccountStore).specialtyLabel
        )
        // Submit is switched off before the request is launched, and the coroutine runs in the
        // view model's scope rather than the fragment's.
        fragment.setSubmitEnabled(false)
        val feedTypeViewModel = (fragment.viewModel as Lazy<*>).value as FeedTypeViewModel
        feedTypeViewModel.viewModelScope.launch {
            feedTypeViewModel.apiCall(request)
        }
    }
}
