/*
 * Holds one tax report record decoded by kotlinx.serialization: a person's names, relationship
 * code, year, total amount and a list of MemberReport entries.
 */
package com.ixrilix.modules.taxreports.models

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode without error; only the list
 * uses the snake_case key member_report.
 */
@Serializable
@Keep
data class Taxreport(

    @SerialName("name") val name: String? = null,
    @SerialName("relationshipCode") val relationshipCode: String? = null,
    @SerialName("firstName") val firstName: String? = null,
    @SerialName("year") val year: String? = null,
    @SerialName("lastName") val lastName: String? = null,
    @SerialName("memberTotal") val memberTotal: Double? = null,
    @SerialName("member_report") val memberReport: List<MemberReport>? = null

)
