/*
 * Builds the notification list a UserInfoViewModel shows and emits it on eventFlow, while the
 * count of read alerts goes to stateFlow. The member's alerts are fetched first: their count is
 * emitted and their banners are collected with placeholders replaced. Next come the popup task's
 * items and, when the user setting is off, vaccine reminders, and last the alerts' popups. Vaccine
 * reminders come either from the stored adapter list, when the fetched config list equals the
 * stored one, or from a rebuild that verifies claims, updates vaccines, fetches media and saves
 * the new configs and adapters. VaccineNotificationSync is the suspend function object the view
 * model launches, and the extension tasks at the end wrap repository calls and VaccineViewModel
 * list work.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlin.coroutines.Continuation
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The notification sync UserInfoViewModel launches when it is built (its Java form passes the
 * continuation slot, null).
 */
class VaccineNotificationSync(val pd: UserInfoViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is dropped, so a Java caller passing null gets the same object as
     * the primary constructor.
     */
    constructor(pd: UserInfoViewModel, continuation: Continuation<*>?) : this(pd)

    /**
     * The sync runs as an extension on the launching scope, so every async below is a child of
     * that scope's job.
     */
    override suspend fun invoke(scope: CoroutineScope) = scope.syncVaccineNotifications(pd)
}

/**
 * Each task is started with async and awaited before the next one starts, except the claim
 * verification, request building and vaccine update steps, whose requests run concurrently and are
 * joined with awaitAll.
 */
