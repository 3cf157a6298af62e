package garteto

import com.ixrilix.modules.registration.models.DetailsRequestModel
import com.ixrilix.modules.registration.models.ValidateAddressRequest
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext
import kotlin.coroutines.Continuation

/**
 * Registration steps the Continue button launches in a step's view model scope (RegisterActivity),
 * by kind. Each posts Failure while it runs, then AddressSuccessEvent with the reply or
 * AddressErrorEvent with the failure status:
 * 0 validates the typed address for the address step (AppViewModel.bannerState, which
 * RequestBuilderLambda 5 handles); 13 looks the member up from the details step
 * (DetailsOwner.lookupResult). 26 deletes a drug from the medicine chest (the manage screen's
 * Delete): the reply, or null when it failed, goes to AddDrugViewModel.loadingState, which
 * ResultHandler 0 reads. Kind 2 (the dashboard banners) is its screen's and not written here yet.
 */
class ApiCallContinuation(
    private val target: Any?,
    private val argument: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Any? {

    /** The launch form the Java callers use: target, argument, no continuation, kind. */
    constructor(target: Any?, argument: Any?, completion: Continuation<*>?, kind: Int) : this(target, argument, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (kind) {
            0 -> {
                val viewModel = target as AppViewModel
                if (viewModel.bannerState == null) {
                    viewModel.bannerState = ValueHolder5()
                }
                val state = viewModel.bannerState!!
                state.update(Failure())
                val result = GlobalContext.get().get<AuthRefreshTokenService>(AuthRefreshTokenService::class)
                    .validateAddress(argument as ValidateAddressRequest)
                state.update(if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response))
            }
            13 -> {
                val viewModel = target as DetailsOwner
                val state = viewModel.lookupResult
                state.update(Failure())
                val result = GlobalContext.get().get<RegistrationApi>(RegistrationApi::class)
                    .submitDetails(argument as DetailsRequestModel)
                state.update(if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response))
            }
            26 -> {
                val viewModel = target as AddDrugViewModel
                val result = (viewModel.repository as MedicineChestRepositoryImpl).service
                    .updateDrugQuantity(MCDeleteMedicinesRequest(argument as String))
                viewModel.loadingState.update(if (result.isSuccess) result.response else null)
            }
            else -> throw IllegalStateException("ApiCallContinuation kind $kind is not written yet")
        }
        return Unit
    }
}
