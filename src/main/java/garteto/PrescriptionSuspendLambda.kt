package garteto

import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Republishes the cached lists and returns Unit. Kind 0, which no code creates, lives in
 * PrescriptionSuspendLambdaUncreated, out of the build.
 */
class PrescriptionSuspendLambda(
    val viewModel: DashboardViewModel,
    completion: Continuation<*>?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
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
