package com.ixrilix.modules.pharmacylocator.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * The status of a pharmacy locator response. No caller reads its fields, so it keeps none.
 */
@Keep
@Serializable
class PharmacyStatus
