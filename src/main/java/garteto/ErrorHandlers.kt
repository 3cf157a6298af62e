package garteto

/**
 * Installs the app's handler for uncaught exceptions once; later installs (every screen's
 * onCreate calls this) keep the one in place.
 */
object ErrorHandlers {
    @JvmStatic
    fun install(handler: AppErrorHandler) {
        if (Thread.getDefaultUncaughtExceptionHandler() is AppErrorHandler) return
        handler.next = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(handler)
    }
}
