package garteto

import com.ixrilix.modules.vaccine.models.network.UpdateUserVaccineRequest
import com.ixrilix.modules.vaccine.models.network.VaccineAdapterModel
import com.ixrilix.modules.vaccine.models.network.VaccineConfig
import com.ixrilix.modules.vaccine.models.network.VaccineMediaResponse
import kotlinx.coroutines.Deferred
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The steps of the vaccine reload that VaccineSyncCoroutine2 runs for a BaseVaccineFragment after
 * the user changes a vaccine's state: each goes through the fragment's VaccineViewModel and the
 * fetcher behind its repository, as the steps of VaccineSyncCoroutine do.
 */
object ApiCall {

    /** Marks the stored configs whose NDC codes match the given filter cards (ClaimResult items). */
    @Suppress("UNCHECKED_CAST")
    fun update(fragment: BaseVaccineFragment<*>, cards: List<*>?): ConcurrentLinkedQueue<VaccineConfig>? {
        val viewModel = fragment.viewModel
        return viewModel.markConfigsByNdc(cards, viewModel.loadConfigList()) as ConcurrentLinkedQueue<VaccineConfig>?
    }

    /** The user-vaccine update request of one config, built as UpdateVaccineCoroutine builds it. */
    fun updateUser(fragment: BaseVaccineFragment<*>, config: VaccineConfig): UpdateUserVaccineRequest =
        UpdateVaccineCoroutine(fragment, config, null, 1).invokeSuspend(Unit) as UpdateUserVaccineRequest

    /** Sends one user-vaccine update. */
    suspend fun submitUserVaccine(fragment: BaseVaccineFragment<*>, request: UpdateUserVaccineRequest): ApiResult =
        (fragment.viewModel.repository as DelegatingRepository).repository.updateUserVaccine(request)

    /** Loads the vaccine configuration of the level the settings hold. */
    suspend fun loadDetail(fragment: BaseVaccineFragment<*>): ApiResult {
        val viewModel = fragment.viewModel
        val level = (viewModel.config as SettingsRepository).fallbackText
        return (viewModel.repository as DelegatingRepository).repository.fetchVaccineConfig(level)
    }

    /** Fetches the media of the visible, not yet taken vaccines of the stored configs. */
    suspend fun loadNotifications(fragment: BaseVaccineFragment<*>): ApiResult {
        val viewModel = fragment.viewModel
        val mediaQueue = viewModel.buildVisibleMedia(viewModel.loadConfigList())
        return (viewModel.repository as DelegatingRepository).repository.fetchVaccineMedia(mediaQueue)
    }

    /** Pairs the fetched media with the stored configs, as AdapterStepCoroutine does. */
    @Suppress("UNCHECKED_CAST")
    suspend fun loadRecommendations(fragment: BaseVaccineFragment<*>, mediaTask: Deferred<ApiResult>): List<VaccineAdapterModel> {
        val media = (mediaTask.await().response as VaccineMediaResponse?)?.data
        return fragment.viewModel.buildAdapterModels(media) as List<VaccineAdapterModel>
    }
}
