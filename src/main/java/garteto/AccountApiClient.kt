/*
 * Wraps the account endpoints for profile, dependents, addresses, phones, email, password,
 * paperless delivery and configuration over one Ktor HttpClient. Request paths are built from
 * profile values held in the client's attributes. Calls that need a parsed body go through
 * makeRequest, which turns transport errors, decoding errors and error statuses into a
 * ResponseResult whose status carries a message, a code and an exception type. Calls that need
 * only the outcome go through makeCall, which yields an ApiCallResult. Both take a lambda that
 * performs the request, so anything thrown inside it becomes a failed result instead of escaping.
 */
package garteto

import kotlinx.serialization.SerializationException
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.cart.network.response.AddressResponse
import com.ixrilix.modules.dashboard.bean.ConfigurationResponse
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.login.network.response.UserInfoResponseModel
import com.ixrilix.modules.paperlessdeliverysettings.model.PaperlessOptionResponseModel
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import com.ixrilix.modules.useraccount.models.ChangeEmailRequestModel
import com.ixrilix.modules.useraccount.models.ChangePwdRequestModel
import com.ixrilix.modules.useraccount.models.CompleteMIDAccRequestModel
import com.ixrilix.modules.useraccount.models.Phones
import com.ixrilix.modules.useraccount.models.response.CompleteMidAccountResponse
import com.ixrilix.modules.useraccount.models.response.DependentResponseModel
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.util.reflect.typeInfo
import garteto.KoinComponent
import java.net.UnknownHostException

/**
 * Returned in place of any server text when the host cannot be resolved or a body cannot be
 * deserialized.
 */
private const val GENERIC_ERROR_MESSAGE =
  "We are unable to process your request at this time. Please try again later.If the issue still persists, please contact our support team. See the help center for contact support details."

/**
 * Keeps no state of its own: the ids it reads must already be in client.attributes, and
 * getUserInfo writes two availability flags back there.
 */
class AccountApiClient(@JvmField val client: HttpClient) : KoinComponent {

  suspend fun getPaperlessOptions(): ResponseResult {
    return makeRequest<PaperlessOptionResponseModel> {
      // The path ends with the master person id; if that key is missing, the read throws inside
      // the lambda and makeRequest returns a failed result.
      client.get { url("api/cim/accounts/getPaperlessOption/" + client.attributes[ProfileFields.masterPersonId]) }
    }
  }

  /** Turns paperless delivery on ("Y") or off ("N"); the request is ApiRequestBuilder case 5. */
  suspend fun updatePaperlessOption(optInYN: String): ResponseResult {
    return makeRequest<PaperlessOptionResponseModel> {
      // ApiRequestBuilder fills in the request, then sendRequest sets the method back to POST,
      // whatever the builder chose.
      sendRequest(HttpMethod.Post) { ApiRequestBuilder(this@AccountApiClient, optInYN).invoke(this) }
    }
  }

