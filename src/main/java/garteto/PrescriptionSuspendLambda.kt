package garteto

import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope

/**
 * caseIndex 0 fetches prescriptions from the API and returns them. Any other value republishes the
 * cached lists and returns Unit.
 */
class PrescriptionSuspendLambda(
    val viewModel: PrescriptionViewModel,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                return (viewModel.prescriptionRepository as PrescriptionRepositoryImpl).api.getPrescriptions()
            }
            else -> {
                val repository = viewModel.prescriptionRepository as PrescriptionRepositoryImpl
                viewModel.prescriptionsFlow.emit(
                    AddressSuccessEvent(
                        PrescriptionListState(
                            (repository.context as IxriLix).cachedPrescriptions?.asPrescriptionList()
                        )
                    )
                )
                viewModel.thoPrescriptionsFlow.emit(
                    AddressSuccessEvent((repository.context as IxriLix).cachedThoPrescriptions?.asPrescriptionList())
                )
                // LOADED is sent only after both lists have been emitted.
                viewModel.screenEvents.send(ScreenEvent.LOADED)
                return Unit
            }
        }
    }
}
