/*
 * Holds the member, the chosen pharmacy and its identity as a serializable model whose fields are
 * all optional and start null.
 */
package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import com.ixrilix.modules.dpc.api.Member
import com.ixrilix.modules.dpc.api.PharmacyIdentity
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
@Serializable
data class SetMyPharmacyRequestModel(
    var memberIdent: Member? = null,
    var myPharmacy: String? = null,
    var pharmacyIdentity: PharmacyIdentity? = null
)
