package garteto

import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * caseIndex 0 fetches prescriptions from the API and returns them. Any other value republishes the
 * cached lists and returns Unit.
 */
class PrescriptionSuspendLambda(
    val viewModel: DashboardViewModel,
    completion: Continuation<*>?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                return (viewModel.repository as PrescriptionRepositoryImpl).api.getPrescriptions()
            }
            else -> {
                val repository = viewModel.repository as PrescriptionRepositoryImpl
                viewModel.alertChannel.emit(
                    AddressSuccessEvent(
                        ListWrapper(
                            RefillStatusUtils.toPrescriptionList((repository.context as IxriLix).cachedList)
                        )
                    )
                )
                viewModel.updateChannel.emit(
                    AddressSuccessEvent(RefillStatusUtils.toPrescriptionList((repository.context as IxriLix).savedList))
                )
                // DONE is sent only after both lists have been emitted.
                viewModel.refreshChannel.emit(SyncEvent.DONE)
                return Unit
            }
        }
    }
}
