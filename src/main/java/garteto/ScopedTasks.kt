package garteto

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * The load DrawerMenuFragment.launchDrawerLoad runs each time the drawer opens (kind 23, IO
 * dispatcher): the entries to hide are worked out again, since the stored suppression may have
 * changed, and the list is redrawn; before the first load has set an adapter, the full load runs.
 */
class ScopedTasks(
    private val fragment: DrawerMenuFragment,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            23 -> {
                val hidden = fragment.viewModel.buildMenuItems()
                withContext(Dispatchers.Main) {
                    val adapter = fragment.drawerAdapter
                    if (adapter == null) {
                        fragment.loadDrawerData()
                    } else {
                        adapter.hiddenChildren = hidden
                        adapter.notifyDataSetChanged()
                    }
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
