/*
 * MfaResultHandler collects nullable dialog states from a flow and drives the MFA screen's
 * progress spinner, alerts and navigation. The caseIndex given at construction picks one branch
 * for every emitted value, and each branch owns one progress tag. A Failure value opens progress
 * under that tag, the same marker fetchResponse posts before its request starts. An
 * AddressErrorEvent closes the tag and shows an alert built from the response status. An
 * AddressSuccessEvent closes the tag and acts on its payload: it stores a factor id, starts token
 * follow-up coroutines, logs the user type, or opens the home or address screen.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.viewModelScope
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.network.response.DataResponse
import com.ixrilix.modules.login.network.response.GetAuthRefreshTokenResponse
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel
import com.ixrilix.modules.login.network.response.UserInfoDataModel
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.login.views.activities.MFAActivity
import com.ixrilix.modules.mfa.network.response.GetOTPResponse
import com.ixrilix.modules.useraccount.views.activities.AddressActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * caseIndex is fixed for the collector's life: 0 uses the "send-otp" tag, 1 "mfa", 2 "profile", 3
 * "configuration", and every other value falls into the "user-account" branch.
 */
class MfaResultHandler(val activity: MFAActivity, val caseIndex: Int) : FlowCollector<DialogState?> {

    // Creates the shared dialog helper on first use and applies the alert theme before every call
    private fun dialogManager(): DialogManager {
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
        return DialogManager.instance as DialogManager
    }

