/*
 * Wraps an optional TransferredList list; an absent field decodes to null.
 */
package com.ixrilix.modules.dpc.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class DataRightFax(
    var transferredlist: List<TransferredList>? = null
)
