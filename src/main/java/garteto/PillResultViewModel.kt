package garteto

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap

/**
 * View model of the pill identifier's result list (PillResultFragment). A pill's "drug
 * information" button posts its brand name to [brandNameQuery] (CallbackDispatcher3 case 26); each
 * name posted there is looked up through the drug price client's drug name search, and the answer
 * (a ResponseResult holding the DrugSuggestionsResponse) arrives on [brandNameResult].
 */
class PillResultViewModel(application: Application, val repository: DrugPriceFetcher) : ViewModelBase(application) {

    /** The brand name of the pill last picked in the list. */
    val brandNameQuery: MutableData = MutableData()

    /** The drug name search's answer for each brand name posted to [brandNameQuery]. */
    val brandNameResult: LiveData<ResponseResult> = brandNameQuery.switchMap { brandName ->
        liveData { emit(repository.fetchSuggestions(brandName as String, false)) }
    }
}
