/*
 * Holds one dashboard widget's settings (visibility, order, label, ids) as a kotlinx serializable
 * model, listed inside DashboardSettingResponse. masterPersonId travels under the JSON key
 * masterPersionId, and loginType and enteredBy are always written out.
 */
package com.ixrilix.modules.dashboard.api

import androidx.annotation.Keep
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
@Keep
data class CustomizeDashboardData(
    val isVisible: Int,
    val displayName : String?,
    val viewingOrder : Int,
    val dashboardWidgetId : Int?,
    val viewId : Int?,
    val userSettingId : Int? = null,
    @SerialName("masterPersionId")
    val masterPersonId : String? = null,
    val widgetName : String? = null,
    @EncodeDefault
    val loginType : String?="mobile",
    @EncodeDefault
    val enteredBy : String?=""
) {

    /**
     * Hand-built JSON-like text, separate from the serializer's output; it leaves out loginType.
     */
    override fun toString(): String = "{" +
            "\"isVisible\":$isVisible" +
            ", \"displayName\":'$displayName'" +
            ", \"viewingOrder\":$viewingOrder" +
            ", \"dashboardWidgetId\":$dashboardWidgetId" +
            ", \"viewId\":$viewId" +
            ", \"userSettingId\":$userSettingId" +
            ",\"masterPersonId\":$masterPersonId" +
            ", \"widgetName\":\"$widgetName\"" +
            ", \"enteredBy\":\"$enteredBy\"" +
            "}"
}
