/*
 * A key and value pair that can be serialized and parcelled; either field decodes as null when
 * missing.
 */
package com.ixrilix.modules.dashboard.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class KeyPairModel(
    val key: String? = null,
    val value: String? = null
) : Parcelable
