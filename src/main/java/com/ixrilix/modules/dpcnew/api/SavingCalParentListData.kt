/*
 * Section header made of a title and a group index.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault makes encoding emit groupIndex even when it holds its default of 0.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class SavingCalParentListData(var header: String, @EncodeDefault var groupIndex: Int = 0)