  suspend fun getUserInfo(): ResponseResult {
    return makeRequest<UserInfoResponseModel> {
      client.get { url("api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId]) }
    }.also {
        // Flags are written only on success, so a failed call leaves earlier values in the
        // attributes. Only the first consumer is checked: with consumers [A, B], where A has no
        // phones and B has one, phoneNumberAvailable becomes false.
        if (it.isSuccess) {
          // The cast holds because a successful makeRequest result carries the decoded body of the
          // requested type.
          with(it.response as UserInfoResponseModel) {
            val phones =
                data?.consumers?.takeIf { list -> list.isNotEmpty() }
                    ?.getOrNull(0)?.phones?.takeIf { phones -> phones.isNotEmpty() }
            client.attributes.put(ProfileFields.phoneNumberAvailable, phones != null)

            val address =
                data?.consumers?.takeIf { list -> list.isNotEmpty() }
                    ?.getOrNull(0)?.addresses?.takeIf { addresses -> addresses.isNotEmpty() }
            client.attributes.put(ProfileFields.addressAvailable, address != null)
          }
        }
      }
  }

  /** The organisation configuration of the signed-in member (route Api.User.V3.Configurations). */
  suspend fun getConfigurations(): ResponseResult {
    return makeRequest<ConfigurationResponse> {
      // path chosen here: not given in the tree (only its last part, "/configurations/", is)
      client.get { url("api/user/v3/configurations/") }
    }
  }

  suspend fun getDependents(): ResponseResult {
    return makeRequest<DependentResponseModel> {
      client.get {
        // A missing attribute throws inside the lambda and comes back as a failed result.
        url("api/cim/accounts/" + client.attributes[ProfileFields.personCode] + "/dependents")
        // This is the only call here that sends an X-Url-Group header.
        header("X-Url-Group", "login")
      }
    }
  }

  suspend fun getAddresses(): ResponseResult {
    return makeRequest<AddressResponse> {
      client.get {
        url("api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/address/list")
      }
    }
  }

  suspend fun getAddress(addressId: String): ApiCallResult {
    return makeCall {
      // Sends DELETE with no body to the address path, so a 204 reply gives ApiCallResult(true,
      // response, 204).
      sendRequest(HttpMethod.Delete) {
        url(
          "api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/address/" + addressId
        )
      }
    }
  }

  suspend fun getPhone(addressId: String): ApiCallResult {
    return makeCall {
      // Sends DELETE to the phone path, using the addressId argument as the phone segment.
      sendRequest(HttpMethod.Delete) {
        url(
          "api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/phone/" + addressId
        )
      }
    }
  }

  /**
   * The attribute reads below run before makeRequest, so a missing key throws out of this function
   * instead of becoming a failed result. A null model sends a null body.
   */
  suspend fun completeMidAccount(model: CompleteMIDAccRequestModel?): ResponseResult {
    // Fills the request with the profile values stored on the client; the first and eighth fields keep the model's own values
    val requestModel = model?.let { source ->
      source.copy(
        source.component1(),
        client.attributes[ProfileFields.firstName],
        client.attributes[ProfileFields.lastName],
        client.attributes[ProfileFields.dateOfBirth],
        client.attributes[ProfileFields.masterPersonId],
        client.attributes[ProfileFields.memberId],
        client.attributes[ProfileFields.email],
        source.component8(),
        client.attributes[ProfileFields.userName]
      )
    }
    return makeRequest<CompleteMidAccountResponse> {
      sendRequest(HttpMethod.Post) {
        url("api/cim/accounts/completeMIDAcctReg")
        setBody(requestModel)
      }
    }
  }

  suspend fun updateAddress(
    addressId: String,
    model: AddAddressRequestModel
  ): ApiCallResult {
    return makeCall {
      // Sends PATCH with the whole model as the body, to the same path that getAddress sends
      // DELETE to.
      sendRequest(HttpMethod.Patch) {
        url(
          "api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/address/" + addressId
        )
        setBody(model)
      }
    }
  }

  suspend fun addAddress(model: AddAddressRequestModel): ApiCallResult {
    return makeCall {
      sendRequest(HttpMethod.Post) {
        url("api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/address")
        setBody(model)
      }
    }
  }

  suspend fun updatePhone(model: UserInfoConsumerPhoneModel): ApiCallResult {
    return makeCall {
      sendRequest(HttpMethod.Patch) {
        // The phone id appears both in the path, taken from phoneGuid, and inside the body.
        url("api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/phone/" + model.phoneGuid)
        setBody(model)
      }
    }
  }

  suspend fun addPhone(model: Phones): ApiCallResult {
    return makeCall {
      sendRequest(HttpMethod.Post) {
        url("api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/phone")
        setBody(model)
      }
    }
  }

  suspend fun deleteAddress(addressId: String): ApiCallResult {
    return makeCall {
      // Sends POST with no body to the same address path that getAddress uses with DELETE.
      sendRequest(HttpMethod.Post) {
        url(
          "api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/address/" + addressId
        )
      }
    }
  }

  suspend fun changePassword(model: ChangePwdRequestModel): ApiCallResult {
    return makeCall {
      sendRequest(HttpMethod.Post) {
        // Here the id comes after change_password instead of in the middle of the path.
        url("api/cim/accounts/change_password/" + client.attributes[ProfileFields.masterPersonId])
        setBody(model)
      }
    }
  }

  suspend fun changeEmail(model: ChangeEmailRequestModel): ApiCallResult {
    return makeCall {
      sendRequest(HttpMethod.Patch) {
        url("api/cim/accounts/" + client.attributes[ProfileFields.masterPersonId] + "/email")
        setBody(model)
      }
    }
  }

  // The method is set before the builder runs and again after it
  private suspend inline fun sendRequest(
    httpMethod: HttpMethod,
    block: HttpRequestBuilder.() -> Unit
  ): HttpResponse {
    // Setting the method before the block lets the block read it. Setting it again afterwards
    // means httpMethod wins even if the block, such as ApiRequestBuilder, changes it.
    return client.request {
      method = httpMethod
      block()
      method = httpMethod
    }
  }

  private suspend inline fun makeCall(request: () -> HttpResponse): ApiCallResult {
    // Any throw in request, such as a missing attribute or no network, maps to (false, null, 500).
    // A reply with a status keeps the response: a 404 gives (false, response, 404).
    val result = runCatching { request() }
    return if (result.exceptionOrNull() == null) {
      val response = result.getOrThrow()
      if (response.status.isSuccess()) {
        ApiCallResult(true, response, response.status.value)
      } else {
        ApiCallResult(false, response, response.status.value)
      }
    } else {
      ApiCallResult(false, null, 500)
    }
  }

  private suspend inline fun <reified T : ResponseStatusKtor> makeRequest(
    request: () -> HttpResponse
  ): ResponseResult {
    val requestResult = runCatching { request() }
    val requestError = requestResult.exceptionOrNull()
    if (requestError != null) {
      // An unresolvable host is reported with the generic message and the code 503, with no
      // response.
      if (requestError is UnknownHostException) {
        return ResponseResult(
          toResponseStatus(Status(GENERIC_ERROR_MESSAGE, null, null, "ResponseException")),
          false,
          null,
          503
        )
      }
      // A serialization failure while sending, such as encoding the body, gets the generic message
      // and a null code.
      if (requestError is SerializationException) {
        return ResponseResult(
          toResponseStatus(Status(GENERIC_ERROR_MESSAGE, null, null, "ResponseException")),
          false,
          null,
          null
        )
      }
      // Any other throw uses the message of its cause, which is null when no cause is set, and a
      // null code.
      return ResponseResult(
        toResponseStatus(Status(requestError.cause?.message, null, null, "ResponseException")),
        false,
        null,
        null
      )
    }
    val response = requestResult.getOrThrow()

    // A failed cast or any other decoding error is caught here and handled in the two branches at
    // the end.
    val bodyResult = runCatching { response.call.bodyNullable(typeInfo<T>()) as T }
    val bodyError = bodyResult.exceptionOrNull()
    return if (bodyError == null) {
      val body = bodyResult.getOrThrow()
      // A non-2xx reply still counts as success when hasSuccessStatus accepts the body. Otherwise
      // it becomes an error result built from the body.
      if (!response.status.isSuccess() && !hasSuccessStatus(body)) {
        // For example, 404 gives ClientRequestException, 503 gives ServerResponseException, and
        // 302 gives ResponseException.
        val exceptionType = when (response.status.value) {
          in 400 until 500 -> "ClientRequestException"
          in 500 until 600 -> "ServerResponseException"
          else -> "ResponseException"
        }
        // A body status of IntStatus 401 gives code 401 and the message "401: <error>: <message>".
        // With no usable body status, the HTTP code and its description are used instead.
        val (errorCode, errorMessage) = when (val status = body.status) {
          is StatusOrInt.StatusObject ->
            status.status.code to "${status.status.code}: ${status.status.message}"
          is StatusOrInt.IntStatus ->
            status.value to "${status.value}: ${body.error}: ${body.message}"
          else ->
            response.status.value to "${response.status.value}: ${response.status.description}"
        }
        ResponseResult(
          toResponseStatus(Status(errorMessage, errorCode, null, exceptionType)),
          false,
          response,
          errorCode
        )
      } else {
        // The body's status is replaced through resolveStatus before it is returned, and the
        // result code is the HTTP status value.
        body.status = resolveStatus(body.status, response)
        ResponseResult(body, true, response, response.status.value)
      }
    } else if (bodyError is SerializationException) {
      ResponseResult(
        toResponseStatus(Status(GENERIC_ERROR_MESSAGE, null, null, "ResponseException")),
        false,
        null,
        response.status.value
      )
    } else {
      // Other body failures keep the response and are tagged FailureException, with the HTTP code
      // in both the status and the result.
      ResponseResult(
        toResponseStatus(
          Status(bodyError.cause?.message, response.status.value, null, "FailureException")
        ),
        false,
        response,
        response.status.value
      )
    }
  }

  /**
   * Wraps a locally built Status in the same StatusOrInt shape that decoded bodies use, so callers
   * read failures the same way as server replies.
   */
  private fun toResponseStatus(status: Status): ResponseStatusKtor {
    return ResponseStatusKtor(StatusOrInt.StatusObject(status))
  }
}