suspend fun CoroutineScope.syncVaccineNotifications(pd: UserInfoViewModel) {
        // Entries are only appended, so the emitted order is the order of the steps below.
        val listNotification:MutableList<NotificationData> = mutableListOf()
        // Failure() goes out on eventFlow before any request starts; the final list or error later
        // goes to the same flow.
        pd.eventFlow.emit(Failure())

        // The Deferred is kept and awaited again for popups; awaiting a completed Deferred returns
        // the same result without a second request.
        val getAlertAPi = async{ pd.alertsTask() }
        val result = getAlertAPi.await()
        if (result.isSuccess) {
            var alertListCount = 0
            // A successful result is cast to AlertsNotificationResponseData; any other response
            // type throws ClassCastException.
            val alertResultList = (result.response as AlertsNotificationResponseData).data
            if (alertResultList != null) {
                // Example: items {read=1,"BANNER"}, {read=1,"Info"} and {read=0,"Info"} give a
                // count of 1, since the match on type ignores case and only read == 1 counts.
                val internalList = alertResultList.filter { items -> items.read == 1 && !items.notificationType.equals("Welcomebanner", ignoreCase = true)
                        && !items.notificationType.equals("Banner", ignoreCase = true)
                        && !items.notificationType.equals("Popup", ignoreCase = true)
                }
                pd.stateFlow.emit(AddressSuccessEvent(internalList.size))
            } else {
                // alertListCount is never changed, so a null list emits a count of 0, as a failed
                // request does below.
                pd.stateFlow.emit(AddressSuccessEvent(alertListCount))
            }

            // Collect banner notification
            (result.response as AlertsNotificationResponseData).data?.let { alertResult->
                alertResult.filter { items ->
                    items.notificationType.equals("banner", ignoreCase = true) ||
                            items.notificationType.equals("welcomebanner", ignoreCase = true)
                }.forEach { items ->
                    listNotification.add(items.copy(body = UserInfoViewModel.replacePlaceholders(pd, items.body ?:""), subject = UserInfoViewModel.replacePlaceholders(pd, items.subject?:"")))
                }
            }
        } else {
            pd.stateFlow.emit(AddressSuccessEvent(0))
        }

        // Once the second task succeeds, its alerts are added as they are
        val getPopupApi = async{ pd.popupTask() }
        // The popup task's items are added as they come, with no type filter and no placeholder
        // replacement.
        if (getPopupApi.await().isSuccess) {
            (getPopupApi.await().response as AlertsNotificationResponseData).data?.let { alertResult ->
                listNotification.addAll(alertResult)
            }
        }

        // Vaccine entries are only built when isUserSettingEnabled() returns false.
        if(!pd.preferences.isUserSettingEnabled()){
            //Collect Vaccine adapter data
            val getVaccineConfigApi = async{ pd.vaccineConfigTask() }
            val result3 = getVaccineConfigApi.await()
            // If the config fetch fails, no vaccine entries are added and the sync goes on to the
            // popups.
            if (result3.isSuccess) {
                val vaccineResponse = result3.response as VaccineConfigDetailResponse
                val vaccineConfigList = vaccineResponse.data
                // The response is checked against the list the last sync stored, before it is
                // stored in its place.
                val getConfigApi = async { pd.configSyncTask(vaccineResponse) }
                // configSynced is null when the response has no data, true when it equals the
                // stored list and false otherwise.
                val configSynced = getConfigApi.await()
                IxriLix.instance.vaccineConfigList = vaccineConfigList
                // This JSON under "vaccineConfigList" is what buildAdapterModels reads in
                // adapterTask, so it has to be written before the rebuild below.
                SavingsDataHolder.saveString(
                    "vaccineConfigList",
                    Json.encodeToString(vaccineConfigList)
                )

                // Because the test is != false, a null result also takes the cached path when a
                // stored adapter list exists: true or null with a stored list reuses it, while
                // false or no stored list rebuilds.
                if (configSynced != false && pd.getVaccineAdapterList() != null) {
                    // Reuse the stored vaccine adapter list
                    val savedVaccineList: ConcurrentLinkedQueue<VaccineAdapterModel> = ConcurrentLinkedQueue()
                    // getVaccineAdapterList() is called a second time here, and that call's value
                    // is cast to List and copied.
                    savedVaccineList.addAll(pd.getVaccineAdapterList()!! as List<VaccineAdapterModel>)
                    val sortedVaccineList: ConcurrentLinkedQueue<VaccineAdapterModel> = ConcurrentLinkedQueue()
                    // compareBy sorts by vaccineName ascending, and items whose config or name is
                    // null sort first.
                    sortedVaccineList.addAll(savedVaccineList.sortedWith(compareBy { it.vaccineConfig?.vaccineName }))
                    sortedVaccineList.forEach { item ->
                        val vaccineConfig = item.vaccineConfig
                        vaccineConfig?.description?.let { desc ->
                            if (desc.isBlank().not()) {
                                // An entry is added only for a non-blank description with
                                // isDismissible != 1, isTaken != 1 and isVaccineVisible != 0, so
                                // null flags pass; for example isDismissible=0, isTaken=null and
                                // isVaccineVisible=1 is added, while isVaccineVisible=0 is
                                // skipped.
                                if (vaccineConfig.isDismissible != 1 && vaccineConfig.isTaken != 1 && vaccineConfig.isVaccineVisible != 0)
                                    listNotification.add(
                                        NotificationData(
                                            subject = vaccineConfig.vaccineName,
                                            body = vaccineConfig.description,
                                            notificationType = "Vaccine",
                                            ndcCodes = vaccineConfig.ndcCodes,
                                            ctaLabel = "Vaccines",
                                            ctaName = "VaccineBannerCta",
                                            isDismissable = vaccineConfig.isDismissible,
                                        )
                                    )

                            }
                        }

                    }
                } else {
                    // Verify the claims of every vaccine that is not verified yet
                    val userRepository = pd.userDataSource as UserAccountStore
                    // One request is queued per non-null config whose isClaimVerified is exactly
                    // 0; any other value, including null, skips it.
                    val verifyClaimList: ConcurrentLinkedQueue<VerifyRxClaims> = ConcurrentLinkedQueue()
                    vaccineConfigList?.forEach { config ->
                        if (config != null && config.isClaimVerified == 0) {
                            // The three profile values are read again for each config, and a
                            // missing value becomes an empty string.
                            val memberId = userRepository.dataStore.prefs.getValue(ProfileFields.memberNo) as String? ?: ""
                            val clientId = userRepository.dataStore.prefs.getValue(ProfileFields.clientAccountCode) as String? ?: ""
                            val personCode = userRepository.dataStore.prefs.getValue(ProfileFields.personCode) as String? ?: ""
                            // VerifyRxClaims receives claimsToPeriod, ndcCodes, the literal 1 and
                            // claimsFromPeriod in that order.
                            val details = ClaimMemberDetails(clientId, memberId, personCode)
                            verifyClaimList.add(
                                VerifyRxClaims(config.claimsToPeriod, config.ndcCodes, 1, config.claimsFromPeriod, details)
                            )
                        }
                    }
                    // All verify requests start at once; awaitAll rethrows the first exception if
                    // any of them throws.
                    val verifyClaimApis = verifyClaimList.map { claims -> async { (pd.dataStore as DelegatingRepository).repository.verifyRxClaims(claims) } }
                    // Results that failed or carry null data are dropped without any event.
                    val verifiedClaims = verifyClaimApis.awaitAll().filter { claimResult ->
                        claimResult.isSuccess && (claimResult.response as VerifyRxClaimResponse).data != null
                    }
                    val updateClaimApis = verifiedClaims.map { claimResult ->
                        val claimResponse = claimResult.response as VerifyRxClaimResponse
                        // Each verified result is wrapped in a Deferred ClaimResult with 0 and 0,
                        // so mergeVerifiedClaims can await them as one list.
                        async { ClaimResult(claimResponse.data, 0, 0) }
                    }
                    val getMergeApi = async { pd.mergeVerifiedClaims(updateClaimApis, vaccineResponse) }
                    val updatedConfigs = getMergeApi.await()
                    // One update request is built per marked config, and the requests are then
                    // sent concurrently.
                    val buildRequestApis = updatedConfigs.map { config: VaccineConfig -> async { pd.buildUpdateRequest(config) } }
                    val updateRequests = buildRequestApis.awaitAll()
                    val updateVaccineApis = updateRequests.map { request: UpdateUserVaccineRequest -> async { (pd.dataStore as DelegatingRepository).repository.updateUserVaccine(request) } }
                    // The update responses are not checked; the media fetch follows whatever they
                    // return, unless one throws.
                    updateVaccineApis.awaitAll()

                    val getMediaApi = async { pd.vaccineMediaTask(vaccineResponse) }
                    // The same completed Deferred is awaited twice, so the check and the cast
                    // below see one result.
                    if (getMediaApi.await().isSuccess) {
                        val mediaResponse = getMediaApi.await().response as VaccineMediaResponse
                        // adapterTask ignores vaccineConfigList and builds from the preference
                        // saved above.
                        val getVaccineData = async { pd.adapterTask(mediaResponse, vaccineConfigList) }
                        // The new adapter list replaces the in-memory copy and is saved as JSON
                        // under "vaccineAdapterList".
                        IxriLix.instance.vaccineAdapterList = getVaccineData.await().toList()
                        SavingsDataHolder.saveString(
                            "vaccineAdapterList",
                            Json.encodeToString(getVaccineData.await().toList())
                        )

                        var vaccineList: ConcurrentLinkedQueue<VaccineAdapterModel> = ConcurrentLinkedQueue()
                        vaccineList.addAll(getVaccineData.await().toList())
                        val sortedVaccineList: ConcurrentLinkedQueue<VaccineAdapterModel> = ConcurrentLinkedQueue()
                        sortedVaccineList.addAll(vaccineList.sortedWith(compareBy { it.vaccineConfig?.vaccineName }))
                        // Same filter and name order as in the cached branch, so both paths give
                        // the same vaccine entries for the same adapter list.
                        sortedVaccineList.forEach { item ->
                            val vaccineConfig = item.vaccineConfig
                            vaccineConfig?.description?.let { desc ->
                                if (desc.isBlank().not()) {
                                    if (vaccineConfig.isDismissible != 1 && vaccineConfig.isTaken != 1 && vaccineConfig.isVaccineVisible != 0)
                                        listNotification.add(
                                            NotificationData(
                                                subject = vaccineConfig.vaccineName,
                                                body = vaccineConfig.description,
                                                notificationType = "Vaccine",
                                                ndcCodes = vaccineConfig.ndcCodes,
                                                ctaLabel = "Vaccines",
                                                ctaName = "VaccineBannerCta",
                                                isDismissable = vaccineConfig.isDismissible,
                                            )
                                        )

                                }
                            }

                        }
                    }
                }
            }
        }

        // Collect popup notification
        if (getAlertAPi.await().isSuccess) {
            (getAlertAPi.await().response as AlertsNotificationResponseData).data?.let { alertResult ->
                alertResult.filter { items ->
                    items.notificationType.equals("popup", ignoreCase = true)
                }.forEach { items ->
                    listNotification.add(items.copy(body = UserInfoViewModel.replacePlaceholders(pd, items.body ?:""), subject = UserInfoViewModel.replacePlaceholders(pd, items.subject?:"")))
                }
            }
        }

        // return fixed size list
        if (listNotification.isEmpty().not()) {
            // The list is emitted as a copy, in this order: banners, then the popup task's alerts
            // if it succeeded, then vaccines sorted by name, then popups. An empty list emits
            // AddressErrorEvent(null) instead.
            pd.eventFlow.emit(AddressSuccessEvent(listNotification.toList()))
        } else {
            pd.eventFlow.emit(AddressErrorEvent(null))
        }
    }

