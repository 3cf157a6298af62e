package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Saves the fields' address: a new one (addressModel null) goes through saveAddressAction, an
 * edit of addressModel through updateAddressAction.
 */
fun AddressViewModel.saveAddressDetails(addressModel: UserInfoConsumerAddressModel?, changeType: String?) {
    val request = buildAddressRequest()
    if (addressModel == null) {
        runAddressCall(saveAddressAction) { addressRepository.addAddress(request) }
    } else {
        request.addressGuid = addressModel.addressGuid
        runAddressCall(updateAddressAction) {
            addressRepository.updateAddress(addressModel.addressGuid.toString(), request)
        }
    }
}

fun AddressViewModel.deleteAddress(addressId: String) {
    runAddressCall(deleteAddressAction) { addressRepository.deleteAddress(addressId) }
}

/** Reports loading, then success with the response or error with the status code. */
private fun AddressViewModel.runAddressCall(
    action: MutableStateFlow<Resource<Any>>,
    call: suspend () -> ApiCallResult
) {
    viewModelScope.launch {
        action.value = Resource.Loading()
        val result = call()
        action.value = if (result.success) {
            Resource.Success(result.response)
        } else {
            Resource.Error(result.statusCode?.toString())
        }
    }
}
