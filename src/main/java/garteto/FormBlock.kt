package garteto

import com.ixrilix.modules.document.api.DMRClaimDocument
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

/**
 * The reimbursement form's claim step (kind 22, started by its submit, DeclineAccessJob 10): waits for the upload
 * step's documents, builds the claim from the three pages with them (SubmitDmrCoroutine) and returns the request.
 * Written from its one creator.
 */
class FormBlock(
    private val kind: Int,
    private val activity: SelfServiceFormActivity,
    private val uploadJob: Deferred<*>,
    completion: Continuation<*>?,
    private val flag: Boolean,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val documents = uploadJob.await() as List<DMRClaimDocument>
        val request = ValueHolder2()
        SubmitDmrCoroutine(activity, request, documents)(scope)
        return request.value
    }
}
