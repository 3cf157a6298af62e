package garteto

import android.app.Application
import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.ixrilix.cpp.R
import com.ixrilix.modules.eob.model.EOBData
import com.ixrilix.modules.eob.model.EOBLettersResponse
import com.ixrilix.modules.eob.view.EOBActivity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * View model of [EOBActivity]. The letters load (SuspendBlock kind 20) posts to [uiState] and
 * [letters]; [getEOBDates] reloads them for the year picked in the spinner, signalling the loader
 * through [loading] and failures through [error].
 */
class EobViewModel(application: Application, val repository: DrugPriceFetcher) : ViewModelBase(application) {

    val context: Context = application

    /** The screen state of the letters load: loading, success with the response, or error. */
    val uiState: MutableStateValue = MutableStateFlow(null)

    /** The letters of the last load; an empty list after a failure. */
    val letters: MutableStateValue = MutableStateFlow(null)

    /** A blank string means no load is running; any other text is the loader's tag. */
    val loading = MutableStateFlow("")

    /** Error messages, shown by the activity as they come. */
    val error = MutableSharedFlow<String>(extraBufferCapacity = 1)

    /** Whether the filter panel is expanded. */
    @JvmField
    val visible = MutableLiveData<Boolean>()

    /** The "documents available for year" summary shown above the list. */
    @JvmField
    val docAvailableText = MutableLiveData<String>()

    /**
     * Loads the EOB letters and keeps those whose start date falls in the year selected in the
     * activity's spinner (the year is read the way the letter rows show it).
     */
    suspend fun getEOBDates(activity: EOBActivity) {
        val selectedYear = (activity.rootBinding as ActivityEobBinding).letterSpinner.selectedItem as String?
        loading.value = "eob-dates"
        val result = repository.fetchEobLetters()
        loading.value = ""
        if (!result.isSuccess) {
            error.emit(context.getString(R.string.error_general))
            letters.value = EmptyCollections.EMPTY_LIST
            return
        }
        val data: List<EOBData> = (result.response as EOBLettersResponse).data ?: emptyList()
        letters.value = if (selectedYear == null) data else data.filter { CommonUtils.getExpiryYear(it.startDate) == selectedYear }
    }
}
