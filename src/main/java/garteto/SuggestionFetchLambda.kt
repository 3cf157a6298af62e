/*
 * Fetches medical info suggestions by running SuggestionRequestTask in an async child of the given
 * scope, then publishes the outcome to a MutableStateFlow. Mode 0 publishes to successFlow. Mode 1
 * first writes an EmptyResult to dismissFlow and then the outcome there. A success is wrapped as
 * PdfResultSuccess(2, response), and a failure's response goes to emitFailure.
 */
package garteto

import com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow

private suspend inline fun SubmissionErrorViewModel.fetchSuggestionsMode0(scope: CoroutineScope, query: String) {

    val ax = this
    val emitter: MutableStateFlow<Any?> = ax.successFlow
    val fs: Deferred<ApiResult> = scope.async(block = SuggestionRequestTask(ax, query, null, 0))

    val firstResult: ApiResult = fs.await()
    if (firstResult.isSuccess) {
        // Awaiting a Deferred that has already completed returns the same result without running
        // the task again.
        val result: ApiResult = fs.await()
        // The cast requires that a successful result's response is a
        // MedicalInfoSuggestionResponse.
        val response: MedicalInfoSuggestionResponse = result.response as MedicalInfoSuggestionResponse
        val successWrapper = PdfResultSuccess(2, response)
        emitter.value = successWrapper
        return
    }

    val secondResult: ApiResult = fs.await()
    emitFailure(secondResult.response, emitter, null)
}



private suspend inline fun SubmissionErrorViewModel.fetchSuggestionsMode1(scope: CoroutineScope, query: String) {

    val ax = this
    val emitter: MutableStateFlow<Any?> = ax.dismissFlow
    val instance: EmptyResult = EmptyResult()
    // The EmptyResult is written before the request starts, so dismissFlow collectors see it
    // before any result.
    emitter.value = instance

    val s: Deferred<ApiResult> = scope.async(block = SuggestionRequestTask(ax, query, null, 1))

    val firstResult: ApiResult = s.await()
    if (firstResult.isSuccess) {
        val result: ApiResult = s.await()
        val response: MedicalInfoSuggestionResponse = result.response as MedicalInfoSuggestionResponse
        val successWrapper = PdfResultSuccess(2, response)
        emitter.value = successWrapper
        return
    }

    val secondResult: ApiResult = s.await()
    // Failures reach the same dismissFlow that received the EmptyResult.
    emitFailure(secondResult.response, emitter, null)
}
