/*
 * Runs a chain of background calls for an AlertsDetailActivity. The vaccine media go through
 * ApiCall.update to get configs, then each config's user update is fetched and submitted, each
 * stage in parallel on Dispatchers.IO and waiting for the whole previous stage. Next, the detail
 * is loaded and, on success, saved into the activity's notification view model. Last,
 * notifications and recommendations are loaded, and the recommendation list is kept as pendingList
 * and saved as JSON.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VaccineMedia
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json
import java.util.concurrent.ConcurrentLinkedQueue

/*
 * Variant 0 of VaccineSyncCoroutine2 (the vaccine sync of an AlertsDetailActivity), moved out of it
 * unchanged. No code in the tree creates this variant, so this file stays out of the build
 * (README's list); it moves back unchanged once something creates it.
 */
class VaccineSyncCoroutine2Uncreated(
    private val source: Any,
    private val vaccineConfigs: List<VaccineMedia>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        // Any other variant falls through to the IllegalStateException at the end; the cast below
        // throws ClassCastException when source is not an AlertsDetailActivity.
        if (variant == 0) {
            // AlertsDetailActivity path
            val activity = source as AlertsDetailActivity
            // Awaiting right after async runs update on the IO dispatcher while this coroutine
            // suspends, so every config is known before the fan-out below.
            val configs: Iterable<VaccineConfig> = scope.async(Dispatchers.IO) {
                ApiCall.update(activity, vaccineConfigs)
            }.await()
            // One async per config runs the updateUser calls at once; awaitAll keeps the configs'
            // order and throws on the first failed call.
            val requests: List<UpdateUserVaccineRequest>? = configs.map { config ->
                scope.async(Dispatchers.IO) {
                    ApiCall.updateUser(activity, config)
                }
            }.awaitAll()
            // Second fan-out: with three configs, three submit calls run together, and only after
            // all three updateUser calls have finished.
            val updateJobs = requests?.map { request ->
                scope.async(Dispatchers.IO) {
                    ApiCall.submitUserVaccine(activity, request)
                }
            } ?: return Unit
            val updated: List<Any?>? = updateJobs.awaitAll()
            if (updated == null) return Unit
            val detailJob = scope.async(Dispatchers.IO) {
                ApiCall.loadDetail(activity)
            }
            // Awaiting detailJob a second time returns the same finished result; loadDetail runs
            // once.
            if (detailJob.await().success) {
                val viewModel = activity.notificationViewModel
                val response: VaccineConfigDetailResponse = detailJob.await().value
                viewModel.saveVaccineConfigs(response.data)
            }
            val vaccineAdapterList = scope.async(Dispatchers.IO) {
                ApiCall.loadNotifications(activity)
            }
            // loadRecommendations is handed the notifications Deferred rather than its value, so
            // both jobs are started before either is awaited.
            val adapterList = scope.async(Dispatchers.IO) {
                ApiCall.loadRecommendations(activity, vaccineAdapterList)
            }
            // A null result becomes an empty ArrayList here, while the nullable serializer below
            // writes null, so pendingList and the saved JSON can differ.
            IxriLix.instance.pendingList = adapterList.await() ?: ArrayList()
            val json = Json.encodeToString(
                ListSerializer(VaccineAdapterModel.serializer()).nullable,
                adapterList.await()?.toMutableList()
            )
            SavingsDataHolder.saveString("vaccineAdapterList", json)
            return Unit
        }
        throw IllegalStateException("VaccineSyncCoroutine2Uncreated holds only variant 0")
    }
}
