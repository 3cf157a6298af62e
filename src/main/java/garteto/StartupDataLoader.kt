package garteto

import android.app.Application
import com.ixrilix.IxriLix
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.useraccount.models.response.DependentResponseModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

class StartupDataLoader(
    private val owner: StartupViewModel,
    private val phase: Int
) {
    /**
     * phase 0 loads configuration and 1 loads user info; any other value loads web content.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        when (phase) {
            0 -> loadConfiguration(scope)
            1 -> loadStartupResponse(scope)
            else -> loadWebContent(scope)
        }
    }

    private suspend fun loadConfiguration(scope: CoroutineScope) {
        val stateRef = owner.configState
        // An empty result is posted first so observers see a pending state before the task
        // completes.
        stateRef.value = EmptyResult()
        val def = scope.async { StartupTask(owner, 0)(this) }
        val response = def.await()
        if (!response.success) {
            stateRef.value = AddressErrorEvent(null)
            return
        }
        // Awaiting the same completed Deferred again returns the stored result and does not rerun
        // the task.
        val config = def.await().value as ConfigurationResponse
        // The config is saved to prefs before success is posted, so success observers can read it
        // back.
        SavingsDataHolder.setConfigurationResponse(config)
        storeOrgSettings(config)
        stateRef.value = AddressSuccessEvent(config)
    }

    /**
     * The organisation's settings the screens read from the stored profile fields and preferences:
     * the appeals and grievances page (GRIEVANCES), the drawer's extra entry (GLOBAL_NAVIGATION_MENU,
     * a GlobalMenuModel's JSON) and the next plan year's start (EFFECTIVE_DATE). Each counts when it
     * is enabled and live.
     */
    private fun storeOrgSettings(config: ConfigurationResponse) {
        val fields = (owner.config as SettingsRepository).preferences.attributes
        for (item in config.data?.orgConfigurations.orEmpty()) {
            val on = item.configurationValue == 1 && item.isLive == 1
            val text = item.configurationDescription
            when (item.configurationItem) {
                "GRIEVANCES" -> if (on && text != null) fields.put(ProfileFields.grievances, text)
                "GLOBAL_NAVIGATION_MENU" -> {
                    SavingsDataHolder.saveBoolean("extra-menu", on)
                    SavingsDataHolder.saveString("extra-value", text)
                }
                "EFFECTIVE_DATE" -> {
                    fields.put(ProfileFields.canShowFutureBenefit, on)
                    if (on && text != null) fields.put(ProfileFields.futureBenefitStartDate, text)
                }
            }
        }
    }

    private suspend fun loadStartupResponse(scope: CoroutineScope) {
        val stateRef = owner.userInfoState
        stateRef.value = EmptyResult()
        val def = scope.async { StartupTask(owner, 6)(this) }
        val response = def.await()
        if (!response.success) {
            val retry = def.await()
            // The failed value and this loader's state holder go to handleError.
            StringFormatter.handleError(retry.value, stateRef, null)
            return
        }
        val body = def.await().value as UserInfoResponseModel
        // The member's profiles (the signed-in member and the dependents, the dependents' fetch
        // reads the person code the user info stored) are kept before success is posted, so the
        // screens after sign-in read the stored user; a failed fetch stores nothing.
        val profiles = (owner.loginRepository as CompositeRepository).accountApiClient.getDependents()
        if (profiles.isSuccess) {
            (profiles.response as DependentResponseModel).data?.let { (owner.sentinel as UserAccountStore).saveProfiles(it) }
        }
        stateRef.value = AddressSuccessEvent(body)

        // Addresses come only from the first consumer; a null or empty list leaves the
        // application's addresses unchanged.
        val consumers = body.data?.consumers
        if (consumers != null && consumers.isNotEmpty()) {
            (owner.getApplication<Application>() as IxriLix).addresses = body.data?.consumers?.get(0)?.addresses
        }
    }

    private suspend fun loadWebContent(scope: CoroutineScope) {
        val stateRef = owner.webContentState
        stateRef.value = EmptyResult()
        val def = scope.async { StartupTask(owner, 9)(this) }
        val response = def.await()
        if (!response.success) {
            val retry = def.await()
            StringFormatter.handleError(retry.value, stateRef, null)
            return
        }
        val data = def.await().value as WebContentV2HeaderResponseModel
        SavingsDataHolder.setWebContentHeaders(data)
        stateRef.value = AddressSuccessEvent(data)
    }
}
