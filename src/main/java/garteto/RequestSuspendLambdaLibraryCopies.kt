package garteto

import android.net.Uri
import com.ixrilix.IxriLix
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferUpdateRequest
import com.ixrilix.modules.dpc.api.TransferRequestPayload
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import com.ixrilix.modules.medicinechest.model.request.MCReschedulePillRequest
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequestForEmail
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.orders.network.response.OrderListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * kinds of RequestSuspendLambda that no app class creates: Compose's queued scroll-delta loop with
 * density-converted limits (12) and a user-input scroll on a scrollable state (13). The app uses
 * the real library. Bodies are unchanged, under their old kind numbers.
 */
class RequestSuspendLambdaLibraryCopies(
    private val owner: Any?,
    private val arg: Any?,
    private val kind: Int
) : suspend (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(input: Any?): Any? {
        return when (kind) {
            12 -> {
                val processor = arg as ScrollEventProcessor
                val scope = input as CoroutineScope
                try {
                    // Handles queued scroll deltas until the scope is cancelled
                    while (scope.isActive) {
                        val delta = processor.events.receive()
                        // Both limits are converted on every delta, so each dispatch uses the
                        // current density.
                        val minimum = processor.density.toPx(ScrollThresholds.minimum)
                        val maximum = processor.density.toPx(ScrollThresholds.maximum)
                        ScrollEventProcessor.dispatchScroll(
                            processor,
                            processor.scrollableState,
                            delta,
                            minimum,
                            maximum
                        )
                    }
                } finally {
                    // Runs on cancellation too, so pending is cleared once the loop stops.
                    processor.pending = null
                }
                Unit
            }
            13 -> {
                (owner as ScrollableTarget).scroll(ScrollPriority.UserInput, arg as suspend (Any?) -> Unit)
                Unit
            }
            else -> Unit
        }
    }
}
