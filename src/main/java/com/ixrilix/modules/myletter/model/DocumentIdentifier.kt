/*
 * Pairs a document id with its object store; both fields are required, and the class is both
 * serializable and Parcelable.
 */
package com.ixrilix.modules.myletter.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Keep
@Parcelize
data class DocumentIdentifier(
    var documentId: String,
    var objectStore: String,
) : Parcelable
