/*
 * Drives the help center web page for its WebViewActivity. After each page load it injects
 * JavaScript built from the config repository's preferences and flags. The scripts fill in or
 * blank the phone, email and introduction, add a primary-color stylesheet and hide suppressed
 * sections. The options menu is refreshed whenever loading starts, finishes or fails. Link taps go
 * through shouldOverrideUrlLoading. Portal links become page names, are tracked and are passed to
 * the view model, while mail and phone links open system apps. Any other link needs the user's
 * confirmation in a leave-site dialog before it opens outside the app.
 */
package garteto

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.cpp.R

/**
 * The activity supplies everything this client reads or changes: its view model and config
 * repository, its content title and alias, its binding's web view and its options menu.
 */
class HelpCenterWebViewClient(val activity: WebViewActivity) : WebViewClient() {

    /**
     * Runs after every finished page load, so all the scripts below are applied again on each
     * navigation.
     */
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)


        // Set Introduction
        (this@HelpCenterWebViewClient.activity.contentTitle.equals("contact-support-native", true) ||
            this.activity.contentTitle.equals("Contact Support Native", true)).let { isContactSupport ->
            if ((((activity.viewModel.configRepository as SettingsRepository).dataSource.preferences.get(PreferenceKeys.HELP_CENTER_PHONE) as String?) ?: "").isNotEmpty()) {
                // Runs only for a non-empty stored phone, where a missing preference reads as "".
                // The script sets the text only if the page has an element with that id.
                var phoneScript =
                    "javascript:if(document.getElementById('contactusphone')) { document.getElementById('contactusphone').innerHTML = '" +
                        "${((activity.viewModel.configRepository as SettingsRepository).dataSource.preferences.get(PreferenceKeys.HELP_CENTER_PHONE) as String?) ?: ""}" +
                        "';" +
                        " }"
                // With a null callback, the script's result is ignored.
                view.evaluateJavascript(phoneScript, null)
            }

            // Either the feature flag at 1 or a stored true hides the email; an absent preference
            // counts as not hidden.
            if ((activity.viewModel.configRepository as SettingsRepository).featureSuppression.contactUsEmail == 1 ||
                ((activity.viewModel.configRepository as SettingsRepository).dataSource.preferences.get(PreferenceKeys.HIDE_HELP_CENTER_EMAIL) as Boolean?) == true) {
                // Both the email label and the email link are emptied.
                val _viewEmail =
                    "javascript:if(document.getElementById('emailtext')) { document.getElementById('emailtext').innerHTML = ''; }"
                view.evaluateJavascript(_viewEmail, null)

                val _viewText =
                    "javascript:if(document.getElementById('contactusemail')) { document.getElementById('contactusemail').innerHTML = ''; }"
                view.evaluateJavascript(_viewText, null)
            } else {
                // Runs only when the view model has a non-empty address; with an empty one, the
                // page's own email content stays.
                if (activity.viewModel.contactEmail.isNotEmpty()) {
                    val dynamicHelpText =
                        "javascript:if(document.getElementById('contactusemail')) { document.getElementById('contactusemail').innerHTML = '" +
                            activity.viewModel.contactEmail +
                            "';" +
                        " }"
                    view.evaluateJavascript(dynamicHelpText, null)

                    // Setting the href to a mailto link makes a tap on it reach the mailto branch
                    // of shouldOverrideUrlLoading.
                    var emailContact =
                        "javascript:if(document.getElementById('contactusemail')) { document.getElementById('contactusemail').href = 'mailto:" +
                            activity.viewModel.contactEmail +
                            "';" +
                        " }"
                    view.evaluateJavascript(emailContact, null)
                }
            }

            // isContactSupport holds when contentTitle matches either form of the contact-support
            // name, ignoring case.
            if (activity.contentTitle!= null && isContactSupport) {
                // The check runs on the stored introduction with every "N/A" removed and with a
                // missing preference read as "".
                if (!CommonUtils.isBlankOrNull((((activity.viewModel.configRepository as SettingsRepository).dataSource.preferences.get(PreferenceKeys.HELP_CENTER_INTRODUCTION) as String?) ?: "").replace("N/A", ""))) {
                    val noIntroductionShow =
                        "javascript:if(document.getElementById('introductionempty')) { document.getElementById('introductionempty').style.display='none'; }"
                    view.evaluateJavascript(noIntroductionShow, null)

                    // The element 'introductionempry' is hidden too, with its id as spelled.
                    val noIntroductionShowEmpty =
                        "javascript:if(document.getElementById('introductionempry')) { document.getElementById('introductionempry').style.display='none'; }"
                    view.evaluateJavascript(noIntroductionShowEmpty, null)

                    // Single quotes become double quotes because the value is placed inside a
                    // single-quoted JavaScript string literal.
                    val helpContent = "javascript:if(document.getElementById('introduction')) { document.getElementById('introduction').innerHTML = '" +
                            (((activity.viewModel.configRepository as SettingsRepository).dataSource.preferences.get(PreferenceKeys.HELP_CENTER_INTRODUCTION) as String?) ?: "").replace("'", "\"") +
                        "';" +
                    " }"
                    view.evaluateJavascript(helpContent, null)
                }
            }

            // Update button visibility
            this.activity.invalidateOptionsMenu()

            // Color strings
            val primaryColorMenuInjection = ("javascript:(function() {\n" +
                "                    var node = document." +
                            "createElement('style');\n" +
                "                    node.type = 'text/css';\n" +
                "                    node.innerHTML = '.alphabet-list .alphabet a, .panel .panel-heading a, .panel .panel-heading button, .reset, .glossary a.reset, .alloy-editor-container .alloy-editor a { color: " +
                        (activity.viewModel.configRepository as SettingsRepository).primaryColorHex +
                    "; } p { width: 100%}';\n" +
                "                    document.head.appendChild(node);\n" +
                "                 \n" +
                "                })()").trimIndent()
            (activity.rootBinding as ActivityBinding).webView.loadUrl(primaryColorMenuInjection)

            (activity.viewModel.configRepository as SettingsRepository).helpCenterSuppression?.let { suppression ->
                // Common Questions
                if (suppression.commonQuestions == 1) {
                    // Each section is hidden only when its flag is exactly 1; with no suppression
                    // object, nothing is hidden.
                    val suppressQuestions = "javascript:document.getElementById('suppressquestions').style.display='none'"
                    view.evaluateJavascript(suppressQuestions, null)
                }

                // Generic Drug Guide
                if (suppression.genericDrugGuide == 1) {
                    val suppressDrugGuide = "javascript:document.getElementById('suppressdrugguide').style.display='none'"
                    view.evaluateJavascript(suppressDrugGuide, null)
                }

                // Glossary of Terms
                if (suppression.glossaryOfTerms == 1) {
                    val suppressGlossary = "javascript:document.getElementById('suppressglossary').style.display='none'"
                    view.evaluateJavascript(suppressGlossary, null)
                }

                // Direct specialty
                if (suppression.ixrilixDirectSpecialty == 1) {
                    val directSpecialty = "javascript:document.getElementById('directspecialty').style.display='none'"
                    view.evaluateJavascript(directSpecialty, null)
                }

                // Direct support
                if (suppression.ixrilixDirectSupport == 1) {
                    val directSupport = "javascript:document.getElementById('directsupport').style.display='none'"
                    view.evaluateJavascript(directSupport, null)
                }

                // Contact Support
                if (suppression.contactSupport == 1) {
                    // Suppressing contact support hides both the introduction and its empty
                    // placeholder.
                    val introduction = "javascript:document.getElementById('introduction').style.display='none'"
                    view.evaluateJavascript(introduction, null)
                    val noIntroduction = "javascript:document.getElementById('introductionempty').style.display='none'"
                    view.evaluateJavascript(noIntroduction, null)
                }
            }
        }
    }

    /**
     * Refreshing the menu on start, finish and error makes the activity prepare its menu again for
     * the current page state.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)

        // Update button visibility
        activity.invalidateOptionsMenu()
    }

    /**
     * This callback also fires for failed sub-resources, so the menu can be refreshed more than
     * once per page.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)

        // Update button visibility
        activity.invalidateOptionsMenu()
    }

    /**
     * Every branch below returns true, so the WebView never follows the link on its own.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Help Center URL Replacement for Links under Common Questions
        if (url.contains("consumerportal.example")) {
            val webURIHolder = url.replace("\\", "")
            val webURI = webURIHolder.replace("https://", "")

            val webUriStrings = webURI.split("/").toTypedArray()
            if (webUriStrings.isEmpty()) {
                activity.alias = url
                (activity.rootBinding as ActivityBinding).webView.loadUrl(url)
                return true
            }

            // A path ending in /help/faq gives "faq", and any last segment containing
            // "contact-support" becomes "contact-support-native". A trailing slash leaves an empty
            // last segment.
            var activityTitle = (if (webUriStrings[webUriStrings.size - 1].contains("contact-support")) {
                "contact-support-native"
            } else {
                webUriStrings[webUriStrings.size - 1]
            })

            // Slugs and display titles map to the same analytics events; other titles are not
            // tracked.
            when (activityTitle) {
                "glossary-of-terms" -> {
                    activity.trackEvent("glossary_of_terms", screenName = "HELP CENTER PAGE")
                }
                "generic-drug-guide" -> {
                    activity.trackEvent("drug_guide", screenName = "HELP CENTER PAGE")
                }
                "faq" -> {
                    activity.trackEvent("faq", screenName = "HELP CENTER PAGE")
                }
                "Help - Glossary Of Terms" -> {
                    activity.trackEvent("glossary_of_terms", screenName = "HELP CENTER PAGE")
                }
                "Help - Generic Drug Code" -> {
                    activity.trackEvent("drug_guide", screenName = "HELP CENTER PAGE")
                }
                "Help - Common Questions (FAQ)" -> {
                    activity.trackEvent("faq", screenName = "HELP CENTER PAGE")
                }
            }

            // Slugs turn into the page names looked up below, and unknown slugs give null.
            val modifiedActivityTitle = (when (activityTitle) {
                "faq" -> {
                    "Help - Common Questions (FAQ)"
                }
                "glossary-of-terms" -> {
                    "Help - Glossary Of Terms"
                }
                "generic-drug-guide" -> {
                    "Help - Generic Drug Code"
                }
                "contact-support" -> {
                    "contact-support-native"
                }
                "contact-support-native" -> {
                    "Contact Support Native"
                }
                else -> {
                    null
                }
            })

            // With no matching content, pageTypeId is null and is passed on as such.
            CommonUtils.findWebContentByPageName(modifiedActivityTitle).let { webContentResponseDataModel ->
                val viewModel = this@HelpCenterWebViewClient.activity.viewModel
                val pageTypeId = webContentResponseDataModel?.pageTypeId
                // The link itself is not loaded. The view model's coroutine receives the page type
                // id instead, and the activity's alias is left unchanged.
                CoroutineLauncher.launch(ViewModelScope.getViewModelScope(viewModel), null, null, SuspendBlock(viewModel, pageTypeId, null, 27), 3)
            }
            return true
        }
        // Handle telephone or email URLs
        if (url.startsWith("mailto:")) {
            // Mail links open a send-to app with a body taken from the reminder string resource.
            val emailUri = Uri.parse(url)
            val emailIntent = Intent(Intent.ACTION_SENDTO, emailUri)
            val emailParams = Bundle()
            emailParams.putString(Intent.EXTRA_TEXT, this.activity.getString(R.string.reminder_donot_include_personal_health_info))
            emailIntent.putExtras(emailParams)
            this.activity.startActivity(emailIntent)
            return true
        }
        if (url.startsWith("tel:")) {
            val numberUri = Uri.parse(url)
            val callIntent = Intent(Intent.ACTION_DIAL, numberUri)
            // Without an app that can dial, the failure is swallowed and the link still counts as
            // handled.
            try {
                this.activity.startActivity(callIntent)
            } catch (e: ActivityNotFoundException) {
                // No app available to handle dialing
            }
            return true
        }
        // The shared DialogUtils instance is created on first use.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        // The theme is set on the shared class before each dialog is shown.
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).showLeaveSiteDialog({ _, _ ->
            this.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }, "STATIC PAGE SCREEN", this.activity)
        // Any other link opens in an outside app only after the user confirms the leave-site
        // dialog; otherwise nothing happens.
        return true
    }
}
