/*
 * Pairs a document type with a list of drug documents, serializable and also parcelable for
 * passing between Android components.
 */
package com.ixrilix.modules.myletter.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Keep
@Serializable
@Parcelize
data class PADenialLetterData(

    var documentType: String? = "",

    var documentSearchResponse: List<DrugDocumentData>? = null
) : Parcelable
