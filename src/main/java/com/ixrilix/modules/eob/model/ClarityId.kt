/*
 * Holds a serializable identifier made of a system id, a record id and a member number. Each field
 * is optional and decodes to null when its key is missing.
 */
package com.ixrilix.modules.eob.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@Keep
public final data class ClarityId(
        @SerialName("claritySystemId")
        public var claritySystemId: String? = null,

        @SerialName("clarityRecordId")
        public var clarityRecordId: Int? = null,

        @SerialName("memberNo")
        public val memberNo: String? = null
)