    override suspend fun emit(value: DialogState?) {
        when (caseIndex) {
            0 -> {
                when (value) {
                    is AddressErrorEvent -> {
                        dialogManager().hideProgress("send-otp")
                        // The error payload is cast to ResponseStatusKtor, so a payload of any
                        // other type throws ClassCastException here.
                        val ktor = value.data as ResponseStatusKtor
                        dialogManager().showAlertDialog(message = ktor.status2.toErrorMessage(activity), positiveListener = DialogClickListener3(25))
                    }

                    is AddressSuccessEvent -> {
                        dialogManager().hideProgress("send-otp")
                        val response = value.data as GetOTPResponse
                        val status: Status? = response.status2
                        // Only the "MFA_ENROLL_ACTIVATE" status stores a factor id; other messages
                        // leave activity.factorId as it was.
                        if (status?.message == "MFA_ENROLL_ACTIVATE") {
                            activity.factorId = response.embedded?.factor?.id
                        }
                        (activity.rootBinding as SmsAuthBinding).emailInput.setText("")
                        CommonUtils.showToast(1, "Sent Successfully")
                    }

                    is Failure -> {
                        dialogManager().showProgress(tag = "send-otp")
                    }

                    null -> {}
                }
            }

            1 -> {
                when (value) {
                    is AddressErrorEvent -> {
                        dialogManager().hideProgress("mfa")
                        val status2: Status? = (value.data as ResponseStatusKtor).status2
                        // A null status gives a null message, which is passed on to the alert as
                        // is.
                        val str2 = status2?.toErrorMessage(activity)
                        dialogManager().showAlertDialog(message = str2, positiveListener = DialogClickListener3(26))
                    }

                    is AddressSuccessEvent -> {
                        dialogManager().hideProgress("mfa")
                        (activity.tertiaryLazy.value as UserAccountStore).dataStore.preferences.putString(ProfileFields.loginType, "okta")
                        val response = value.data as GetAuthRefreshTokenResponse
                        // A missing status message becomes "", which never equals "Password
                        // expired", so that case takes the else path.
                        val message = response.status2?.message ?: ""
                        val data2: DataResponse? = response.data
                        // The token href is used only when the alert for an expired password is
                        // built.
                        val str3 = data2?.oktaTokenResponse?.href
                        // The match ignores case, so "PASSWORD EXPIRED" also shows the
                        // update-password alert.
                        if (message.equals("Password expired", ignoreCase = true)) {
                            dialogManager().showAlertDialog(message = "Your password is expired. Please update your password.", positiveListener = DialogClickListener2(activity, str3, 6))
                        } else {
                            // The device's Android ID is read from secure settings and handed to
                            // the continuation launched next.
                            val string = Settings.Secure.getString(activity.getContentResolver(), "android_id")
                            val startupViewModel = activity.getStartupViewModel()
                            // Both launches return at once and run concurrently in the startup
                            // view model's scope, so neither waits for the other to finish.
                            startupViewModel.viewModelScope.launch(block = CoroutineTaskContinuation(startupViewModel, string, null, 28))
                            val startupViewModel2 = activity.getStartupViewModel()
                            startupViewModel2.viewModelScope.launch { StartupDataLoader(startupViewModel2, 1)(this) }
                        }
                    }

                    is Failure -> {
                        dialogManager().showProgress(tag = "mfa")
                    }

                    null -> {}
                }
            }

            2 -> {
                when (value) {
                    is AddressErrorEvent -> {
                        dialogManager().hideProgress("profile")
                        val status3 = (value.data as ResponseStatusKtor).status2
                        dialogManager().showAlertDialog(message = status3.toErrorMessage(activity))
                    }

                    is AddressSuccessEvent -> {
                        dialogManager().hideProgress("profile")
                        val model = value.data as UserInfoResponseModel
                        val bundle = Bundle()
                        // These checks are separate ifs, not else-ifs, so later matches overwrite
                        // earlier ones. For a user who is both MI and specialty, user_type ends as
                        // "mid_specialty_user" and USER_TYPE as "MID-SPECIALTY", while both login
                        // events are logged.
                        if ((activity.tertiaryLazy.value as UserAccountStore).isMiUser()) {
                            SavingsDataHolder.saveString("USER_TYPE", "MI")
                            bundle.putString("user_type", "mi_user")
                            activity.trackEvent("mi_user_logged_in")
                        }
                        if ((activity.tertiaryLazy.value as UserAccountStore).isMidUser()) {
                            SavingsDataHolder.saveString("USER_TYPE", "MID")
                            bundle.putString("user_type", "mid_user")
                            activity.trackEvent("mid_user_logged_in")
                        }
                        if ((activity.tertiaryLazy.value as UserAccountStore).isSpecialtyUser()) {
                            bundle.putString("user_type", "mid_specialty_user")
                            SavingsDataHolder.saveString("USER_TYPE", "MID-SPECIALTY")
                            activity.trackEvent("mid_specialty_user_logged_in")
                        }
                        // The sign-in event is logged even when no user-type check matched and the
                        // bundle is empty.
                        activity.trackEvent("sign_in_success", bundle)
                        val data: UserInfoDataModel? = model.data
                        // Comparing with true treats null data or a null flag as false, so those
                        // cases go straight to proceed().
                        if (data?.isCommunicationFlag == true) {
                            val startupViewModel4 = activity.getStartupViewModel()

                            startupViewModel4.viewModelScope.launch(block = ApiCoroutine(startupViewModel4, null, 15))
                        } else {
                            activity.getStartupViewModel().proceed()
                        }
                    }

                    is Failure -> {
                        dialogManager().showProgress(tag = "profile")
                    }

                    null -> {}
                }
            }

            3 -> {
                when (value) {
                    is AddressErrorEvent -> {
                        dialogManager().hideProgress("configuration")
                        val status4 = (value.data as ResponseStatusKtor).status2
                        dialogManager().showAlertDialog(message = status4.toErrorMessage(activity))
                    }

                    is AddressSuccessEvent -> {
                        dialogManager().hideProgress("configuration")
                        val intent = Intent(activity, HomeActivity::class.java)
                        activity.startActivity(intent)
                        // Finishing after startActivity removes the MFA screen, so pressing back
                        // does not return to it.
                        activity.finish()
                    }

                    is Failure -> {
                        dialogManager().showProgress(tag = "configuration")
                    }

                    null -> {}
                }
            }

            else -> {
                when (value) {
                    is AddressErrorEvent -> {
                        dialogManager().hideProgress("user-account")
                        val status5 = (value.data as ResponseStatusKtor).status2
                        dialogManager().showAlertDialog(message = status5.toErrorMessage(activity))
                    }

                    is AddressSuccessEvent -> {
                        dialogManager().hideProgress("user-account")
                        val data3: UserInfoDataModel? = (value.data as UserInfoResponseModel).data
                        // Only the first consumer's addresses are read. An empty consumer list
                        // becomes null through takeIf, which sends the user to AddressActivity.
                        val addresses: List<UserInfoConsumerAddressModel>? = data3?.consumers?.takeIf { it.isNotEmpty() }?.getOrNull(0)?.addresses
                        if (!addresses.isNullOrEmpty()) {
                            ((activity.secondaryLazy.value as LoginViewModel).profileData as UserAccountStore).refresh()
                            activity.getStartupViewModel().proceed()
                        } else {
                            val intent2 = Intent(activity, AddressActivity::class.java)
                            val bundle2 = Bundle()
                            // Extras that open the address screen to add a new address with the
                            // communication flag set.
                            bundle2.putString("CHANGE_TYPE", "new")
                            bundle2.putBoolean("communication_flag", true)
                            intent2.putExtras(bundle2)
                            activity.startActivity(intent2)
                            activity.finish()
                        }
                    }

                    is Failure -> {
                        dialogManager().showProgress(tag = "user-account")
                    }

                    null -> {}
                }
            }
        }
    }
}
