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

/**
 * Runs the vaccine sync for an AlertsDetailActivity when variant is 0 and for a
 * BaseVaccineFragment otherwise. A source of the other type makes the cast throw
 * ClassCastException.
 */
class VaccineSyncCoroutine2(
    private val source: Any,
    private val vaccineConfigs: List<VaccineMedia>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (variant == 0) {
            // AlertsDetailActivity path
            val activity = source as AlertsDetailActivity
            // Each stage is awaited before the next starts: update configs, then update users per
            // config, then submit, then reload.
            val configs: Iterable<VaccineConfig> = scope.async(Dispatchers.IO) {
                ApiCall.update(activity, vaccineConfigs)
            }.await()
            // One job per config runs concurrently. awaitAll rethrows the first failure, and the
            // later stages are skipped.
            val requests: List<UpdateUserVaccineRequest>? = configs.map { config ->
                scope.async(Dispatchers.IO) {
                    ApiCall.updateUser(activity, config)
                }
            }.awaitAll()
            // This branch returns Unit even when requests come back null, unlike the fragment
            // branch.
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
            // The second await returns the completed result without loading again.
            if (detailJob.await().success) {
                val viewModel = activity.notificationViewModel
                val response: VaccineConfigDetailResponse = detailJob.await().value
                viewModel.saveVaccineConfigs(response.data)
            }
            val vaccineAdapterList = scope.async(Dispatchers.IO) {
                ApiCall.loadNotifications(activity)
            }
            // This receives the notifications Deferred itself, so both loads start together.
            val adapterList = scope.async(Dispatchers.IO) {
                ApiCall.loadRecommendations(activity, vaccineAdapterList)
            }
            // A null result is kept in memory as an empty list, while the nullable serializer
            // writes JSON null to prefs.
            IxriLix.instance.pendingList = adapterList.await() ?: ArrayList()
            val json = Json.encodeToString(
                ListSerializer(VaccineAdapterModel.serializer()).nullable,
                adapterList.await()?.toMutableList()
            )
            // Both branches write this key as a JSON list of VaccineAdapterModel.
            SavingsDataHolder.saveString("vaccineAdapterList", json)
            return Unit
        } else {
            // BaseVaccineFragment path
            val fragment = source as BaseVaccineFragment<*>
            // This runs on the scope's own dispatcher, not IO.
            val configs: ConcurrentLinkedQueue<VaccineConfig>? = scope.async {
                ApiCall.update(fragment, vaccineConfigs)
            }.await()
            val requestJobs = configs?.map { config ->
                scope.async {
                    ApiCall.updateUser(fragment, config)
                }
            }
            val updateJobs = if (requestJobs == null) {
                null
            } else {
                val requests: List<UpdateUserVaccineRequest>? = requestJobs.awaitAll()
                requests?.map { request ->
                    scope.async {
                        ApiCall.submitUserVaccine(fragment, request)
                    }
                }
            }
            // Returns null rather than Unit, so the caller can tell the sync stopped before
            // reloading.
            if (updateJobs == null) return null
            val updated: List<Any?>? = updateJobs.awaitAll()
            if (updated == null) return null
            val detailJob = scope.async {
                ApiCall.loadDetail(fragment)
            }
            if (detailJob.await().success) {
                val viewModel = fragment.viewModel
                val response: VaccineConfigDetailResponse = detailJob.await().value
                viewModel.saveVaccineConfigs(response.data)
            }
            val vaccineAdapterList = scope.async {
                ApiCall.loadNotifications(fragment)
            }
            val adapterList = scope.async {
                ApiCall.loadRecommendations(fragment, vaccineAdapterList)
            }
            IxriLix.instance.pendingList = adapterList.await().toMutableList()
            val json = Json.encodeToString(
                ListSerializer(VaccineAdapterModel.serializer()),
                adapterList.await().toMutableList()
            )
            SavingsDataHolder.saveString("vaccineAdapterList", json)
            return Unit
        }
    }
}
