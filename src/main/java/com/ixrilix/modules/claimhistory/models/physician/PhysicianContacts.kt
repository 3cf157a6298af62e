package com.ixrilix.modules.claimhistory.models.physician

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * One entry of a physician's contacts. No caller reads its fields, so it keeps none.
 */
@Serializable
@Keep
@Parcelize
class PhysicianContacts : Parcelable
