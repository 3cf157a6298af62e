package com.ixrilix.modules.registration.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import java.util.ArrayList

/**
 * One consumer of the created account with its member records. Every field defaults to null.
 */
@Keep
@Serializable
data class RegisterAccConsumerModel(
    var id: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var birthDate: String? = null,
    var members: ArrayList<RegisterAccConsumerMembersModel>? = null
)
