package garteto

import com.ixrilix.modules.dashboard.api.CustomizeDashboardData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow

class DashboardSettingsFilter(
    private val viewModel: DashboardViewModel2,
    private val items: List<CustomizeDashboardData>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state reads Failure() while the saves run and is replaced only once both groups
        // finish.
        @Suppress("UNCHECKED_CAST")
        val customizeState = viewModel.customizeState as MutableStateFlow<Any?>
        customizeState.value = Failure()

        // Items without a user setting id (null or 0) and items that already have one are saved separately.
        val supplierItems = items.filter { (it.userSettingId ?: 0) == 0 }
        val consumerItems = items.filter { (it.userSettingId ?: 0) != 0 }
        
        // An empty group counts as success without a save call. Each async is awaited at once, so
        // the groups run one after the other.
        val result0 = if (supplierItems.isEmpty()) true else 
            scope.async { FetchWidgetsBlock(supplierItems, viewModel, 0).invoke() }.await().success
        
        val result1 = if (consumerItems.isEmpty()) true else 
            scope.async { FetchWidgetsBlock(consumerItems, viewModel, 1).invoke() }.await().success
            
        // Success needs both groups to succeed; the saved order is then loaded again.
        if (result0 && result1) SuspendStateMachine(viewModel, null, 13).invoke(scope)
        customizeState.value = if (result0 && result1) {
            AddressSuccessEvent(true)
        } else {
            AddressErrorEvent(false)
        }
    }
}
