package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineResponse
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentLinkedQueue

/*
 * The alert detail screen's vaccine popup work, made for VaccineViewModel (which keeps its config
 * state in Java), in the order the vaccine lists run it (VaccineResponseHandler 4, 3 and the
 * update count): the claim checks of the stored configs are sent; once every check has answered,
 * the configs whose claims came back are marked and each is updated for the member, every update's
 * answer going to claimList, where the screen counts them (AlertsDetailCallback 0). Afterwards the
 * configuration of the member's level is loaded again and stored.
 */

/** The claim checks of the stored configs not yet verified, one per config. */
val VaccineViewModel.accountData: ArrayList<VerifyRxClaims>
    @Suppress("UNCHECKED_CAST")
    get() = ArrayList(buildClaimRequests(loadConfigList()) as Collection<VerifyRxClaims>)

/** Sends each claim check, then the updates of the configs the answered claims match. */
suspend fun VaccineViewModel.loadClaimsForPopup(claims: ArrayList<VerifyRxClaims>) {
    val fetcher = (repository as DelegatingRepository).repository
    pendingClaims = ConcurrentLinkedQueue(claims)
    cardList.clear()
    for (claim in claims) {
        val result = fetcher.verifyRxClaims(claim)
        // A failed check or one without data adds no entry, so the updates below don't run.
        val response = (if (result.isSuccess) result.response else null) as VerifyRxClaimResponse?
        val ndc = response?.data ?: continue
        // a 204 status is recorded with state 0, anything else with state 1
        cardList.add(if (response.status2?.code == 204) ClaimResult(ndc, 0, 0) else ClaimResult(ndc, 1, 0))
    }
    // The update step runs only once every pending claim has an entry.
    if (cardList.isEmpty() || cardList.size != pendingClaims.size) return
    pendingVaccines = markConfigsByNdc(cardList, loadConfigList())
    updatedCount = 0
    val store = userData as UserAccountStore
    for (element in pendingVaccines) {
        val config = element as VaccineConfig
        val request = UpdateUserVaccineRequest(
            store.accountName, config.isClaimVerified, config.isDismissible, config.isPastRecommended,
            config.isRecommended, config.isTaken, config.entityLevel!!,
            DrugPriceUtils.toMasterPersonId(store.storedUser), config.vaccineDetailId, config.isVaccineVisible
        )
        val update = fetcher.updateUserVaccine(request)
        // A failed update still counts: it posts an answer wrapping null.
        claimList.value.update(if (update.isSuccess) update.response else UpdateUserVaccineResponse(null))
    }
}

/** Loads the vaccine configuration of the member's level (the settings' level) and stores it. */
fun VaccineViewModel.loadConfig(): Job = viewModelScope.launch {
    val level = (config as SettingsRepository).fallbackText
    val result = (repository as DelegatingRepository).repository.fetchVaccineConfig(level)
    if (result.isSuccess) {
        VaccineViewModel.saveVaccineConfigs((result.response as VaccineConfigDetailResponse?)?.data)
    }
}
