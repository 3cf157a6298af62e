package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixrilix.IxriLix
import com.ixrilix.modules.myletter.model.DocumentContentResponse
import com.ixrilix.modules.myletter.model.PADenialLetterResponse
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * View model of the letters screen (MyLetterActivity). The letters come from the letter request of
 * DrugPriceFetcher and are cached on the application, as the drawer caches them; a letter's PDF
 * comes from the document content request.
 */
class MyLetterViewModel(
    application: Application,
    private val api: DrugPriceFetcher
) : ViewModelBase(application) {

    /** The flat list of section headers and letters the screen shows (MyLetterActivity.populateLetters). */
    @JvmField
    val loadingEvent = MutableLiveData<Any?>()

    /** The answer of the last document content request; MyLetterHandler kind 2 saves and offers it. */
    @JvmField
    val errorEvent = MutableLiveData<Any?>()

    private val loaded = MutableSharedFlow<Boolean>()

    /** One value per finished letter request: true when the letters were fetched and cached. */
    val lettersLoaded: SharedFlow<Boolean> = loaded.asSharedFlow()

    /**
     * Fetches the member's letters into IxriLix.paDenialLetter (cleared on failure, as the drawer
     * does) and tells lettersLoaded.
     */
    suspend fun loadLetters() {
        val result = api.fetchLetter()
        val app = getApplication<Application>() as IxriLix
        app.paDenialLetter = if (result.isSuccess) result.response as? PADenialLetterResponse else null
        loaded.emit(result.isSuccess)
    }

    /** Asks for the content of one letter; the answer (null when the call failed) goes to errorEvent. */
    suspend fun documentContentRequest(documentId: String?) {
        val result = api.fetchDocumentContent(documentId)
        errorEvent.postValue(if (result.isSuccess) result.response as? DocumentContentResponse else null)
    }
}
