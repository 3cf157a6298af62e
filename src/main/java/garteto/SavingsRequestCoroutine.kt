/*
 * Runs one savings fetch on the view model's repository as a suspend function object and returns
 * its result untyped. The fetch mode picks the call: modes 2 to 4 use fetchSavingsDetails, while
 * 0, 1 and any other value use fetchSavings.
 */
package garteto

import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class SavingsRequestCoroutine(
    private val this_savings: PharmacyInfoViewModel,
    private val request: GetSavingsRequest,
    completion: Continuation<*>?,
    private val this_fetchMode: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = run()

    suspend fun run(): Any? {
        val repository = this_savings.savingsRepository
        return when (this_fetchMode) {
            0 -> repository.fetchSavings(request)
            1 -> repository.fetchSavings(request)
            2 -> repository.fetchSavingsDetails(request)
            3 -> repository.fetchSavingsDetails(request)
            4 -> repository.fetchSavingsDetails(request)
            else -> repository.fetchSavings(request)
        }
    }
}
