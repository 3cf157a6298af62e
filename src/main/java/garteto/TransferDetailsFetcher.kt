package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsRequest
import com.ixrilix.modules.dpc.api.RightFaxTransferDetailsResponse
import java.net.UnknownHostException
import kotlin.reflect.typeOf

class TransferDetailsFetcher(
    private val client: i43,
) : ApiService {

	/**
	 * Every path returns an ApiResult. Failures while sending or parsing are caught and turned
	 * into a failed result, so they are not thrown to the caller.
	 */
	override suspend fun fetchTransferDetails(transferDetailsRequest: RightFaxTransferDetailsRequest): ApiResult {
		val requestBlock = AddDrugBody(20, transferDetailsRequest, this)
		RequestSpec(requestBlock, null, null)
		var httpResponse: j63
		try {
			val builder = x53()
			builder.c(h53.c)
			requestBlock(builder)
			// This is assigned after requestBlock runs, so any value the block put in b is
			// replaced by h53.c.
			builder.b = h53.c
			httpResponse = ou1(builder, client).C()
		} catch (e: Throwable) {
			// Nothing came back yet, so the result carries no httpResponse.
			return standardFailureResult(e)
		}
		val responseBodyJsonBeanBody: RightFaxTransferDetailsResponse
		try {
			val httpBody = httpResponse.b()
			// the Kotlin type is left out where reflection cannot build it
			val kotlinType = try {
				typeOf<RightFaxTransferDetailsResponse>()
			} catch (e: Throwable) {
				null
			}
			val typeInfo = hv6(RightFaxTransferDetailsResponse::class, kotlinType)
			responseBodyJsonBeanBody = httpBody.a(typeInfo) as RightFaxTransferDetailsResponse
		} catch (e: Throwable) {
			// If parsing throws a NetworkException, the caller gets the generic message and no
			// response. Any other error keeps the response and uses the cause's message, which is
			// null when there is no cause.
			return if (e is NetworkException) {
				ApiResult(
					ResponseStatusKtor(
						status = StatusOrInt.StatusObject(
							Status(
								"We are unable to process your request at this time. Please try again later." +
										"If the issue still persists, please contact our support team. " +
										"See the help center for contact support details.",
								null,
								null,
								"ResponseException"
							)
						),
					),
					false,
					null,
					httpResponse.g().q,
				)
			} else {
				val statusCode = httpResponse.g().q
				ApiResult(
					ResponseStatusKtor(
						status = StatusOrInt.StatusObject(
							Status(
								e.cause?.message,
								statusCode,
								null,
								"FailureException"
							)
						),
					),
					false,
					httpResponse,
					httpResponse.g().q,
				)
			}
		}
		// RightFaxTransferDetailsResponse must be a ResponseStatusKtor. This cast is outside any
		// try, so a ClassCastException here reaches the caller.
		var responseStatus = responseBodyJsonBeanBody as ResponseStatusKtor
		
		// Either check is enough on its own, so a body reporting success counts as success even
		// when g().u() is false.
		return if (httpResponse.g().u() || responseStatus.hasSuccessStatus()) {
			responseStatus.status = responseStatus.status.withResponse(httpResponse)
			ApiResult(
				responseStatus,
				true,
				httpResponse,
				httpResponse.g().q
			)
		} else {
			// The three branches differ only in the exception label: 400..499 gives
			// ClientRequestException, 500..599 gives ServerResponseException, and anything else
			// gives ResponseException.
			when (httpResponse.g().q) {
				in 400..499 -> {
					val statusCode: Int?
					val message: String
					// The code comes from the body when it has one. For example, IntStatus 404
					// with error "Not Found" and message "x" gives "404: Not Found: x", and
					// StatusObject code 404 with message "missing" gives "404: missing".
					when (val status = responseStatus.status) {
						is StatusOrInt.IntStatus -> {
							statusCode = status.value
							message = "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
						}
						
						is StatusOrInt.StatusObject -> {
							statusCode = status.status.code
							message = "${status.status.code}: ${status.status.message}"
						}
						
						else -> {
							statusCode = httpResponse.g().q
							message = "${httpResponse.g().q}: ${httpResponse.g().r}"
						}
					}
					// The parsed body is replaced, so only what went into message survives.
					responseStatus =
						ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(message, statusCode, null, "ClientRequestException")))
					ApiResult(
						responseStatus,
						false,
						httpResponse,
						statusCode
					)
				}
				
				in 500..599 -> {
					val statusCode: Int?
					val message: String
					when (val status = responseStatus.status) {
						is StatusOrInt.IntStatus -> {
							statusCode = status.value
							message = "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
						}
						
						is StatusOrInt.StatusObject -> {
							statusCode = status.status.code
							message = "${status.status.code}: ${status.status.message}"
						}
						
						else -> {
							statusCode = httpResponse.g().q
							message = "${httpResponse.g().q}: ${httpResponse.g().r}"
						}
					}
					responseStatus =
						ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(message, statusCode, null, "ServerResponseException")))
					ApiResult(
						responseStatus,
						false,
						httpResponse,
						statusCode
					)
				}
				
				else -> {
					val statusCode: Int?
					val message: String
					when (val status = responseStatus.status) {
						is StatusOrInt.IntStatus -> {
							statusCode = status.value
							message = "${status.value}: ${responseStatus.error}: ${responseStatus.message}"
						}
						
						is StatusOrInt.StatusObject -> {
							statusCode = status.status.code
							message = "${status.status.code}: ${status.status.message}"
						}
						
						else -> {
							statusCode = httpResponse.g().q
							message = "${httpResponse.g().q}: ${httpResponse.g().r}"
						}
					}
					responseStatus =
						ResponseStatusKtor(status = StatusOrInt.StatusObject(Status(message, statusCode, null, "ResponseException")))
					ApiResult(
						responseStatus,
						false,
						httpResponse,
						statusCode
					)
				}
			}
		}
	}

	/**
	 * UnknownHostException is checked first so that it alone reports 503. The other two cases
	 * report no status code.
	 */
	private fun standardFailureResult(e: Throwable): ApiResult {
		return if (e is UnknownHostException) {
			ApiResult(
				ResponseStatusKtor(
					status = StatusOrInt.StatusObject(
						Status(
							"We are unable to process your request at this time. Please try again later." +
									"If the issue still persists, please contact our support team. " +
									"See the help center for contact support details.",
							null,
							null,
							"ResponseException"
						)
					),
				),
				false,
				null,
				503,
			)
		} else if (e is NetworkException) {
			ApiResult(
				ResponseStatusKtor(
					status = StatusOrInt.StatusObject(
						Status(
							"We are unable to process your request at this time. Please try again later." +
									"If the issue still persists, please contact our support team. " +
									"See the help center for contact support details.",
							null,
							null,
							"ResponseException"
						)
					),
				),
				false,
				null,
				null,
			)
		} else {
			ApiResult(
				ResponseStatusKtor(
					status = StatusOrInt.StatusObject(
						Status(
							e.cause?.message,
							null,
							null,
							"ResponseException"
						)
					),
				),
				false,
				null,
				null,
			)
		}
	}
}
