/*
 * Serializable savings request bundling nullable header, member, prescription and search-criteria
 * lists.
 */
package com.ixrilix.modules.dpcnew.api

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * With default Json settings, only memberIdent may be absent when decoding, since it alone has a
 * default value.
 */
@Keep
@Serializable
data class GetSavingsRequest(
    var header: ArrayList<HeaderNew>?,
    var memberIdent: List<MemberIdent>? = null,
    var prescription: ArrayList<Prescription>?,
    var searchCriteria: ArrayList<SearchCriteria>?
)
