/*
 * Serializable model of an account's funded, rollover, expense and remaining amounts, with its
 * period start and end kept as strings.
 */
package com.ixrilix.modules.home.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Only remainingAmt has a default, 0.0, which is used when the input omits that field.
 */
@Serializable
@Keep
data class IhrData(
    val IHRAccountType: String?,
    val AccountHolderIdent: String?,
    val AccountHolderIdentType: String?,
    val currentFundedAmt: Double?,
    val rolloverAmt: Double?,
    val totalExpense: Double?,
    val remainingAmt: Double = 0.0,
    val acctPeriodStart: String?,
    val acctPeriodEnd: String?,
)
