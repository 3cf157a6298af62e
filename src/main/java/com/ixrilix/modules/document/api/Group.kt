/*
 * Serializable group record in which every field is optional and nullable.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * All fields default to null, so JSON missing any key still decodes; the active flag arrives as
 * isGroupActive text.
 */
@Keep
@Serializable
data class Group(@SerialName("isGroupActive") val groupActive : String? = null,
                 val groupCode : String? = null,
                 val divisionCode : String? = null,
                 val startDate : String? = null,
                 val endDate : String? = null,
                 val groupName : String? = null)
