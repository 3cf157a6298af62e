/*
 * Describes one contact entry by type and value; isPrimary decodes as false when absent.
 */
package com.ixrilix.modules.useraccount.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ContactInfo(
    var type: String? = null,
    var isPrimary: Boolean = false,
    var value: String? = null,
)
