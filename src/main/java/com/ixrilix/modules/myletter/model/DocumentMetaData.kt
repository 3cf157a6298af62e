/*
 * Models one document's identifier, content, type, MIME type and title, for kotlinx serialization
 * and for passing between Android components as a Parcelable.
 */
package com.ixrilix.modules.myletter.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault keeps the four string fields in serialized output even at their empty-string
 * defaults; documentIdentifier lacks it, so its null default follows the format's encodeDefaults
 * setting.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
@Parcelize
data class DocumentMetaData(
    var documentIdentifier: DocumentIdentifier? = null,
    @EncodeDefault var documentContent: String? = "",
    @EncodeDefault var documentType: String? = "",
    @EncodeDefault var mimeType: String? = "",
    @EncodeDefault var documentTitle: String? = ""
) : Parcelable
