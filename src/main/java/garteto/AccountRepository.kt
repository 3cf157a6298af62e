package garteto

import android.app.Application
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel

/**
 * The account calls view models make, through the account API client. Koin builds one from the
 * client, the drug price fetcher, the network service and the application (FactoryDispatcher
 * case 19).
 */
class AccountRepository(
    @JvmField val accountApiClient: AccountApiClient,
    @JvmField val drugPriceFetcher: DrugPriceFetcher,
    @JvmField val networkService: NetworkService,
    @JvmField val application: Application
) {
    suspend fun addAddress(model: AddAddressRequestModel): ApiCallResult =
        accountApiClient.addAddress(model)

    suspend fun updateAddress(addressId: String, model: AddAddressRequestModel): ApiCallResult =
        accountApiClient.updateAddress(addressId, model)

    suspend fun deleteAddress(addressId: String): ApiCallResult =
        accountApiClient.deleteAddress(addressId)
}
