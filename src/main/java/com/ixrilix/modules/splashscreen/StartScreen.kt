/*
 * Splash activity that shows the logo and a progress bar full screen and then decides where the
 * user goes next. routeToNextScreen checks stored flags. Users who are not logged in go to
 * LoginActivity. For a logged-in user it copies the cached configuration into AppConfig, refreshes
 * the session, makes sure the shared DialogUtils exists, shows a loader and starts a background
 * load. That load's completion callback receives the launching intent. When the flags call for it,
 * resumeSession runs instead. loadJob links the background load to onPause, which cancels it.
 */
package com.ixrilix.modules.splashscreen

import android.content.Intent
import android.view.View
import android.view.Window
import android.view.WindowManager
import com.google.gson.Gson
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.HelpCenterCustomisation
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.login.views.activities.LoginActivity
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import garteto.ActivitySplashScreenBinding
import garteto.AppConfig
import garteto.AppPreferences
import garteto.BaseActivity
import garteto.ClickHandler
import garteto.ConfigCache
import garteto.DialogUtils
import garteto.LazyValue
import garteto.LoadBlock
import garteto.LoadCallback
import garteto.PrefUtils
import garteto.SessionHelper
import garteto.SplashViewModel
import garteto.ViewModelFactory
import org.json.JSONObject

class StartScreen : BaseActivity() {

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Set only on the logged-in path of routeToNextScreen and stays null otherwise. The safe call
     * in onPause makes cancelling a null job a no-op.
     */
    var loadJob: Job? = null

    override fun setupWindow() {
        // Android accepts this request only before content is added to the window, so it takes
        // effect only if setupWindow runs before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    override fun setupListeners() {
    }

    /**
     * The cast throws ClassCastException if the factory produces any other view model type.
     */
    override fun createViewModel(): SplashViewModel =
        LazyValue(ViewModelFactory(23, this)).value as SplashViewModel

    override fun getLayoutId() = R.layout.activity_splash_screen

    override fun getToolbarTitle(): String? {
        return null
    }


    override fun initViews() {
        // The same constant is passed as both value and mask, so only the fullscreen bit changes
        // and other window flags are kept.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        trackScreen("SPLASH SCREEN")
        (binding() as ActivitySplashScreenBinding).logo.setImageResource(R.drawable.ic_ixrilix_logo)
        (binding() as ActivitySplashScreenBinding).progress.visibility = View.VISIBLE
        backCallback = ClickHandler(28, this)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling still triggers the handler registered with invokeOnCompletion, which then
        // receives this exception as its cause.
        loadJob?.cancel(CancellationException("Activity closing"))
    }

