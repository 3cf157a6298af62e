/*
 * Groups a drug name, a paNumber, a titleView flag and a list of DocumentMetaData into one
 * serializable, Parcelable record.
 */
package com.ixrilix.modules.myletter.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes each field even at its default, so an untouched instance still serializes
 * an empty list, empty strings and titleView false.
 */
@OptIn(ExperimentalSerializationApi::class)
@Keep
@Serializable
@Parcelize
data class DrugDocumentData(

  @EncodeDefault var documentMetaData: List<DocumentMetaData>? = emptyList(),

  @EncodeDefault var drugName: String? = "",

  @EncodeDefault var paNumber: String? = "",

  @EncodeDefault var titleView: Boolean = false

) : Parcelable
