package com.ixrilix.modules.usersettings.models.network

import androidx.annotation.Keep
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * The answer to revoking a member's view access: the request id when it was revoked, and the
 * server's messages when it was not.
 */
@Keep
@Serializable
data class RevokeAccessResponseModel(
    var aorRequestId: String? = null,
    var messages: List<String>? = null
) {
    companion object {
        /** The serializer of the message list. */
        @JvmStatic
        fun messagesSerializer(): KSerializer<List<String>> = ListSerializer(String.serializer())
    }
}
