package garteto

import com.ixrilix.modules.dashboard.api.CustomizeDashboardData
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.isSuccess

/**
 * One save of the customize sheet (DashboardSettingsFilter): posts the widgets' order and
 * visibility, as new (switch 0) or updated (any other) settings, through the dashboard's client;
 * success tells whether the server took them.
 */
class FetchWidgetsBlock(
    private val items: List<CustomizeDashboardData>,
    private val viewModel: DashboardViewModel2,
    private val switch: Int,
) {
    var success = false

    suspend fun invoke(): FetchWidgetsBlock {
        val api = (viewModel.dashboardRepository as ApiRepository).primarySource
        success = runCatching {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.contentType(ContentType.Application.Json)
            DashboardWidgetOrderRequest(items, api, switch).invoke(builder)
            HttpStatement(builder, api.client).execute().status.isSuccess()
        }.getOrDefault(false)
        return this
    }
}
