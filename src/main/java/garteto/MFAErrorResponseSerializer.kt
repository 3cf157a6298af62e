package garteto

import com.ixrilix.modules.mfa.network.response.MFAErrorResponse
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject

/**
 * Reads an MFA error body as the MFAErrorResponse shape whose key it carries: errorCauses
 * (Error3), errorSummary (Error4), status (Error2), otherwise message (Error1).
 */
object MFAErrorResponseSerializer : JsonContentPolymorphicSerializer<MFAErrorResponse>(MFAErrorResponse::class) {
    @Suppress("UNCHECKED_CAST")
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<MFAErrorResponse> {
        val body = element.jsonObject
        return when {
            "errorCauses" in body -> MFAErrorResponse.Error3.Companion.serializer()
            "errorSummary" in body -> MFAErrorResponse.Error4.Companion.serializer()
            "status" in body -> MFAErrorResponse.Error2.Companion.serializer()
            else -> MFAErrorResponse.Error1.Companion.serializer()
        } as DeserializationStrategy<MFAErrorResponse>
    }
}
