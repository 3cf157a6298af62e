package com.ixrilix.common.network.models

import androidx.annotation.Keep
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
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
}
