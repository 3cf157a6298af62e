/*
 * Runs the address call switchIndex picks: 0 calls requestAddress with the address alone, any
 * other index calls saveAddress with buildAddressRequest's model.
 */
package garteto

import com.ixrilix.modules.useraccount.models.AddAddressRequestModel

internal suspend fun AddressViewModel.runAddAddress(address: String, switchIndex: Int): Any? {
    if (switchIndex == 0) {
        return (addressArgs as AddressRepositoryImpl).client.requestAddress(address)
    }
    val args = addressArgs
    val requestModel: AddAddressRequestModel = buildAddressRequest()
    return (args as AddressRepositoryImpl).client.saveAddress(address, requestModel)
}
