/*
 * Runs a chain of ApiCall steps for a BaseVaccineFragment, each started with async in the given
 * scope. The chain updates the configs, builds one user request per config, and submits every
 * request. It then loads the detail, whose data is stored only on success. Last, it loads
 * notifications and recommendations, keeping the resulting list in IxriLix.instance and saving it
 * as JSON. It returns null when the config or submit stage yields nothing, and Unit when the chain
 * completes.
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

/**
 * Runs the vaccine sync for a BaseVaccineFragment (variant 1). The AlertsDetailActivity variant
 * (0), which nothing creates, is in VaccineSyncCoroutine2Uncreated.
 */
class VaccineSyncCoroutine2(
    private val source: Any,
    private val vaccineConfigs: List<VaccineMedia>?,
    private val variant: Int
) : suspend (CoroutineScope) -> Unit? {

    override suspend fun invoke(scope: CoroutineScope): Unit? {
        if (variant == 0) {
            // The AlertsDetailActivity variant is in VaccineSyncCoroutine2Uncreated.
            throw IllegalStateException("VaccineSyncCoroutine2 variant 0 is created by no code")
        } else {
            // BaseVaccineFragment path
            val fragment = source as BaseVaccineFragment<*>
            val configs: ConcurrentLinkedQueue<VaccineConfig>? = scope.async {
                ApiCall.update(fragment, vaccineConfigs)
            }.await()
            // Starts one concurrent job per config; a null queue makes the method return null at
            // the check below.
            val requestJobs = configs?.map { config ->
                scope.async {
                    ApiCall.updateUser(fragment, config)
                }
            }
            val updateJobs = if (requestJobs == null) {
                null
            } else {
                // awaitAll returns results in job order and throws if any job fails.
                val requests: List<UpdateUserVaccineRequest>? = requestJobs.awaitAll()
                requests?.map { request ->
                    scope.async {
                        ApiCall.submitUserVaccine(fragment, request)
                    }
                }
            }
            if (updateJobs == null) return null
            val updated: List<Any?>? = updateJobs.awaitAll()
            if (updated == null) return null
            val detailJob = scope.async {
                ApiCall.loadDetail(fragment)
            }
            // The second await on the completed detail job returns the same result without another
            // call; a failed detail is skipped and the chain continues.
            if (detailJob.await().isSuccess) {
                val viewModel = fragment.viewModel
                val response: VaccineConfigDetailResponse = detailJob.await().response as VaccineConfigDetailResponse
                VaccineViewModel.saveVaccineConfigs(response.data)
            }
            val vaccineAdapterList = scope.async {
                ApiCall.loadNotifications(fragment)
            }
            // The recommendations call receives the notifications Deferred itself, so both jobs
            // are started before either is awaited.
            val adapterList = scope.async {
                ApiCall.loadRecommendations(fragment, vaccineAdapterList)
            }
            // Each toMutableList builds a separate copy, so the in-memory list and the encoded one
            // do not share a list object.
            IxriLix.instance.vaccineAdapterList = adapterList.await().toMutableList()
            val json = Json.encodeToString(
                ListSerializer(VaccineAdapterModel.serializer()),
                adapterList.await().toMutableList()
            )
            // The list is saved as a JSON array of VaccineAdapterModel under the key
            // "vaccineAdapterList".
            SavingsDataHolder.saveString("vaccineAdapterList", json)
            return Unit
        }
    }
}
