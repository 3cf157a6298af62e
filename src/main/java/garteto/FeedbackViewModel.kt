package garteto

import com.ixrilix.modules.feedback.network.FeedbackRequest
import com.ixrilix.modules.feedback.network.FeedbackResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The feedback form's view model (ViewModelCreator builds it with the member repository) under its other name.
typealias FeedbackViewModel = FeedTypeViewModel

/**
 * Sends the feedback form through the member repository's drug price client and posts the reply
 * to typeListHolder, which the form observes (CallbackDispatcher3 kind 8). A reply that is no
 * feedback body (the request failed before one came back) is posted as null, the failure case.
 */
suspend fun FeedbackViewModel.apiCall(request: FeedbackRequest) {
    val result = withContext(Dispatchers.IO) {
        (repository as PatientRepository).client.feedback(request)
    }
    (typeListHolder.value as ValueHolder5).update(result.response as? FeedbackResponse)
}
