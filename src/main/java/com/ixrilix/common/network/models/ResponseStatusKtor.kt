package com.ixrilix.common.network.models

import androidx.annotation.Keep
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.builtins.serializer
import garteto.StatusOrIntSerializer
import garteto.toStatusMessage

@Keep
@Serializable
open class ResponseStatusKtor(

    @Serializable(with = StatusOrIntSerializer::class)
   open var status: StatusOrInt? = null,

   open var error: String? = null,

   open var message: String? = null
) {
    // Builds a Status from whichever shape the "status" field was sent in
    @Transient
    open var status2: Status? = null
        get() {
            // Recomputed on every read, so assigned values are ignored; an integer status takes
            // its message from error, and a missing status yields null.
            return when(status){
                is StatusOrInt.StatusObject -> Status((status as StatusOrInt.StatusObject).status.message, (status as StatusOrInt.StatusObject).status.code, null, null)
                is StatusOrInt.IntStatus -> Status(error,(status as StatusOrInt.IntStatus).value, null, null)
                is StatusOrInt.StringStatus -> Status((status as StatusOrInt.StringStatus).value.toStatusMessage(), null, null, null)
                else -> null
            }
        }

    companion object {
        // The serializers of the Java subclasses write the three inherited fields through this
        // (indices 0 to 2, a null one only when defaults are encoded), as the generated
        // write$Self does; that one is hidden from Java.
        @JvmStatic
        fun writeResponseStatus(self: ResponseStatusKtor, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.status != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StatusOrIntSerializer.INSTANCE, self.status)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.error != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.error)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.message != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.message)
            }
        }
    }
}
