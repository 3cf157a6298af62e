package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

/**
 * Add [deUserName] and [auditUserName] to the request.
 *
 * Currently, we use the same user for both.
 */
@Keep
@Serializable
data class RequestContext(
    @EncodeDefault
    var deUserName: String = "CPPDATAUSER",
    @EncodeDefault
    var auditUserName: String = "CPPDATAUSER",
)
