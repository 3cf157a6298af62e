/*
 * Runs a staged vaccine sync inside the given coroutine scope, awaiting each stage before
 * launching the next. If a user setting is enabled, it clears the in-memory adapter and config
 * lists and their saved strings, then stops. Otherwise it fetches a config detail response,
 * verifies a claim for each request built from it, merges the successful verifications into
 * configs, and sends one update request per config. It then saves the fetched configs, builds the
 * adapter list, and keeps that list both on the IxriLix instance and as stored JSON.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The vaccine sync of a fragment, run by BaseVaccineFragment.refreshAndGet on the IO dispatcher.
 * Each step is launched in the receiver scope and awaited before the next. (The packet copy that
 * shared this class as variant 0 is in VaccineSyncCoroutineLibraryCopies.)
 */
class VaccineSyncCoroutine(private val baseVaccineFragment: BaseVaccineFragment<*>) : suspend (CoroutineScope) -> Unit {

    /**
     * The `pending` Deferred is awaited several times. A completed Deferred returns the same value
     * on every await, so the detail response is fetched once and reused.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // The config must be a SettingsRepository, or the cast throws before anything is cleared.
        if ((baseVaccineFragment.viewModel.config as SettingsRepository).isUserSettingEnabled()) {
            (IxriLix.getInstance().vaccineAdapterList as MutableList<*>).clear()
            IxriLix.getInstance().vaccineConfigList = null
            SavingsDataHolder.saveString("vaccineAdapterList", null)
            SavingsDataHolder.saveString("vaccineConfigList", null)
            return
        }
        val pending = CoroutineLauncher.async(coroutineScope, null, SelfMemberLookupCoroutine(baseVaccineFragment, null, 1), 3)
        // A failed fetch ends the sync with nothing written or cleared.
        if (!(pending.await() as ApiResult).isSuccess) return
        val configCheck = CoroutineLauncher.async(coroutineScope, null, VaccineSuspendLambda(pending, baseVaccineFragment, null, 5), 3)
        // The sync stops only when the check result is anything but false and a config list loads.
        // For example, true with a loaded list returns here, while false always continues.
        if (configCheck.await() != false && baseVaccineFragment.viewModel.loadConfigList() != null) return
        val viewModel = baseVaccineFragment.viewModel
        // The awaited body must be a VaccineConfigDetailResponse, or the cast throws.
        val claimsQueue: ConcurrentLinkedQueue<VerifyRxClaims> =
            viewModel.buildClaimRequests(((pending.await() as ApiResult).response as VaccineConfigDetailResponse).data) as ConcurrentLinkedQueue<VerifyRxClaims>
        val claimTasks = ArrayList<Deferred<*>>()
        // One verification task is launched per queued claim. An empty queue leads to empty task
        // lists, so the merge step receives no result tasks.
        for (claims in claimsQueue) {
            claimTasks.add(CoroutineLauncher.async(coroutineScope, null, VaccineSuspendLambda(baseVaccineFragment, claims, null, 6), 3))
        }
        val verifiedResults = ArrayList<Any?>()
        // awaitAll waits for every task and rethrows if any task fails. Of three claims, two
        // successes yield two result tasks.
        for (item in claimTasks.awaitAll()) {
            if ((item as ApiResult).isSuccess) {
                verifiedResults.add(item)
            }
        }
        val resultTasks = ArrayList<Deferred<*>>()
        for (item in verifiedResults) {
            // These tasks are not awaited here. They are handed, with `pending`, to the merge
            // step.
            resultTasks.add(CoroutineLauncher.async(coroutineScope, null, ResultStepCoroutine(item as ApiResult, baseVaccineFragment, null, 14), 3))
        }
        // The merge result is the list of configs used next.
        val merge = CoroutineLauncher.async(coroutineScope, null, ApiCallCoroutine(baseVaccineFragment, resultTasks, pending, null, 1), 3)
        // The unchecked cast is only checked element by element as the configs are iterated.
        val configs = merge.await() as Iterable<VaccineConfig>
        val configTasks = ArrayList<Deferred<*>>()
        for (config in configs) {
            configTasks.add(CoroutineLauncher.async(coroutineScope, null, UpdateVaccineCoroutine(baseVaccineFragment, config, null, 1), 3))
        }
        // awaitAll returns results in the order of configTasks, so requests line up with configs.
        val requests = configTasks.awaitAll() as Iterable<UpdateUserVaccineRequest>
        val requestTasks = ArrayList<Deferred<*>>()
        for (request in requests) {
            requestTasks.add(CoroutineLauncher.async(coroutineScope, null, RequestStepCoroutine(baseVaccineFragment, request, null, 1), 3))
        }
        // Every update request finishes before the configs are saved.
        requestTasks.awaitAll()
        // The fetched configs are stored before the adapter step is launched.
        VaccineViewModel.saveVaccineConfigs(((pending.await() as ApiResult).response as VaccineConfigDetailResponse).data)
        val adapterTask = CoroutineLauncher.async(coroutineScope, null, DeferredStepCoroutine(baseVaccineFragment, pending, null, 8), 3)
        // A failed adapter step returns before the adapter list is replaced or stored, so the
        // previous values remain.
        if (!(adapterTask.await() as ApiResult).isSuccess) return
        val adapterListTask = CoroutineLauncher.async(coroutineScope, null, AdapterStepCoroutine(baseVaccineFragment, adapterTask, null, 4), 3)
        // The in-memory list and the stored copy are both the adapter list task's result.
        IxriLix.getInstance().vaccineAdapterList = adapterListTask.await() as List<VaccineAdapterModel>
        val adapters = (adapterListTask.await() as Iterable<VaccineAdapterModel>).toList()
        // The list is encoded with the kotlinx serializer for VaccineAdapterModel.
        val encoded = Json.encodeToString(ListSerializer(VaccineAdapterModel.serializer()), adapters)
        SavingsDataHolder.saveString("vaccineAdapterList", encoded)
    }
}