// The tasks of the sync above. They do what the vaccine screens' sync steps (VaccineSyncCoroutine)
// do, through the fetcher behind the view model's repository; the list work goes through a
// VaccineViewModel over the same sources.

private fun UserInfoViewModel.vaccineLists(): VaccineViewModel =
    VaccineViewModel(getApplication(), dataStore, vaccineSource, preferences, userDataSource)

/** The member's alerts (an AlertsNotificationResponseData). */
suspend fun UserInfoViewModel.alertsTask(): ApiResult =
    (dataStore as DelegatingRepository).repository.fetchNextSteps()

/** The alerts again, for the popup step (its own request is declared nowhere). */
suspend fun UserInfoViewModel.popupTask(): ApiResult =
    (dataStore as DelegatingRepository).repository.fetchNextSteps()

/** The vaccine configuration of the level the settings hold. */
suspend fun UserInfoViewModel.vaccineConfigTask(): ApiResult =
    (dataStore as DelegatingRepository).repository.fetchVaccineConfig((preferences as SettingsRepository).fallbackText)

/**
 * Null when the response has no data, true when it equals the stored config list item for item,
 * false otherwise.
 */
fun UserInfoViewModel.configSyncTask(vaccineResponse: VaccineConfigDetailResponse): Boolean? {
    // A response without data returns null, which the sync treats like a match.
    val data = vaccineResponse.data ?: return null
    // List equality compares element by element in order, so the same configs in a different order
    // compare as false.
    return data == vaccineLists().loadConfigList()
}

