package garteto

import com.ixrilix.IxriLix
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Loads the drawer menu for DrawerMenuFragment.loadDrawerData (on the IO dispatcher): the groups
 * and children come from MoreMenuViewModel.loadDrawerModel, the entries the member may not see
 * from buildMenuItems, the extra entry's configured name and link from IxriLix.getNavigationMenu; the
 * adapter is built and set on the main thread. Then the plan's documents load (ensureDisclaimerLoaded:
 * IxriLix.document, which the drawer's Documents hands to its screen).
 */
class DrawerDataLoader(
    private val fragment: DrawerMenuFragment,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val model = fragment.viewModel.loadDrawerModel()
        val hidden = fragment.viewModel.buildMenuItems()
        withContext(Dispatchers.Main) {
            fragment.drawerAdapterModel = model
            val adapter = DrawerMenuAdapter(fragment.requireContext(), model.drawerListHeader, model.drawerListChild)
            adapter.hiddenChildren = hidden
            // The organisation's extra entry (its configured name, shown while it is on).
            adapter.menuModel = IxriLix.getNavigationMenu()
            fragment.drawerAdapter = adapter
            fragment.binding.attributeList.setAdapter(adapter)
        }
        DrawerMenuFragment.ensureDisclaimerLoaded(fragment)
    }
}
