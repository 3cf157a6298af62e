/*
 * Models a password-recovery JSON response decoded with kotlinx.serialization; each property reads
 * the key in its @SerialName, and all default to null, so missing keys decode as null instead of
 * failing.
 */
package com.ixrilix.modules.universallink.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class ResetPwdRecoveryData(
    @SerialName("status")
    var status: String? = null,
    @SerialName("_links")
    private var _links: ResetPwdRecoveryLinkModel? = null,
    @SerialName("stateToken")
    var stateToken: String? = null,
    @SerialName("recoveryType")
    var recoveryType: String? = null,
    @SerialName("expiresAt")
    var expiresAt: String? = null,
    @SerialName("errorSummary")
    var errorSummary: String? = null
) {
    /**
     * The only way outside code reads or replaces the private _links value.
     */
    fun get_links(): ResetPwdRecoveryLinkModel? = _links

    fun set_links(model: ResetPwdRecoveryLinkModel?) {
        _links = model
    }
}
