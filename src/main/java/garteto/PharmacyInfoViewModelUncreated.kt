package garteto

import com.ixrilix.modules.dpcnew.api.SavingsOpportunityResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * The members of PharmacyInfoViewModel that no code calls, moved out of it unchanged: getAll (a
 * SyncTask step taking the view model, a query and a count) and toStringMapString (a SavingsCollector
 * over a list of savings replies). Nothing in the tree calls them or creates those steps, so this file
 * stays out of the build (README's list); they move back unchanged once something calls them.
 */
object PharmacyInfoViewModelUncreated {
    @JvmStatic
    suspend fun getAll(viewModel: PharmacyInfoViewModel, query: String, count: Int): Any? {
        val result = Ref.ObjectRef<Any?>()
        withContext(Dispatchers.IO) {
            SyncTask(viewModel, query, count, result).invokeSuspend()
        }
        return result.element
    }
}

suspend fun PharmacyInfoViewModel.toStringMapString(enabled: Boolean, list: List<SavingsOpportunityResponse?>): Any? {
    val result = Ref.ObjectRef<Any?>()
    // Preset to an empty list, so the caller gets an empty list rather than null unless the
    // collector assigns something else.
    result.element = ArrayList<Any?>()
    withContext(Dispatchers.IO) {
        SavingsCollector(this, list, result, enabled).invokeSuspend()
    }
    return result.element
}
