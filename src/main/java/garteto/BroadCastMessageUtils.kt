package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess
import kotlinx.serialization.Serializable
import org.koin.core.context.GlobalContext

/**
 * Shows the broadcast messages the backend has for a screen (the claims list, the orders list):
 * each message of the answer in the shared alert dialog, while the screen is still at least
 * started. A failed request shows nothing.
 */
class BroadCastMessageUtils private constructor() {

    @Serializable
    data class BroadCastMessage(val title: String? = null, val message: String? = null)

    @Serializable
    data class BroadCastMessageResponse(val data: List<BroadCastMessage>? = null)

    suspend fun showBroadCastMessage(screenName: ScreenName, owner: LifecycleOwner) {
        val client = GlobalContext.get().get<DrugPriceFetcher>().client
        val response = runCatching {
            client.get(BROADCAST_MESSAGES) { parameter("screenName", screenName.name) }
        }.getOrNull() ?: return
        if (!response.status.isSuccess()) return
        val messages = runCatching { response.body<BroadCastMessageResponse>() }.getOrNull()?.data ?: return
        for (item in messages) {
            if (item.message.isNullOrBlank()) continue
            // A screen that has been left shows no message.
            if (!owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            (DialogUtils.instance as DialogUtils).showAlertDialog(title = item.title ?: "", message = item.message)
        }
    }

    companion object {
        // path chosen here: not given in the tree
        const val BROADCAST_MESSAGES = "api/notification/v1/portal/broadcastmessages"

        private val shared by lazy { BroadCastMessageUtils() }

        @JvmStatic
        fun getInstance(): BroadCastMessageUtils = shared
    }
}
