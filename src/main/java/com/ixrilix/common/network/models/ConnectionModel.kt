/*
 * Holds one connectivity flag, serializable and passable between Android components as a
 * Parcelable.
 */
package com.ixrilix.common.network.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class ConnectionModel(val isConnected: Boolean) : Parcelable