    fun routeToNextScreen() {
        // Worked cases: timeout false, communication true and login true skips to resumeSession.
        // Timeout false, communication true and login false continues here. Any timeout true goes
        // to resumeSession.
        if (!PrefUtils.getPreference(
                "is_session_timeout_background",
                false
            ) && (!PrefUtils.getPreference(
                "communication_flag",
                false
            ) || !PrefUtils.getPreference(
                "is_login",
                false
            ))
        ) {
            // Captured here so the completion callback can continue from the intent that launched
            // this screen.
            val i = intent
            // Reads the same key as the check above, but through AppPreferences rather than
            // PrefUtils.
            val isLogin = AppPreferences.instance().preferences().getBoolean("is_login", false)
            if (isLogin) {
                val configResponse: ConfigurationResponse? = ConfigCache.getConfig()
                // Only a cached configuration with status code 200 is applied. A null
                // configuration or any other code skips straight to the session refresh below.
                if (configResponse?.status?.code != null && configResponse.status!!.code == 200) {
                    if (configResponse.data?.orgConfigurations != null && configResponse.data!!.orgConfigurations!!.isNotEmpty()) {
                        for (item in configResponse.data!!.orgConfigurations!!) {
                            if (item.configurationItem != null) {
                                if (item.configurationItem == "DAW_CODE_DPC") {
                                    // Example: configurationValue 1 and description "5" give
                                    // dawCode 5. Description "abc" fails to parse and gives 0. Any
                                    // other configurationValue also gives 0. Matching items
                                    // overwrite each other, so the last one wins.
                                    var count = 0
                                    if (item.configurationValue == 1) {
                                        if (item.configurationDescription != null && item.configurationDescription!!.isNotEmpty()) {
                                            try {
                                                count = Integer.parseInt(item.configurationDescription!!)
                                            } catch (e: Exception) {
                                                count = 0
                                            }

                                        }
                                    }
                                    AppConfig.dawCode = count
                                } else if (item.configurationItem == "HELP_CENTER_CONTENT_CUSTOMIZATION") {
                                    if (item.configurationValue == 1) {
                                        // Entries whose description is not valid JSON are skipped
                                        try {
                                            // The parsed object is discarded; this only confirms
                                            // that the text is a JSON object before Gson reads it.
                                            JSONObject(item.configurationDescription)
                                        } catch (e: Exception) {
                                            continue
                                        }
                                        val modelObject: HelpCenterCustomisation = Gson().fromJson(
                                            item.configurationDescription,
                                            HelpCenterCustomisation::class.java
                                        )
                                        // The phone is used only when its flag is exactly 1. A
                                        // null or other flag stores an empty string. The same rule
                                        // applies to email and text below.
                                        val phoneNum =
                                            if (modelObject.isContactSupportPhoneFlag != null && modelObject.isContactSupportPhoneFlag == 1) modelObject.contactSupportPhone!! else
                                                ""
                                        AppConfig.helpCenterPhone = phoneNum //Help Center Phone Number

                                        val email =
                                            if (modelObject.isContactSupportEmailFlag != null && modelObject.isContactSupportEmailFlag == 1) modelObject.contactSupportEmail!! else
                                                ""
                                        AppConfig.helpCenterEmail = email//Help Center Email

                                        val desContent =
                                            if (modelObject.isHelpCenterTextFlag != null && modelObject.isHelpCenterTextFlag == 1) modelObject.helpCenterText!! else
                                                ""
                                        AppConfig.helpCenterText = desContent//Help Center Description

                                        // True only when the value is exactly 1; null or any other
                                        // number gives false.
                                        AppConfig.suppressContactSupportEmail =
                                            modelObject.suppressContactSupportEmail != null && modelObject.suppressContactSupportEmail == 1
                                        //Help Center suppressContactSupportEmailFlag
                                    }
                                }

                            }
                        }
                    }
                }
                // These run for every logged-in user, whether or not the configuration was
                // applied.
                SessionHelper.refresh()
                AppConfig.instance().initialize()
                // Creates the shared dialog helper on first use
                if (DialogUtils.instance == null) {
                    val dialogUtils = DialogUtils()
                    dialogUtils.dialogMap = LinkedHashMap()
                    dialogUtils.tagMap = LinkedHashMap()
                    dialogUtils.dialogList = ArrayList()
                    if (dialogUtils.scope == null) {
                        dialogUtils.scope = CoroutineScope(Dispatchers.Main)
                    }
                    // Published only after its collections and scope are set, so later users of
                    // the instance find them initialised.
                    DialogUtils.instance = dialogUtils
                }
                // Set on every pass, including when the instance already existed.
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showLoader(tag = "dependent-job")
                // Loads in the background; the completion callback continues from the intent
                loadJob = CoroutineScope(Dispatchers.IO).launch(exceptionHandler, block = LoadBlock(this, null))
                // Registered after launch; it runs on normal completion, on failure, and on the
                // cancellation from onPause.
                loadJob?.invokeOnCompletion(LoadCallback(this, 7, i))

            } else {
                val inte = Intent(this, LoginActivity::class.java)
                startActivity(inte)
                // Finishing removes the splash screen from the back stack, so pressing back from
                // login does not return here.
                finish()
            }
        } else {
            // Taken when a background session timeout is recorded, or when both the communication
            // and login flags are set.
            resumeSession()
        }
    }
}
