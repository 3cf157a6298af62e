/*
 * Runs one of three coroutine bodies chosen by caseId, with inputs cast from the four untyped
 * constructor slots. Case 1 fetches JSON over HTTPS and hands it to a callback, or hands an error
 * text to a handler. Case 2 runs a caller's block while holding a Mutex. Case 3 passes a
 * lifecycle, a state, the calling scope and a block to ViewModelScope on the main dispatcher. Any
 * other caseId does nothing, and every path returns Unit.
 */
package garteto

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.ShippingOptionResponse
import com.ixrilix.modules.home.models.UserUpdateRequest
import com.ixrilix.modules.home.models.WebContentV2HeaderResponseModel
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse
import com.ixrilix.modules.vaccine.models.network.VaccineConfigDetailResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaimResponse
import com.ixrilix.modules.vaccine.models.network.VerifyRxClaims
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicReference
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). They were
 * cases of CoroutineTaskLambda that no app class creates: a remote-settings fetch over
 * HttpsURLConnection handing the JSON to a callback (1, Firebase's settings fetcher) and
 * androidx.lifecycle's repeatOnLifecycle steps (2 the mutex-guarded block run, 3 the switch to
 * Main.immediate). The app uses the real libraries. Bodies are unchanged, under their old numbers.
 */
class CoroutineTaskLambdaLibraryCopies(
    val caseId: Int,
    private var firstArg: Any?,
    private var secondArg: Any?,
    private var thirdArg: Any?,
    private val fourthArg: Any?
) : suspend (CoroutineScope) -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseId) {
            1 -> {
                val fetcher = firstArg as JsonFetcher
                @Suppress("UNCHECKED_CAST")
                val onError = fourthArg as suspend (String) -> Unit
                try {
                    val connection = fetcher.url.openConnection() as HttpsURLConnection
                    connection.requestMethod = "GET"
                    connection.setRequestProperty("Accept", "application/json")
                    
                    @Suppress("UNCHECKED_CAST")
                    for ((key, value) in secondArg as Map<String, String>) {
                        connection.setRequestProperty(key, value)
                    }
                    
                    try {
                        // Reading responseCode sends the request. Only 200 has its body read, so a
                        // 404, for example, reaches the handler as "Bad response code: 404".
                        val respCode = connection.responseCode
                        if (respCode == HttpURLConnection.HTTP_OK) {
                            val inputStream = connection.inputStream
                            val reader = BufferedReader(InputStreamReader(inputStream))
                            val responseContent = StringBuilder()
                            try {
                                var text: String?
                                while (reader.readLine().also { text = it } != null) {
                                    responseContent.append(text)
                                }
                            } finally {
                                reader.close()
                                inputStream.close()
                            }
                            
                            val jsonResponse = JSONObject(responseContent.toString())
                            @Suppress("UNCHECKED_CAST")
                            val callback = thirdArg as suspend (JSONObject) -> Unit
                            callback.invoke(jsonResponse)
                        } else {
                            onError("Bad response code: $respCode")
                        }
                    } finally {
                        // Disconnect runs after both the success and the bad-status path, and also
                        // when reading, parsing or the callback throws.
                        connection.disconnect()
                    }
                } catch (e: Exception) {
                    // Exceptions from opening, sending, reading, parsing or the success callback
                    // all land here. The handler gets the message, or the toString when the
                    // message is null.
                    onError(e.message ?: e.toString())
                }
            }
            
            2 -> {
                val lock = thirdArg as Mutex
                @Suppress("UNCHECKED_CAST")
                val userBlock = fourthArg as suspend CoroutineScope.() -> Unit
                // The mutex is taken with no owner and held until coroutineScope returns, which
                // happens only after the block and every child it starts have finished. The
                // finally releases it even when the block fails or is cancelled.
                lock.lock()
                try {
                    coroutineScope(SuspendTaskLambda(userBlock, null, 6))
                } finally {
                    lock.unlock(null)
                }
            }
            
            3 -> {
                val lifecycle = secondArg as Lifecycle
                val state = thirdArg as Lifecycle.State
                @Suppress("UNCHECKED_CAST")
                val userBlock = fourthArg as suspend CoroutineScope.() -> Unit
                val block = ViewModelScope(lifecycle, state, scope, userBlock, null)
                // Main.immediate runs the block at once when the caller is already on the main
                // thread, instead of posting it.
                withContext(Dispatchers.Main.immediate, block)
            }
            
        }
        return Unit
    }
}
