/*
 * Collects DialogState values from a flow and turns each into a UI action for one of three
 * screens, chosen by caseId: a set-new-password fragment, a temporary-password change activity, or
 * the web view activity. Every case gets the shared DialogManager singleton, creating it if needed
 * and setting its theme. It shows a progress dialog under a per-screen tag on Failure and hides it
 * under the same tag on an error or success event. On success, case 0 opens a policy or terms
 * page, case 2 saves the user name and shows a confirmation screen, and case 3 decodes page JSON
 * into HTML for the web view.
 */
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
 * target must be the type its caseId expects, or the cast throws. Each emit handles one value, and
 * the three state checks are separate ifs, so a value matching none of them does nothing.
 */
class WebPageHandler(private val caseId: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Only cases 0, 2 and 3 are created; case 1 and the progress branch (any other caseId)
        // are in WebPageHandlerUncreated.
        when (caseId) {
            0 -> {
                val state = value as DialogState
                val fragment = target as SetNewPasswordFragment
                if (state is AddressErrorEvent) {
                    // The singleton is created on first use and reused afterwards; the theme is
                    // reassigned every time before the instance is read.
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    // The tag must match the one used when Failure showed the progress dialog, or
                    // the dialog is not found to hide.
                    dialogManager.hideProgress("web-header")
                    val type = state.data as String
                    // On this path only the exact string "Privacy" selects the privacy title; any
                    // other value selects terms of use.
                    val pageTitle = if (type == "Privacy") {
                        fragment.getString(R.string.title_privacy_policy)
                    } else {
                        fragment.getString(R.string.terms_of_use)
                    }
                    val intent = Intent(fragment.activity, WebViewActivity::class.java)
                    // WebViewActivity gets the raw type string as WEB_CONTENT_TITLE and the
                    // localized screen title separately as PAGE_TITLE.
                    intent.putExtra("WEB_CONTENT_TITLE", type)
                    intent.putExtra("PAGE_TITLE", pageTitle)
                    fragment.startActivity(intent)
                }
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
                    // Both "Privacy" and "privacy-policy" select the privacy title; any other
                    // value, such as "terms", selects terms of use.
                    val pageTitle = if (type == "Privacy" || type == "privacy-policy") {
                        fragment.getString(R.string.title_privacy_policy)
                    } else {
                        fragment.getString(R.string.terms_of_use)
                    }
                    val intent = Intent(fragment.activity, WebViewActivity::class.java)
                    intent.putExtra("WEB_CONTENT_TITLE", type)
                    intent.putExtra("PAGE_TITLE", pageTitle)
                    fragment.startActivity(intent)
                }
            }
            2 -> {
                val state = value as DialogState
                val activity = target as TempPwdChangeActivity
                if (state is AddressErrorEvent) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.hideProgress("change-password")
                    // For this screen the error data is the message text, shown in an alert once
                    // the progress dialog is hidden.
                    val errorMessage = state.data as String
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val alertDialogManager = DialogManager.instance as DialogManager
                    alertDialogManager.showAlertDialog(message = errorMessage)
                }
                if (state is Failure) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.showProgress(tag = "change-password")
                }
                if (state is AddressSuccessEvent) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.hideProgress("change-password")
                    // The cast to UserRepositoryImpl reaches the preferences store; the user name
                    // is written under both keys before the confirmation screen starts.
                    val repository = activity.userRepository as UserRepositoryImpl
                    val preferences = repository.dataSource.preferences
                    preferences.putString(PreferenceKey.USER_NAME, activity.userName)
                    preferences.putString(PreferenceKey.SAVED_USER_NAME, activity.userName)
                    val intent = Intent(activity, ConfirmationActivity::class.java)
                    intent.putExtra(
                        "confirmation_heading",
                        activity.getString(R.string.success)
                    )
                    intent.putExtra(
                        "confirmation_desc",
                        activity.getString(R.string.your_password_has_been_changes)
                    )
                    activity.startActivity(intent)
                    // Finishing removes the password form from the back stack, so Back does not
                    // return to it after the change succeeded.
                    activity.finish()
                }
            }
            3 -> {
                // The cast here is nullable; a null value matches none of the is checks below, so
                // nothing happens.
                val state = value as DialogState?
                val activity = target as WebViewActivity
                if (state is AddressErrorEvent) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.hideProgress("html-content")
                    // With no usable content the progress dialog closes and a toast tells the user
                    // there is nothing to show.
                    CommonUtils.showToast(0, activity.getString(R.string.no_content))
                }
                if (state is Failure) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.showProgress(tag = "html-content")
                }
                if (state is AddressSuccessEvent) {
                    if (DialogManager.instance == null) {
                        DialogManager.instance = DialogManager()
                    }
                    DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
                    val dialogManager = DialogManager.instance as DialogManager
                    dialogManager.hideProgress("html-content")
                    val webContent = state.data as WebContentV2ResponseModel?
                    val json = Json { ignoreUnknownKeys = true }
                    // Only the first page entry is used; a null or empty data list yields null and
                    // skips decoding.
                    val pageText = webContent?.data?.firstOrNull()?.pageText
                    val readContent = if (pageText != null) {
                        @Suppress("UNCHECKED_CAST")
                        json.decodeFromString(DraftJSContent.`$serializer`.INSTANCE as KSerializer<DraftJSContent>, pageText)
                    } else {
                        null
                    }
                    // Each block's content is joined with one space, for example blocks "<p>A</p>"
                    // and "<p>B</p>" give "<p>A</p> <p>B</p>". No blocks give an empty string, and
                    // no decoded content gives null.
                    activity.alias = readContent?.blocks?.map { it.content }?.joinToString(" ")
                    // The page category decides which styles or scripts are wrapped around the
                    // joined content; any category not listed keeps the content unchanged.
                    when (webContent?.data?.firstOrNull()?.pageCategory) {
                        "Help - Generic Drug Code" -> {
                            // Generic drug code pages get a rule sizing h5 headings at 18px,
                            // placed before the content.
                            activity.alias =
                                "<style type=\"text/css\"> h5, .h5 { font-size: 18px; } </style> ${activity.alias}"
                        }
                        "Help - Common Questions (FAQ)" -> {
                            // The FAQ page gets a style that drops list bullets, placed before the
                            // content, and a scrollToElement script after it that scrolls the
                            // element with a given id into view.
                            activity.alias = "<style type=\"text/css\"> .faq-page ul { list-style: none; } </style>${activity.alias}<script type=\"text/javascript\">function scrollToElement(id) {var elmnt = document.getElementById(id);elmnt.scrollIntoView()}</script>"
                        }

                        "Help - Glossary Of Terms" -> {
                            // The glossary page gets viewport meta tags, the Bootstrap stylesheet
                            // and inline panel and alphabet styles before the content. After it
                            // come jQuery, Bootstrap scripts and handlers that show all panels or
                            // only the panels matching a clicked letter.
                            activity.alias =
                            "<meta charset=\"utf-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><link href=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.3.7/css/bootstrap.min.css\" rel=\"stylesheet\" /><style type=\"text/css\">*, *:before, *:after { box-sizing: border-box; }.help-center { padding: 10px; }.alphabet { list-style-type: none; margin: 0px auto 0; padding: 0; cursor: pointer; width: 100%; text-align: center; }.alphabet li { float: left; margin: 0; padding: 0; border-right: 1px solid darkgrey; font-size: 13px; font-family: Verdana; -moz-box-sizing: border-box; color: black; display: inline-block; -webkit-box-sizing: border-box; -moz-box-sizing: border-box; box-sizing: border-box; width: 3.84%; }.alphabet li:last-child { border-right: none; }.alphabet li:hover { color: #ba590e; }.alphabet-list { height: 30px; }.alphabet-list .alphabet a { color: #ba590e; font-weight: bold; }.glossary .reset{ color: #ba590e; font-weight: bold; }.panel { margin-bottom: 20px; background-color: #fff; border: 1px solid transparent; border-radius: 4px; -webkit-box-shadow: 0 1px 1px rgba(0, 0, 0, .05); box-shadow: 0 1px 1px rgba(0, 0, 0, .05); }.panel-heading { padding: 0; border-top: 1px solid #ddd; border-bottom: 1px solid #ccc; border-top-left-radius: 3px; border-top-right-radius: 3px; }.panel-heading button { display: block; width: 100%; padding: 15px; text-align: left; font-size: 16px; font-weight: bold; color: inherit; border: 0; background: transparent }.panel .panel-heading + div { width: 100%; background: #fff; }.panel .panel-heading + div > p { display: block; width: 92%; margin: 15px auto; }.panel-default > .panel-heading { color: #333; background-color: #f5f5f5; border-color: #ddd; }.panel-default > .panel-heading + .collapse > .panel-body { border-top-color: #ddd; }</style>${activity.alias}<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/3.3.1/jquery.min.js\"></script><script src=\"https://maxcdn.bootstrapcdn.com/bootstrap/3.3.7/js/bootstrap.min.js\"></script><script type=\"text/javascript\">function Glossaryfilter(event) { /* do nothing - use jQuery click handlers */ }$(document).ready(function() {  $('div#_medimpactcppheaderpage_INSTANCE_1234_').addClass('hidden');  $('ul#header-mainmenu').addClass('hidden');  $('#flip-all').click(function() { $('.panel').show(); });  $('.flip a').click(function() { $('.panel').hide(); $('[glossery-item=\"' + $(this).attr('id') + '\"]').parents('.panel').show(); });});</script>"
                        }

                        "Contact Support Native" -> {
                            // The support page gets button and section styles, placed before the
                            // content.
                            activity.alias =
                                "<style type=\"text/css\">.help-center-main .anchor-btn { display: inline-block; border-radius: 5px; background: white; border: solid 2px #4d4d4d; color: #4d4d4d; padding: 8px; min-width:140px; text-align: center; text-decoration: none; }.help-center-main .btn-section { margin-bottom: 16px; }</style> ${activity.alias}"
                        }
                    }
                    // The HTML is loaded with no base URL, as text/html in utf-8.
                    if (!activity.alias.isNullOrEmpty()) {
                        (activity.rootBinding as ActivityBinding).webView.loadDataWithBaseURL(
                            null,
                            activity.alias!!,
                            "text/html",
                            "utf-8",
                            null
                        )
                    } else {
                        // An empty or null result shows the same no-content toast as the error
                        // path.
                        CommonUtils.showToast(0, activity.getString(R.string.no_content))
                    }
                }
            }
        }
    }
}
