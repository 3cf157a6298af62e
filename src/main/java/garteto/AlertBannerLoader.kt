/*
 * Loads alert notifications from the listener's awaited response and selects banners from them by
 * notification type, with the path chosen by the mode given at construction. Mode 0 returns a list
 * of welcome banners followed by regular banners. Any other mode returns the first popup
 * notification, or null. Both paths first call BannerFragment.getBannerViewModel with the fragment
 * and discard the result, then suspend on listener.awaitResponse().
 */
package garteto

import com.ixrilix.modules.alertsnotification.models.AlertsNotificationResponseData
import com.ixrilix.modules.alertsnotification.models.NotificationData
import kotlinx.coroutines.CoroutineScope

class AlertBannerLoader(
    private val bannerFragment: BannerFragment,
    private val listener: BaseListener,
    private val mode: Int
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        // Only 0 selects the banner list; every other value, negatives included, selects the popup
        // lookup.
        return when (mode) {
            0 -> loadWelcomeBanners()
            else -> loadPopupBanner()
        }
    }

    private suspend fun loadWelcomeBanners(): Any? {
        BannerFragment.getBannerViewModel(bannerFragment)
        // Both casts are unchecked, so a response that is not a ResponseResult carrying
        // AlertsNotificationResponseData throws ClassCastException.
        val result = listener.awaitResponse() as ResponseResult
        val notifications = (result.data as AlertsNotificationResponseData).data

        // welcome banners first, then the regular banners
        val banners = ArrayList<NotificationData>()
        if (notifications != null) {
            val welcomeBanners = ArrayList<NotificationData>()
            // Two passes over the same list keep both groups in their original order: types
            // [banner A, welcomebanner B, banner C] give [B, A, C], and types matching neither
            // word are dropped.
            for (notification in notifications) {
                if (notification.notificationType.equals("welcomebanner", ignoreCase = true)) {
                    welcomeBanners.add(notification)
                }
            }
            banners.addAll(welcomeBanners)
            val otherBanners = ArrayList<NotificationData>()
            for (notification in notifications) {
                if (notification.notificationType.equals("banner", ignoreCase = true)) {
                    otherBanners.add(notification)
                }
            }
            banners.addAll(otherBanners)
        }
        val bannerList = ListConverter.toArrayList(banners)
        // A null notification list still yields an empty banner list here; null comes back only if
        // the converter itself returns null.
        return if (bannerList != null) CollectionHelpers.toList(bannerList) else null
    }

    private suspend fun loadPopupBanner(): NotificationData? {
        BannerFragment.getBannerViewModel(bannerFragment)
        val result = listener.awaitResponse() as ResponseResult
        val notifications = (result.data as AlertsNotificationResponseData).data
        val notificationList =
            ListConverter.toArrayList(if (notifications != null) CollectionHelpers.toList(notifications) else null)
        if (notificationList != null) {
            // Types are compared without regard to case, and the loop returns on the first popup,
            // so later popups are never returned.
            for (item in notificationList) {
                if ((item as NotificationData).notificationType.equals("popup", ignoreCase = true)) {
                    return item
                }
            }
        }
        return null
    }
}
