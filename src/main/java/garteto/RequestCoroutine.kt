package garteto

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The request-access screen's member lookup (RequestAccessDialogListener): the typed first and
 * last name, the birth date and the fourth field go to the request view model's lookupMember, which
 * posts the member found to its dateState.
 *
 * Its other suspend steps (drug price, member search, grant access and configuration flows) are
 * called by nothing in the tree: they are in RequestCoroutineUncreated, out of the build, and move
 * back unchanged once something calls them. The library functions it once held are in
 * RequestCoroutineLibraryCopies.
 */
class RequestCoroutine(
    private val state: RequestViewModel,
    private val firstName: String?,
    private val lastName: String?,
    private val dateOfBirth: String?,
    private val memberField: String?,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        state.lookupMember(firstName, lastName, dateOfBirth, memberField)
        return null
    }
}
