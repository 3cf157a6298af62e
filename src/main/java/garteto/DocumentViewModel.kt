package garteto

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.ixrilix.modules.document.api.Document

/**
 * The documents screen's view model (DocumentViewModelProvider kind 1 resolves it through Koin):
 * the profile settings the screen reads its flags from, and the documents it shows (the activity
 * posts the documents it was opened with; DocumentResultHandler kind 0 observes them).
 */
class DocumentViewModel(
    application: Application,
    val repository: StateHolder2
) : ViewModelBase(application) {

    /** The same settings, read for the document section flags. */
    val settings: StateHolder2 get() = repository

    val document = MutableLiveData<Document?>()
}
