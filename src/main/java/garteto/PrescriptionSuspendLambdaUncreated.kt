package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * Kind 0 of PrescriptionSuspendLambda, moved out of it unchanged. No code in the tree creates this
 * kind (DashboardViewModel creates kind 1 only), so this file stays out of the build (README's list).
 */

/** caseIndex 0 fetches prescriptions from the API and returns them. */
class PrescriptionSuspendLambdaUncreated(
    val viewModel: DashboardViewModel,
    completion: Continuation<*>?,
    val caseIndex: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            0 -> {
                return (viewModel.repository as PrescriptionRepositoryImpl).api.getPrescriptions()
            }
        }
        return null
    }
}
