package garteto

import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Settings

/**
 * Renamed copies of library internals, kept out of the build (see the README's list). It was
 * kind 3 of AlertDialogAction, with the constructor only it uses: OkHttp's HTTP/2 reader applying
 * inbound settings. No app class creates it; the app uses the real library. Bodies are unchanged.
 */
class AlertDialogActionLibraryCopies : () -> Any? {

    val kind: Int
    val context: Any
    val skipAlert: Boolean
    val settingsState: Any

    constructor(
        readerRunnable: Http2Connection.ReaderRunnable,
        clearPrevious: Boolean,
        settings: Settings
    ) {
        // This is always kind 3, so invoke takes the else branch and casts the fields back to the
        // reader and the settings.
        kind = 3
        context = readerRunnable
        skipAlert = clearPrevious
        settingsState = settings
    }

    override fun invoke(): Any? {
        return when (kind) {
            else -> {
                val readerRunnable = context as Http2Connection.ReaderRunnable
                val inboundSettings = settingsState as Settings
                // This returns whatever g returns, whereas kinds 0 to 2 always return Unit.
                Http2Connection.ReaderRunnable.g(readerRunnable, skipAlert, inboundSettings)
            }
        }
    }
}
