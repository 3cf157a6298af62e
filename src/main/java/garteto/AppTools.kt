package garteto

import android.content.SharedPreferences
import kotlinx.coroutines.Job

/**
 * Coroutine builders, the app's preferences and a JSON default under the names SuspendBlock
 * calls them by; each hands on to CoroutineLauncher.
 */
object AppTools {
    /** CoroutineScope.async with the default-argument mask (bit 1 leaves the context empty). */
    @JvmStatic
    fun startAsync(scope: Any?, context: Any?, block: Any?, mask: Int): AsyncTask =
        @Suppress("UNCHECKED_CAST") (CoroutineLauncher.async(scope, context, block, mask) as AsyncTask)

    /** CoroutineScope.launch with the default-argument mask (bit 1 empty context, bit 2 default start). */
    @JvmStatic
    fun startJob(scope: Any?, context: Any?, start: Any?, block: Any?, mask: Int): Job =
        CoroutineLauncher.launch(scope, context, start, block, mask)

    /** withContext, called with the caller's continuation. */
    @JvmStatic
    fun switchContext(context: Any?, block: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? =
        CoroutineLauncher.withContext(context, block, continuation)

    @JvmStatic
    fun preferences(): SharedPreferences = CoroutineLauncher.preferences()

    @JvmStatic
    fun sharedPreferences(): SharedPreferences = CoroutineLauncher.sharedPreferences()

    /** The stored JSON array, or "[]" (an empty array) when nothing is stored. */
    @JvmStatic
    fun jsonArrayOrEmpty(json: String?): String = json ?: "[]"
}
