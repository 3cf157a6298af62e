package garteto

import androidx.lifecycle.withStarted
import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The dashboard's observers (DashboardFragment.observeViewModel), run in the view's lifecycle
 * scope; kind picks the flow of the dashboard view model it follows:
 *  - 1: the widget settings (order and visibility) its startup request loads: each answer lays the
 *    widgets out again and puts the content in place of the skeleton.
 *  - 4: the visible widgets, 6: the customized widgets: each value lays the widgets out again.
 * A null value (nothing loaded yet) changes nothing.
 * Collecting waits until the view is started, when the cards' views are in their containers, since
 * the layout detaches hidden containers.
 */
class DashboardObserveJob(
    private val fragment: DashboardFragment,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = fragment.viewModel
        fragment.viewLifecycleOwner.withStarted {}
        when (kind) {
            1 -> viewModel.settingsState.collect { settings ->
                if (settings != null) {
                    fragment.populateWidgets()
                    IxriLix.getInstance().isDashboardLoaded = true
                    fragment.binding.skeletonLayout.showContent(true)
                }
            }
            4 -> viewModel.visibleDataState.collect { if (it != null) fragment.populateWidgets() }
            6 -> viewModel.customizeState.collect { if (it != null) fragment.populateWidgets() }
        }
    }
}
