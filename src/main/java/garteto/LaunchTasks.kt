package garteto

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The drawer setup that DrawerMenuFragment.setupViews launches (kind 29): the header (built on
 * the main thread by fetchNavigationHeader) and the footer are added to the menu list before any
 * adapter is set, as ExpandableListView needs.
 */
class LaunchTasks(
    private val fragment: DrawerMenuFragment,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            29 -> {
                val header = DrawerMenuFragment.fetchNavigationHeader(fragment) as View?
                val list = fragment.binding.attributeList
                if (header != null && list.headerViewsCount == 0) {
                    list.addHeaderView(header)
                }
                val footer = fragment.getFooterView()
                if (footer != null && list.footerViewsCount == 0) {
                    list.addFooterView(footer)
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
