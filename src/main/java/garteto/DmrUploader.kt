package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.modules.document.api.DMRUploadResponse
import com.ixrilix.modules.document.api.DocMetaData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.forms.formData
import io.ktor.client.request.forms.submitFormWithBinaryData
import io.ktor.client.request.header
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.defaultForFilePath
import io.ktor.http.isSuccess
import java.io.File
import java.net.UnknownHostException

class DmrUploader(val client: HttpClient) : ApiRepository {

    suspend fun uploadDmr(docId: String, docType: String, docFile: File): ResponseResult {
        val docId1 = docId
        val docType1 = docType
        // The whole file is read into memory before the request is built. An empty file is sent as
        // an empty part.
        val fileBytes = docFile.readBytes()
        val fileName = docFile.name
        val parts = formData {
            append("documentmedia", fileBytes, Headers.build {
                // The content type is guessed from the file extension in the path.
                append(HttpHeaders.ContentType, ContentType.defaultForFilePath(docFile.path).toString())
                append(HttpHeaders.ContentDisposition, "filename=\"$fileName\"")
            })
        }
        var dmrUploadResponse: ResponseResult
        val requestResult = runCatching {
            // The relative path is resolved against the client's configured base URL.
            client.submitFormWithBinaryData(url = "api/consumer/v1/dmrdocumnetupload", formData = parts) {
                // The document id travels only as a request header, not as a form field.
                header("docId", docId1)
            }
        }
        val e = requestResult.exceptionOrNull()
        if (e != null) {
            if (e is UnknownHostException) {
                val status = Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                // No HTTP response exists here, so 503 is reported as the status code.
                dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, 503)
            } else {
                if (e is ArgumentException) {
                    val status = Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                } else {
                    // The message may be null when the exception has no cause, and the status code
                    // stays null.
                    val status = Status(e.cause?.message, null, null, "ResponseException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, null)
                }
            }
        } else {
            val obj = requestResult.getOrThrow()
            val bodyResult = runCatching<DMRUploadResponse> { obj.body() }
            val dmrUploadResponse1 = bodyResult.exceptionOrNull()
            if (dmrUploadResponse1 == null) {
                // Typing the body as ResponseStatusKtor relies on DMRUploadResponse being a
                // ResponseStatusKtor.
                val ktorResponse: ResponseStatusKtor = bodyResult.getOrThrow()
                val statusValue = obj.status.value

                // A 2xx HTTP status or a success status inside the body is enough, so a non-2xx
                // reply whose body reports success still counts as success.
                if (obj.status.isSuccess() || ResponseStatusHelper.isSuccessStatus(ktorResponse)) {
                    ktorResponse.status = ResponseStatusHelper.resolveStatus(ktorResponse.status, obj)
                    dmrUploadResponse = ResponseResult(ktorResponse, true, obj, obj.status.value)
                } else if (statusValue in 400..499) {
                    val status = ktorResponse.status
                    val paired: Pair<Int?, String> = if (status is StatusOrInt.StatusObject) {
                        Pair((ktorResponse.status as StatusOrInt.StatusObject).status.code, "${(ktorResponse.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponse.status as StatusOrInt.StatusObject).status.message}")
                    } else if (status is StatusOrInt.IntStatus) {
                        Pair((ktorResponse.status as StatusOrInt.IntStatus).value, "${(ktorResponse.status as StatusOrInt.IntStatus).value}: ${ktorResponse.error}: ${ktorResponse.message}")
                    } else {
                        Pair(obj.status.value, "${obj.status.value}: ${obj.status.description}")
                    }
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(paired.second, paired.first, null, "ClientRequestException"))), false, obj, paired.first)
                } else if (statusValue in 500..599) {
                    val status = ktorResponse.status
                    val paired: Pair<Int?, String> = if (status is StatusOrInt.StatusObject) {
                        Pair((ktorResponse.status as StatusOrInt.StatusObject).status.code, "${(ktorResponse.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponse.status as StatusOrInt.StatusObject).status.message}")
                    } else if (status is StatusOrInt.IntStatus) {
                        Pair((ktorResponse.status as StatusOrInt.IntStatus).value, "${(ktorResponse.status as StatusOrInt.IntStatus).value}: ${ktorResponse.error}: ${ktorResponse.message}")
                    } else {
                        Pair(obj.status.value, "${obj.status.value}: ${obj.status.description}")
                    }
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(paired.second, paired.first, null, "ServerResponseException"))), false, obj, paired.first)
                } else {
                    val status = ktorResponse.status
                    val paired: Pair<Int?, String> = if (status is StatusOrInt.StatusObject) {
                        Pair((ktorResponse.status as StatusOrInt.StatusObject).status.code, "${(ktorResponse.status as StatusOrInt.StatusObject).status.code}: ${(ktorResponse.status as StatusOrInt.StatusObject).status.message}")
                    } else if (status is StatusOrInt.IntStatus) {
                        Pair((ktorResponse.status as StatusOrInt.IntStatus).value, "${(ktorResponse.status as StatusOrInt.IntStatus).value}: ${ktorResponse.error}: ${ktorResponse.message}")
                    } else {
                        Pair(obj.status.value, "${obj.status.value}: ${obj.status.description}")
                    }
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(Status(paired.second, paired.first, null, "ResponseException"))), false, obj, paired.first)
                }
            } else {
                // The body could not be decoded. The HTTP code is still reported, but this case
                // drops the response object while the other failure keeps it.
                if (dmrUploadResponse1 is ArgumentException) {
                    val status = Status("We are unable to process your request at this time. Please try again later." + "If the issue still persists, please contact our support team. See the help center for contact support details.", null, null, "ResponseException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, null, obj.status.value)
                } else {
                    val status = Status(dmrUploadResponse1.cause?.message, obj.status.value, null, "FailureException")
                    dmrUploadResponse = ResponseResult(ResponseStatusKtor(StatusOrInt.StatusObject(status)), false, obj, obj.status.value)
                }
            }
        }
        // Failed results are returned without docMetaData.
        if (dmrUploadResponse.isSuccess) {
            // The cast holds because a successful result's data is always the body decoded as
            // DMRUploadResponse. Only docId and docType are attached here, so callers get them
            // back even though docType is never sent to the server.
            val response = (dmrUploadResponse.data as DMRUploadResponse).copy(docMetaData = DocMetaData(docType1, docId1))
            dmrUploadResponse = ResponseResult(
                response,
                dmrUploadResponse.isSuccess,
                dmrUploadResponse.httpResponse,
                dmrUploadResponse.statusCode
            )
        }
        return dmrUploadResponse
    }
}
