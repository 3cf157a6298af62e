package garteto

import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * App-wide steps run in GlobalScope. Kind 12 (DrawerMenuFragment.onDestroyView, with count 2)
 * cancels and clears the two app-wide drawer jobs, setup and data, whose guards would otherwise
 * keep the next DrawerMenuFragment from starting its own. Kind 3 (LocalPriceFragment.onPause) hides
 * the map view's search loader ("map_view_search", shown by DrugPriceCollector), so it does not stay
 * over the next screen.
 */
class GlobalTasks(
    private val count: Int,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            12 -> {
                val app = IxriLix.instance
                if (count > 0) {
                    app.drawerSetupJob?.cancel()
                    app.drawerSetupJob = null
                }
                if (count > 1) {
                    app.drawerDataJob?.cancel()
                    app.drawerDataJob = null
                }
            }
            3 -> {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                (DialogUtils.instance as DialogUtils).hideLoader("map_view_search")
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
