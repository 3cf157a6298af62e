package garteto

import android.view.View
import com.ixrilix.modules.alertsnotification.models.NotificationData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a screen's one-off effects; kind names the screen. Kind 1: the dashboard banner
 * (BannerFragment) and the banner sync of its UserInfoViewModel, which posts Failure when it
 * starts, then the banner rows (AddressSuccessEvent with the notifications) or AddressErrorEvent
 * when there are none. The start shows the placeholder rows; the rows replace them in the list's
 * adapter; none hides the list.
 */
class UiEffectCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        if (kind != 1) throw IllegalStateException("UiEffectCollector kind $kind is created by no code")
        val fragment = target as BannerFragment
        when (value) {
            is Failure -> fragment.show()
            is AddressSuccessEvent -> {
                val rows = value.data as? List<NotificationData> ?: return
                // show() builds the list (with its placeholder rows) when it has none yet.
                if (fragment.binding.recyclerView.adapter !is SessionCleanup) {
                    fragment.show()
                }
                val adapter = fragment.binding.recyclerView.adapter as SessionCleanup
                adapter.list.clear()
                adapter.list.addAll(rows)
                adapter.notifyDataSetChanged()
            }
            is AddressErrorEvent -> fragment.binding.recyclerView.visibility = View.GONE
        }
    }
}
