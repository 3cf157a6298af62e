package garteto

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** The app's posted notifications, as the medicine chest screens cancel them. */
class NotificationHelper private constructor(context: Context) {
    val manager: NotificationManagerCompat = NotificationManagerCompat.from(context.applicationContext)

    /** Cancels every notification this app has posted. */
    fun cancelAll() {
        manager.cancelAll()
    }

    companion object {
        @Volatile
        private var instance: NotificationHelper? = null

        @JvmStatic
        fun getInstance(context: Context): NotificationHelper =
            instance ?: synchronized(this) {
                instance ?: NotificationHelper(context).also { instance = it }
            }
    }
}
