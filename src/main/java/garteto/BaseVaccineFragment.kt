/*
 * Base fragment for the vaccine screens: it creates its view model lazily, wires the view model's
 * live data streams to response handlers, and starts media loading. observeViewModel attaches six
 * observers, each made from a handler of this fragment told apart by a number. enqueueMedia saves
 * the configs, filters the media and then launches one coroutine per visible item. refreshAndGet
 * and loadRecommendations run a sync block on the IO dispatcher and only then read the adapter
 * list from the view model.
 */
package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.vaccine.models.network.VaccineMedia
import java.util.concurrent.ConcurrentLinkedQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseVaccineFragment<B : androidx.databinding.ViewDataBinding> : BaseFragment<B>() {

    /**
     * With LazyThreadSafetyMode.NONE the view model creation is not synchronized, so it should
     * only be first read from one thread.
     */
    val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer<VaccineViewModel>(this, VaccineLazyInitializer(this, 3), 20)
    )

    @JvmField val adapterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, VaccineLazyInitializer(this, 0))
    val binderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, VaccineLazyInitializer(this, 1))
    val launcherLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, VaccineLazyInitializer(this, 2))

    val dispatcherHolder = LoggingExceptionHandler(LetterFileHelper.KIND_5, 11)

    val viewModel: VaccineViewModel get() = viewModelLazy.value as VaccineViewModel

    override fun observeViewModel() {
        viewModel.adapterLiveData
            .observe(viewLifecycleOwner, LiveDataObserver(VaccineResponseHandler(this, 4), 3))

        viewModel.configLiveData
            .observe(viewLifecycleOwner, LiveDataObserver(VaccineResponseHandler(this, 1), 3))

        viewModel.mediaList.value.observe(
            viewLifecycleOwner,
            LiveDataObserver(VaccineResponseHandler(this, 3), 3)
        )

        // If claimList holds null when this runs, no observer is attached for it, and nothing here
        // attaches one later; historyList below works the same way.
        viewModel.claimList.value?.observe(
            viewLifecycleOwner,
            LiveDataObserver(VaccineResponseHandler(this, 5), 3)
        )

        viewModel.historyList.value?.observe(
            viewLifecycleOwner,
            LiveDataObserver(VaccineResponseHandler(this, 0), 3)
        )

        viewModel.adapterList.value.observe(
            viewLifecycleOwner,
            LiveDataObserver(VaccineResponseHandler(this, 2), 3)
        )
    }

    /**
     * If filtering leaves nothing, the configs are cleared and nothing is launched. Otherwise
     * pendingCount and results are reset before any launch, so each load starts from a clean
     * count. For example, three visible items start three coroutines, each with its own
     * one-element queue.
     */
    fun enqueueMedia(response: List<VaccineMedia>) {
        with(viewModel) {
            VaccineViewModel.saveVaccineConfigs(response)
            pendingMedia = buildVisibleMedia(response)
            if (pendingMedia.isEmpty()) {
                clearConfigs()
            } else {
                pendingCount = 0
                results.clear()
                // Each media item is loaded in its own coroutine.
                for (media in pendingMedia) {
                    val queue = ConcurrentLinkedQueue<VaccineMedia>()
                    queue.add(media as VaccineMedia)
                    CoroutineLauncher.launch(viewModelScope, null, null, ApiCallCoroutine(this, queue, null, 4), 3)
                }
            }
        }
    }

    override fun setupViews() {}

    suspend fun refreshAndGet(): List<*>? {
        // withContext suspends until the sync block finishes on IO, so the adapter list is read
        // after that work is done.
        withContext(Dispatchers.IO, VaccineSyncCoroutine(this))
        return viewModel.loadAdapterList()
    }

    suspend fun loadRecommendations(result: ArrayList<VaccineMedia>): List<*>? {
        // This is the same as refreshAndGet, except that the sync block also gets the caller's
        // result list.
        withContext(Dispatchers.IO, VaccineSyncCoroutine2(this, result, 1))
        return viewModel.loadAdapterList()
    }

    companion object {
        /**
         * The list position whose row the vaccine lists refresh when they pause (-1: none); each
         * list resets it after use.
         */
        @JvmField
        var pendingPosition = -1
    }
}
