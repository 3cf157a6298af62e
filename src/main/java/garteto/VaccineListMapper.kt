package garteto

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData

/**
 * The switchMap step of VaccineViewModel's config holders: each level posted to a holder loads that
 * level's vaccine configuration through the repository's fetcher (as ApiCall.loadDetail does) and
 * hands the VaccineConfigDetailResponse on; a failed request hands nothing on. Kind 0 feeds
 * adapterLiveData, kind 1 configLiveData.
 */
class VaccineListMapper(private val viewModel: VaccineViewModel, val kind: Int) : (Any?) -> LiveData<Any?> {
    override fun invoke(level: Any?): LiveData<Any?> = liveData {
        val result = (viewModel.repository as DelegatingRepository).repository.fetchVaccineConfig(level as String?)
        if (result.isSuccess) {
            emit(result.response)
        }
    }
}
