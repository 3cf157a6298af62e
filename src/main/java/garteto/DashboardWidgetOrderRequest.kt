package garteto

import com.ixrilix.modules.dashboard.api.CustomizeDashboardData
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url

/**
 * Fills in the request that adds (switch 0) or updates the display order
 * of the dashboard widgets. Each widget is sent with the saved user name
 * (enteredBy) and the "mobile" login type.
 */
class DashboardWidgetOrderRequest(
    val widgets: List<CustomizeDashboardData>,
    val api: DrugPriceFetcher,
    val switch: Int,
) : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        val api = api.client
        // Any switch other than 0 targets the update endpoint. Both branches send the same body.
        when (switch) {
            0 -> {
                builder.url("api/user/dashboard/addwidgetdisplayorder")
                // copy() leaves the input widgets unchanged. The user name comes from the client's
                // saved attributes when the request is built, replacing whatever the widgets held.
                builder.setBody(widgets.map {
                    it.copy(
                        enteredBy = api.savedAttributes[ProfileFields.userName],
                        loginType = "mobile"
                    )
                })
            }
            else -> {
                builder.url("api/user/dashboard/updatewidgetdisplayorder")
                builder.setBody(widgets.map {
                    it.copy(
                        enteredBy = api.savedAttributes[ProfileFields.userName],
                        loginType = "mobile"
                    )
                })
            }
        }
    }
}
