/*
 * Serializable model carrying only a letter name, kept intact through code shrinking by @Keep.
 */
package com.ixrilix.modules.myletter.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class MyLetterData(

    val letterName: String,
)
