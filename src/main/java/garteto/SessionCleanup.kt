package garteto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import kotlinx.coroutines.CoroutineScope

/**
 * The dashboard banner's list (BannerFragment): one alert row (alerts_list_item) per
 * notification, with its subject, body and date. A tap on a row hands the notification's
 * call-to-action name to onAction (BannerFragment's ItemSelectionCallback).
 */
class SessionCleanup(
    val viewModel: NotificationViewModel,
    val fragment: BannerFragment,
    val list: ArrayList<NotificationData>,
    val session: AppPreferences,
    val scope: CoroutineScope,
    val onAction: ItemSelectionCallback
) : RecyclerView.Adapter<AlertViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertViewHolder =
        AlertViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.alerts_list_item, parent, false))

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: AlertViewHolder, position: Int) {
        val notification = list[position]
        // BannerFragment.show fills the list with "Shimmer" items while loading: blank rows.
        if (notification.subject == "Shimmer") {
            holder.subjectText.text = ""
            holder.bodyText.text = ""
            holder.dateText.text = ""
            holder.container.setOnClickListener(null)
            return
        }
        holder.subjectText.text = notification.subject.orEmpty()
        holder.bodyText.text = notification.body.orEmpty()
        holder.dateText.text = notification.createdDate.orEmpty()
        holder.container.setOnClickListener {
            notification.ctaName?.let { onAction.invoke(it) }
        }
    }

    /** Replaces the row of the same notification (by its log id) with the one given and redraws it. */
    fun updateItem(notification: NotificationData) {
        val index = list.indexOfFirst { it.notificationLogId == notification.notificationLogId }
        if (index >= 0) {
            list[index] = notification
            notifyItemChanged(index)
        }
    }
}
