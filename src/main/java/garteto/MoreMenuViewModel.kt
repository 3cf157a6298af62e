/*
 * Builds the list of "More" menu labels from user permissions, stored preferences and
 * feature-suppression flags, adding resource strings in the order the checks run. The checks never
 * deduplicate, so one label can appear several times. Resources are read through a lazy property
 * that is fetched once and then cached. loadDrawerModel creates a DrawerAdapterModel, runs
 * ActionCoroutine with it on the main dispatcher, and returns that same instance.
 */
package garteto

import android.app.Application
import android.content.res.Resources
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.HelpCenterSuppression
import com.ixrilix.modules.home.models.DrawerAdapterModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The method casts permissions to UserAccountStore and userState to SettingsRepository; because
 * both are vals, those casts also smart-cast them for the rest of buildMenuItems. Any other
 * runtime type throws ClassCastException.
 */
class MoreMenuViewModel(
    application: Application,
    val userState: StateHolder2,
    val permissions: Sentinel
) : ViewModelBase(application) {

    /**
     * While this is false, a documents flag of 1 is enough for the Documents label; once it is
     * true, the moreDocumentSuppress preference must also be TRUE.
     */
    var documentsRestricted: Boolean = false
    val resourcesLazy: Lazy<Resources> = lazy { application.resources }

    /**
     * Labels are never deduplicated. For example, if isMi() is true and helpCenter is 1, the
     * direct-support label is added three times (here, in the suppression block and at the end)
     * and the direct-specialty label twice.
     */
    fun buildMenuItems(): ArrayList<String> {
        val list = ArrayList<String>()
        if (!(permissions as UserAccountStore).isMidOrSpecialty()) {
            list.add(getResources().getString(R.string.h_child_my_prescriptions_orders))
        }
        if (permissions.isMi()) {
            list.add(getResources().getString(R.string.h_child_account_and_settings_notification_settings))
            list.add(getResources().getString(R.string.h_child_other_resources_med_impact_direct_support))
        }
        if (permissions.hasPriorAuthorizationAccess() || (userState as SettingsRepository).isPriorAuthorizationEnabled()) {
            list.add(getResources().getString(R.string.h_child_my_prescriptions_prior_authorizations))
        }
        val suppression: HelpCenterSuppression? = (userState as SettingsRepository).getHelpCenterSuppression()
        // A null suppression skips this block; if either helpCenter or ixrilixDirectSupport is 1,
        // both the support and the specialty labels are added.
        if ((suppression != null && suppression.helpCenter == 1) || (suppression != null && suppression.ixrilixDirectSupport == 1)) {
            list.add(getResources().getString(R.string.h_child_other_resources_med_impact_direct_support))
            list.add(getResources().getString(R.string.h_child_other_resources_med_impact_direct_specialty))
        }
        // The specialty label is added again when its own flag is 1, even if the block above
        // already added it.
        if (suppression?.ixrilixDirectSpecialty == 1) {
            list.add(getResources().getString(R.string.h_child_other_resources_med_impact_direct_specialty))
        }
        val helpCenterFinal = suppression?.helpCenter
        // Help Center is added when helpCenter is 1, or when all five flags (commonQuestions,
        // glossaryOfTerms, genericDrugGuide, ixrilixDirectSupport and ixrilixDirectSpecialty) are
        // 1.
        if ((helpCenterFinal == 1) || (suppression != null && suppression.commonQuestions == 1 && suppression.glossaryOfTerms == 1 && suppression.genericDrugGuide == 1 && suppression.ixrilixDirectSupport == 1 && suppression.ixrilixDirectSpecialty == 1)) {
            list.add(getResources().getString(R.string.h_child_other_resources_help_center))
        }
        // A missing preference (null) does not equal TRUE, so in that case Change Password depends
        // only on CommonUtils.isRestricted() returning false.
        if ((userState.preferenceStore.preferences.get(ProfileFields.isHideChangePasswordMenu) as Boolean?) == java.lang.Boolean.TRUE || !CommonUtils.isRestricted()) {
            list.add(getResources().getString(R.string.h_child_account_and_settings_change_password))
        }
        // Everything in this block runs only when normalizeJson of the stored featureSuppression
        // string is not "{}".
        if (CoroutineLauncher.normalizeJson(userState.preferenceStore.preferences.get(ProfileFields.featureSuppression) as String?) != "{}") {
            // The prior-authorizations label can be added here a second time, because the earlier
            // check already adds it when isPriorAuthorizationEnabled() is true.
            if (userState.isPriorAuthorizationEnabled()) {
                list.add(getResources().getString(R.string.h_child_my_prescriptions_prior_authorizations))
            }
            if (userState.getFeatureSuppression().taxReports == 1) {
                list.add(getResources().getString(R.string.h_child_my_prescriptions_tax_reports))
            }
            if (userState.isVaccinesEnabled()) {
                list.add(getResources().getString(R.string.h_child_my_prescriptions_vaccines))
            }
            if (userState.isBenefitHighlightsEnabled()) {
                list.add(getResources().getString(R.string.h_child_benefit_highlights_benefit_highlights))
            }
            if (userState.getFeatureSuppression().documents == 1) {
                if (!documentsRestricted) {
                    list.add(getResources().getString(R.string.h_child_other_resources_documents))
                } else if ((userState.preferenceStore.preferences.get(ProfileFields.moreDocumentSuppress) as Boolean?) == java.lang.Boolean.TRUE) {
                    list.add(getResources().getString(R.string.h_child_other_resources_documents))
                }
            }
            if (userState.getFeatureSuppression().iDcard == 1) {
                list.add(getResources().getString(R.string.h_child_account_and_settings_id_card))
            }
            if (userState.getFeatureSuppression().profile == 1 && permissions.isMi()) {
                list.add(getResources().getString(R.string.h_child_account_and_settings_manage_profile))
            }
            if (userState.getFeatureSuppression().notificationSettings == 1) {
                list.add(getResources().getString(R.string.h_child_account_and_settings_notification_settings))
            }
            if (userState.getFeatureSuppression().feedbackForm == 1) {
                list.add(getResources().getString(R.string.h_child_other_resources_send_feedback))
            }
            if (userState.getFeatureSuppression().walkthrough == 1) {
                list.add(getResources().getString(R.string.h_child_account_and_settings_walk_through_settings))
                // Each buildMenuItems call with walkthrough set to 1 reloads all eight tours on
                // the FeatureFlagsProvider instance.
                val walkthrough = FeatureFlagsProvider.getInstance()
                getApplication<Application>().applicationContext
                walkthrough.loadHomeTour()
                walkthrough.loadPrescriptionsTour()
                walkthrough.loadPharmacyTour()
                walkthrough.loadDrugPricingTour()
                walkthrough.loadIdCardTour()
                walkthrough.loadClaimsTour()
                walkthrough.loadAlertsTour()
                walkthrough.loadMoreTour()
            }
            // The else-if adds User Settings at most once, even when both userSettings and
            // dependentAccess are 1.
            if (userState.getFeatureSuppression().userSettings == 1) {
                list.add(getResources().getString(R.string.h_child_account_and_settings_user_settings))
            } else if (userState.getFeatureSuppression().dependentAccess == 1) {
                list.add(getResources().getString(R.string.h_child_account_and_settings_user_settings))
            }
        }
        // A missing grievances preference is treated as blank, so the appeals and grievances label
        // is added both when the value is missing and when it is blank.
        if (StringHelper.isNullOrBlank((userState.preferenceStore.preferences.get(ProfileFields.grievances) as String?) ?: "")) {
            list.add(getResources().getString(R.string.h_child_other_resources_exceptions_appeals_grievances))
        }
        // With suppression enabled, My Letters needs a non-"{}" suppression string and paLetters
        // set to 1; without it, the label is always added.
        if (AppContext.appInstance().suppressionEnabled) {
            if (CoroutineLauncher.normalizeJson(userState.preferenceStore.preferences.get(ProfileFields.featureSuppression) as String?) != "{}" && userState.getFeatureSuppression().paLetters == 1) {
                list.add(getResources().getString(R.string.h_child_other_resources_my_letters))
            }
        } else {
            list.add(getResources().getString(R.string.h_child_other_resources_my_letters))
        }
        if (userState.isMedicineChestEnabled()) {
            list.add(getResources().getString(R.string.h_child_medicine_chest))
        }
        if (permissions.isMi()) {
            list.add(getResources().getString(R.string.h_child_other_resources_med_impact_direct_support))
            list.add(getResources().getString(R.string.h_child_other_resources_med_impact_direct_specialty))
        }
        return list
    }

    fun getResources(): Resources {
        return resourcesLazy.value
    }

    suspend fun loadDrawerModel(): DrawerAdapterModel {
        val model = DrawerAdapterModel()
        // withContext suspends until ActionCoroutine finishes on Dispatchers.Main, so the model is
        // returned only after that block has run.
        withContext(Dispatchers.Main, ActionCoroutine(this, model, null, 16) as suspend CoroutineScope.() -> Any?)
        return model
    }
}
