package garteto

import android.view.View
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsActivity

/**
 * The legacy notification preference screen's clicks, set once the preferences are loaded
 * (NotificationPrefHandler 0): kinds 0, 1 and 2 show or hide the refill reminder, shipping and
 * medication request cards (as the legacy binding's row flags do), any other kind saves the
 * preferences; the save's reply reaches NotificationPrefHandler 1 through the summary live data.
 */
class NotificationPrefClickListener(
    val activity: NotificationSettingsActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val binding = activity.rootBinding as NotificationPreferenceBinding
        when (kind) {
            0 -> toggle(binding.refillReminderContent.root)
            1 -> toggle(binding.shippingNotificationsContent.root)
            2 -> toggle(binding.medicationRequestContent.root)
            else -> {
                val viewModel = (activity.notificationHolder as Lazy<*>).value as NotificationSettingsHolder
                activity.prefData?.let { viewModel.savePreferences(it) }
            }
        }
    }

    private fun toggle(card: View) {
        card.visibility = if (card.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }
}
