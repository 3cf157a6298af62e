/*
 * Serializable item pairing an integer id with an optional text response.
 */
package com.ixrilix.modules.feedback.network

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

/**
 * EncodeDefault writes questionId even when it is the default 0; under default Json settings a
 * null response is left out.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class RevampFeedbackRequestArrayItem(
    @EncodeDefault
    var questionId:Int?=0,
    var response:String?=null
)
