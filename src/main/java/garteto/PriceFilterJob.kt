/*
 * Shows savings results for the owner fragment in one of two modes. Mode 0 either shows the empty
 * state with the fragment's empty message or computes savings and installs a new list adapter over
 * the opportunities. Any other mode first runs a screen action on the main dispatcher and then
 * fetches savings. owner.binding() must be a DpcSearchBinding.
 */
package garteto

import android.view.View
import android.widget.ExpandableListView
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PriceFilterJob(
    private val owner: SavingsFragment,
    private val query: String?,
    private val expedited: Boolean?,
    private val result: PharmacyLocateResult,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val list = owner.savingsOpportunities
                if (list.isEmpty()) {
                    owner.resetView()
                    (owner.binding() as DpcSearchBinding).emptyState.container.setVisibility(View.VISIBLE)
                    (owner.binding() as DpcSearchBinding).savingsList.setVisibility(View.GONE)
                    (owner.binding() as DpcSearchBinding).emptyState.messageText.text = owner.emptyMessage
                } else {
                    // Only the mail-order label passes true to computeSavings; "LOCAL PRICE", any
                    // other label and a null query all pass false.
                    if (query == "MAIL ORDER PRICE") {
                        SavingsFragment.computeSavings(owner, true, expedited, result)
                    } else if (query == "LOCAL PRICE") {
                        SavingsFragment.computeSavings(owner, false, expedited, result)
                    } else {
                        SavingsFragment.computeSavings(owner, false, expedited, result)
                    }
                    (owner.binding() as DpcSearchBinding).savingsList.setVisibility(View.VISIBLE)
                    (owner.binding() as DpcSearchBinding).emptyState.container.setVisibility(View.GONE)
                    // Each run builds a new adapter and stores it on the owner before the list
                    // view gets it.
                    owner.mSavingCalculatorListAdapter =
                        SavingCalculatorListAdapter(owner.m(), list, SavingsItemCallback(5, owner))
                    val view: ExpandableListView = (owner.binding() as DpcSearchBinding).savingsList
                    view.setAdapter(owner.mSavingCalculatorListAdapter)
                }
            }
            else -> {
                // withContext suspends until the action finishes, so fetching starts only after
                // it.
                withContext(Dispatchers.Main, ScreenActionCoroutine(owner, null, 8))
                SavingsFragment.fetchSavings(owner, query, expedited, result)
            }
        }
    }
}
