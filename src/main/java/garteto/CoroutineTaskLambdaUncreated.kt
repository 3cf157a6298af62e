/*
 * Runs one of several coroutine bodies chosen by caseId, with inputs cast from four untyped
 * constructor slots. A prescription request and an Rx claim check post their results to a view
 * model's live data. Case 5 is a single-slot runner that cancels the previous caller, case 8 turns
 * a vaccine config into a queued item list, and cases 9 and 10 each finish their work before
 * running a follow-up step on the main dispatcher. Cases 5 and 8 return a value; the rest return
 * Unit.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.models.UserUpdateRequest
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*
 * Kinds 4, 5, 8, 9, 10 of CoroutineTaskLambda, moved out of it unchanged (with the helpers only they use). No code in
 * the tree creates these kinds, so this file stays out of the build (README's list).
 */

/**
 * Coroutine bodies selected by [caseId]; the scope the coroutine runs in is passed to [invoke].
 * Cases that were renamed library internals live in CoroutineTaskLambdaLibraryCopies, out of the
 * build.
 */
class CoroutineTaskLambdaUncreated(
    val caseId: Int,
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private val fourthArg: Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseId) {
            4 -> {
                val viewModel = fourthArg as RequestPrescriptionViewModel
                val prescriptionResponseState = viewModel.prescriptionResponseState
                
                val apiCall = scope.async(block = RequestLambda(viewModel, null, 18))

                // A failed result posts null to the live data the state holds and returns. Only a
                // success reaches the second await, which gives back the same finished result
                // without sending again.
                if (!apiCall.await().isSuccess) {
                    prescriptionResponseState.value.postValue(null)
                    return Unit
                }
                
                val liveData = prescriptionResponseState.value
                val response = apiCall.await()
                liveData.postValue(response.data as RequestPrescriptionResponse?)
            }
            
            5 -> {
                @Suppress("UNCHECKED_CAST")
                val factory = secondArg as (CoroutineScope) -> Any?
                @Suppress("UNCHECKED_CAST")
                val delegate = thirdArg as AtomicReference<DelegatingRepository?>
                @Suppress("UNCHECKED_CAST")
                val block = fourthArg as suspend (Any?) -> Any?
                
                val repository = DelegatingRepository(scope.coroutineContext.job, factory(scope))
                // The new entry holds the job of the scope passed in, so a later caller can cancel
                // this whole call through it.
                val oldRef = delegate.getAndSet(repository)
                if (oldRef != null) {
                    // The earlier call is cancelled and waited for, so its coroutine has finished
                    // before this block starts.
                    oldRef.job.cancelAndJoin()
                }
            
                try {
                    // The finally clears only this call's entry. For example, call A stores RA,
                    // then call B swaps in RB and cancels A. A's finally then finds RB, its
                    // compare fails and the loop ends, leaving RB for B to clear.
                    return block(repository.value)
                } finally {
                    // Clear the slot only while it still holds this call's entry.
                    while (!delegate.compareAndSet(repository, null) && delegate.get() === repository) {
                    }
                }
            }
            
            8 -> {
                val fragment = thirdArg as VaccineMainFragment
                val viewModelHolder = fragment.viewModelLazy.value as VaccineViewModelHolder
                val vaccineViewModel = fragment.vaccineViewModel()
                @Suppress("UNCHECKED_CAST")
                val apiCall = fourthArg as Deferred<ApiResult>
                
                // Suspends until the deferred request completes. Its data is cast to the vaccine
                // config, whose list becomes a queue for the holder's items, and the submit result
                // is returned.
                val response = apiCall.await().data as VaccineConfigDetailResponse
                
                val itemQueue: ConcurrentLinkedQueue<*> = vaccineViewModel.toItemQueue(response.data)
                return (viewModelHolder as VaccineViewModelHolderImpl).items.submit(itemQueue)
            }
            
            9 -> {
                val fragment = fourthArg as RecommendationsFragment
                
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // The loader is shown under the tag "coroutine". The finally hides that same tag
                // whether the save or the step succeeds, throws or is cancelled, re-creating and
                // restyling the shared DialogUtils first.
                dialogUtils.showLoader("coroutine")
                try {
                
                val job = scope.async(
                    Dispatchers.IO,
                    block = SaveDataLambda(fragment, firstArg as String?, secondArg as String?, null)
                )
                
                // The save runs as a child on the IO dispatcher. await rethrows its failure, which
                // skips StepLambda kind 3 but not the finally.
                job.await()
                
                val task = StepLambda(fragment, null, 3)
                withContext(Dispatchers.Main, task)
                
                } finally {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).hideLoader("coroutine")
                }
            }
            
            10 -> {
                val fragment = secondArg as VaccineRecommendedFragment
                val view = thirdArg as View
                val recommendationsFragment = fourthArg as RecommendationsFragment
                
                // The view work is launched as a child and joined, so StepLambda kind 4 on the
                // main dispatcher starts only after it has finished.
                val job = scope.launch(block = ViewLambda(fragment, view, null, 9))
                job.join()
                
                val task = StepLambda(recommendationsFragment, null, 4)
                withContext(Dispatchers.Main, task)
            }
            else -> {
                val viewModel = thirdArg as VaccineViewModel
                val responseState = viewModel.verifyRxClaimResponseState
                val apiCall = scope.async(
                    block = ViewLambda(viewModel, fourthArg as VerifyRxClaims?, null, 10)
                )

                // This branch serves any caseId other than 4, 5, 8, 9 and 10. A failed check posts
                // a VerifyRxClaimResponse holding null rather than null itself; a success posts
                // the data as cast.
                if (!apiCall.await().isSuccess) {
                    responseState.value.postValue(VerifyRxClaimResponse(null))
                    return Unit
                }
                
                val response = apiCall.await().data as VerifyRxClaimResponse?
                
                responseState.value.postValue(response)
            }
        }
        return Unit
    }
}
