/*
 * Serializable model combining three optional parts, the second being a list.
 */
package com.ixrilix.modules.document.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Absent parts decode as null.
 */
@Serializable
@Keep
data class PDFGenerateModel(
    val part1: Part1? = null,
    val part2: List<Part2>? = null,
    val part3: Part3? = null
)
