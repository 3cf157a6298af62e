/*
 * Keeps one wake-up alarm that broadcasts to SessionTimeOutReceiver, scheduled or cancelled from
 * any Context. Both methods build a matching PendingIntent (same receiver intent, request code
 * 1352), so cancel finds the alarm that schedule set. Both are synchronized on this object, so
 * their cancel-then-set steps never interleave. Failures are logged, never thrown.
 */
package garteto

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.ixrilix.modules.sessiontimeout.SessionTimeOutReceiver
import garteto.KoinComponent

object SessionTimeoutScheduler : KoinComponent {

    @Synchronized
    fun scheduleTimeout(context: Context) {
        try {
            // Clears any pending alarm first, so each call restarts the countdown.
            cancelTimeout(context)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val sessionTimeOutPendingIntent =
                Intent(context, SessionTimeOutReceiver::class.java).let { intent ->
                    PendingIntent.getBroadcast(
                        context,
                        1352,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }
            // fires 13 minutes from now
            alarmManager.set(
                AlarmManager.RTC_WAKEUP,
                System.currentTimeMillis() + 780000,
                sessionTimeOutPendingIntent
            )
        } catch (e: Exception) {
            // The caller gets no signal that no alarm was set.
            Log.e(SessionTimeoutScheduler::class.java.name, e.toString())
        }
    }

    @Synchronized
    fun cancelTimeout(context: Context) {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // Must match scheduleTimeout's intent and request code, or cancel would miss the
            // scheduled alarm.
            val sessionTimeOutPendingIntent =
                Intent(context, SessionTimeOutReceiver::class.java).let { intent ->
                    PendingIntent.getBroadcast(
                        context,
                        1352,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                }

            sessionTimeOutPendingIntent?.let {
                alarmManager.cancel(sessionTimeOutPendingIntent)
            }
        } catch (e: Exception) {
            Log.e(SessionTimeoutScheduler::class.java.name, e.toString())
        }
    }
}
