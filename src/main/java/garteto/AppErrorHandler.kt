package garteto

import android.util.Log

/**
 * Logs an uncaught exception with its thread, then hands it on to the handler that was in place
 * before, so the process ends as it would have.
 */
class AppErrorHandler : Thread.UncaughtExceptionHandler {

    var next: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        Log.e("AppErrorHandler", "Uncaught exception on " + thread.name, throwable)
        next?.uncaughtException(thread, throwable)
    }
}
