/*
 * Runs one of several suspend request bodies, chosen by caseId, as a function that takes a
 * CoroutineScope. The constructors place their values in fixed argument slots, and invoke reads
 * those slots with casts that match the chosen case. Cases 6, 7 and the fallback branch start a
 * request lambda with scope.async, await it, and then report either failure or the response
 * through an event flow or a LiveData holder. Case 0 builds a user update request and sends it
 * directly.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.modules.home.models.UserUpdateRequest
import com.ixrilix.modules.cart.network.response.ShippingOptionResponse
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.util.Locale

/**
 * Coroutine bodies selected by [caseId]; the scope the coroutine runs in is passed to [invoke].
 * Cases that were renamed library internals live in CoroutineTaskLambdaLibraryCopies, out of the
 * build.
 */
class CoroutineTaskLambda(
    val caseId: Int,
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private val fourthArg: Any?
) : suspend (CoroutineScope) -> Any? {

    /** Case 7 (SubmitOrderActivity): the view model goes to fourthArg. */
    constructor(viewModel: Any?, completion: kotlin.coroutines.Continuation<*>?, caseId: Int) :
        this(caseId, null, null, null, viewModel)

    /** Case 11 (VaccineResponseHandler): the view model goes to thirdArg, the claims to fourthArg. */
    constructor(viewModel: Any?, claims: Any?, completion: kotlin.coroutines.Continuation<*>?, caseId: Int) :
        this(caseId, null, null, viewModel, claims)

    /** Case 6 (LegalLinkClickListener): the shared view model goes to fourthArg, the title to firstArg. */
    constructor(viewModel: Any?, title: String?, completion: kotlin.coroutines.Continuation<*>?) :
        this(6, title, null, null, viewModel)

    /**
     * Every branch ends by returning Unit, so callers get results only through the emitted events
     * or posted values. The value returned by updateUser in case 0 is discarded.
     */
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseId) {
            0 -> {
                val viewModel = fourthArg as StartupViewModel
                // The language is lowercased with the default locale, and a null language stays
                // null. secondArg must be non-null, because the !! below throws on null.
                val language = thirdArg as String?
                val request = UserUpdateRequest(
                    firstArg as String?,
                    (secondArg as String?)!!,
                    "ANDROID",
                    1,
                    0,
                    language?.lowercase(Locale.getDefault()),
                    (viewModel.preferences as UserPreferences).storedValue()
                )
                (viewModel.userRepository as UserRepositoryImpl).api.updateUser(request)
            }
            
            6 -> {
                val pdfDownloadUrl = firstArg as String?
                val viewModel = fourthArg as SharedViewModel
                val events = viewModel.eventFlow
                
                // This is emitted before the request starts, so collectors receive it ahead of
                // either outcome event.
                events.emit(EmptyResult())
                
                val apiCall = scope.async(block = RequestLambda(viewModel, null, 22))
                
                // await is called twice on the same Deferred. The second call returns the cached
                // result and does not repeat the request.
                if (!apiCall.await().isSuccess) {
                    // On failure the URL goes into the error event, and the stored web content
                    // headers are left unchanged.
                    events.emit(AddressErrorEvent(pdfDownloadUrl))
                    return Unit
                }
                
                val data: ResponseStatusKtor? = apiCall.await().response
                // With the safe cast, a response of any other type is stored as null.
                val model = data as? WebContentV2HeaderResponseModel
                SavingsDataHolder.setWebContentHeaders(model)
                events.emit(PdfResultSuccess(2, pdfDownloadUrl))
            }
            
            7 -> {
                val viewModel = fourthArg as SubmitOrderViewModel
                
                val apiCall = scope.async(block = ShippingLambda(viewModel, null, 1))

                if (!apiCall.await().isSuccess) {
                    // The holder is created lazily on both branches, so failure still posts to an
                    // existing holder, here with a null value.
                    if (viewModel.result == null) viewModel.result = LiveData()
                    val liveHolder = viewModel.result
                    liveHolder?.postValue(null)
                    return Unit
                }
                
                if (viewModel.result == null) viewModel.result = LiveData()
                // This return is reached only if reading result yields null right after it was
                // assigned.
                val liveHolder = viewModel.result ?: return Unit
                
                // The hard cast throws if the response is null or of another type.
                val response = apiCall.await().response as ShippingOptionResponse
                liveHolder.postValue(response.data)
            }
            
            else -> {
                // This branch handles every caseId other than 0, 6 and 7, not only 11.
                val viewModel = thirdArg as VaccineViewModel
                val responseState = viewModel.mediaList
                val apiCall = scope.async(
                    block = ViewLambda(viewModel, fourthArg as VerifyRxClaims?, null, 10)
                )

                if (!apiCall.await().isSuccess) {
                    // On failure the posted value is a response built with null, not null itself.
                    responseState.value.postValue(VerifyRxClaimResponse(null))
                    return Unit
                }
                
                val response = apiCall.await().response as VerifyRxClaimResponse?
                
                responseState.value.postValue(response)
            }
        }
        return Unit
    }
}
