package garteto

import android.content.Intent
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.models.WebContentV2ResponseModel
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.webview.DraftJSContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Which branch runs depends on caseId, and target is cast to a different type in each branch. A
 * caseId paired with the wrong target throws ClassCastException on the first emit.
 */
/*
 * Cases 0 and 1 and the progress branch (any other caseId) of WebPageHandler, moved out of it
 * unchanged. No code in the tree creates these cases, so this file stays out of the build (README's
 * list).
 */
class WebPageHandlerUncreated(private val caseId: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any caseId other than 0 to 3 falls through to the progress branch, which expects a
        // Number.
        when (caseId) {
            0 -> {
                // Case 0 needs a non-null DialogState. A null or any other value throws here.
                val state = value as DialogState
                val fragment = target as SetNewPasswordFragment
                if (state is AddressErrorEvent) {
                    // The shared DialogManager is created on first use, and its theme is set again
                    // before every call.
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    // Uses the same "web-header" tag as the showProgressDialog call in the Failure
                    // branch.
                    dialogManager.hideProgress("web-header")
                    // data must be a non-null String, or the cast throws.
                    val type = state.data as String
                    // Only the exact value "Privacy" gets the privacy title. Every other value
                    // gets the terms title.
                    val pageTitle = if (type == "Privacy") {
                        fragment.getString(R.string.title_privacy_policy)
                    } else {
                        fragment.getString(R.string.terms_of_use)
                    }
                    val intent = Intent(fragment.activity, WebViewActivity::class.java)
                    intent.putExtra("WEB_CONTENT_TITLE", type)
                    intent.putExtra("PAGE_TITLE", pageTitle)
                    fragment.startActivity(intent)
                }
                // A Failure state shows the "web-header" progress dialog. The other two states
                // hide it.
                if (state is Failure) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.showProgress(tag = "web-header")
                }
                if (state is AddressSuccessEvent) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.hideProgress("web-header")
                    val type = state.data as String
                    // This branch also maps "privacy-policy" to the privacy title, which the error
                    // branch does not.
                    val pageTitle = if (type == "Privacy" || type == "privacy-policy") {
                        fragment.getString(R.string.title_privacy_policy)
                    } else {
                        fragment.getString(R.string.terms_of_use)
                    }
                    val intent = Intent(fragment.activity, WebViewActivity::class.java)
                    // WEB_CONTENT_TITLE carries the raw type, and PAGE_TITLE carries the localized
                    // title.
                    intent.putExtra("WEB_CONTENT_TITLE", type)
                    intent.putExtra("PAGE_TITLE", pageTitle)
                    fragment.startActivity(intent)
                }
            }
            1 -> {
                val state = value as SessionData
                (target as ConsentViewModel).apply {
                    // session is assigned first, so it is already set when saveConsent runs.
                    session = state
                    saveConsent(state.data.value, ConsentType.GENERAL)
                }
            }
            else -> {
                // Any Number is converted, so Int 50 becomes 50.0f. A null or non-number value
                // throws.
                val floatValue = (value as Number).toFloat()
                (target as ProgressViewState).progress.setValue(floatValue)
            }
        }
    }
}
