/*
 * Serializable, Parcelable user model whose parcel code Parcelize generates; every field defaults
 * to null when absent.
 */
package com.ixrilix.modules.login.network.response

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class User(
    val passwordChanged: String? = null,
    val profile: Profile? = null,
    val id: String? = null
): Parcelable