/** Marks the configs of the response whose NDC codes the verified claims carry. */
@Suppress("UNCHECKED_CAST")
suspend fun UserInfoViewModel.mergeVerifiedClaims(
    claimTasks: List<Deferred<ClaimResult>>,
    vaccineResponse: VaccineConfigDetailResponse
): List<VaccineConfig> =
    (vaccineLists().markConfigsByNdc(claimTasks.awaitAll(), vaccineResponse.data) as Collection<VaccineConfig>).toList()

/** Fetches the media of the visible, not yet taken vaccines of the response. */
suspend fun UserInfoViewModel.vaccineMediaTask(vaccineResponse: VaccineConfigDetailResponse): ApiResult =
    (dataStore as DelegatingRepository).repository.fetchVaccineMedia(vaccineLists().buildVisibleMedia(vaccineResponse.data))

/**
 * Pairs the fetched media with the configs; buildAdapterModels reads them from the
 * "vaccineConfigList" preference, which holds [vaccineConfigList] (saved by the sync before).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun UserInfoViewModel.adapterTask(mediaResponse: VaccineMediaResponse, vaccineConfigList: List<VaccineConfig?>?): List<VaccineAdapterModel> =
    vaccineLists().buildAdapterModels(mediaResponse.data) as List<VaccineAdapterModel>
