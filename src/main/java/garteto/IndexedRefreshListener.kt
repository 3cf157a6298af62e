package garteto

import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.coroutines.launch

/**
 * Pull-to-refresh listeners; kind names the screen, target is it.
 *  - 8: the dashboard (DashboardFragment): its widget settings are loaded again in the view
 *    model's scope (SuspendStateMachine kind 13), and the spinner ends at once (as the web page's
 *    refresh does); the settings observer lays the widgets out with the answer.
 */
class IndexedRefreshListener(val kind: Int, val target: Any?) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        when (kind) {
            8 -> {
                val fragment = target as DashboardFragment
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(block = SuspendStateMachine(viewModel, null, 13))
                fragment.binding.swipeToRefresh.isRefreshing = false
            }
        }
    }
}
