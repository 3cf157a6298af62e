/*
 * Holds the data section of a registration reply: an account id, a guid, and lists of consumers
 * and credentials.
 */
package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * Both lists stay null, not empty, when the JSON leaves them out.
 */
@Serializable
@Keep
data class RegisterAccResponseDataModel(
    var id: String? = null,
    var consumers: ArrayList<RegisterAccConsumerModel>? = null,
    var credentials: ArrayList<RegisterAccCredentialsModel>? = null,
    var guid: String? = null
)
