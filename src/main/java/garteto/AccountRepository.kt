package garteto

import android.app.Application
import com.ixrilix.modules.alertsnotification.models.FeatureSuppression
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import io.ktor.http.HttpMethod

/**
 * The account calls view models make, through the account API client. Koin builds one from the
 * client, the drug price fetcher, the network service and the application (FactoryDispatcher
 * case 19), bound as Marker13: the notification view model's repository, which the alert detail
 * screen reads as a NotificationRepository.
 */
class AccountRepository(
    @JvmField val accountApiClient: AccountApiClient,
    @JvmField val drugPriceFetcher: DrugPriceFetcher,
    @JvmField val networkService: NetworkService,
    @JvmField val application: Application
) : NotificationRepository {
    /** The signed-in user's feature suppression, read from the stored profile (SettingsRepository). */
    override fun getUserInfo(): FeatureSuppression =
        (KoinHolder.get().get<StateHolder2>(StateHolder2::class, null, null) as SettingsRepository)
            .getFeatureSuppression()

    suspend fun addAddress(model: AddAddressRequestModel): ApiCallResult =
        accountApiClient.addAddress(model)

    suspend fun updateAddress(addressId: String, model: AddAddressRequestModel): ApiCallResult =
        accountApiClient.updateAddress(addressId, model)

    suspend fun deleteAddress(addressId: String): ApiCallResult =
        accountApiClient.deleteAddress(addressId)

    /** Marks the alerts of the given log ids (comma-joined) read, through the alert log route. */
    suspend fun markAsRead(notificationLogIds: String): ApiResult =
        drugPriceFetcher.updateNotificationLog(HttpMethod.Put, notificationLogIds)

    /** Deletes the alerts of the given log ids (comma-joined), through the alert log route. */
    suspend fun deleteNotifications(notificationLogIds: String): ApiResult =
        drugPriceFetcher.updateNotificationLog(HttpMethod.Delete, notificationLogIds)
}
