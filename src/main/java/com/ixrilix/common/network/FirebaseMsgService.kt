/*
 * Receives push messages and turns each one into a system notification. handleIntent copies the
 * incoming intent's extras into a RemoteMessage and passes it to onMessageReceived, falling back
 * to the superclass otherwise. onMessageReceived picks a channel by "notificationType" and then
 * does one of three things: it posts nothing for suppressed medicine-chest pushes, posts a
 * medicine-chest reminder with Take and Skip broadcast actions, or posts a general alert that
 * opens a detail or dialog screen. buildNotificationData turns the message's string map into the
 * NotificationData parcel that both kinds carry. One random id per message ties the posted
 * notification to its action intents, and new tokens are only stored.
 */
package com.ixrilix.common.network

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.alertsnotification.receiver.MedicineChestNotificationReceiver
import com.ixrilix.modules.alertsnotification.views.activities.AlertsDetailActivity
import com.ixrilix.modules.alertsnotification.views.activities.DialogNotificationActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import java.security.SecureRandom
import garteto.MedicineChestViewModel
import garteto.SettingsRepository
import garteto.CommonUtilsKt
import garteto.KoinComponent
import org.koin.core.component.inject

class FirebaseMsgService : FirebaseMessagingService(), KoinComponent {
    /**
     * Set from the system service at the start of each onMessageReceived call, before any notify,
     * so the non-null assertion at posting time holds.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Resolved lazily through Koin and read only for the medicine-chest suppression flag.
     */
    private val settingsRepository: SettingsRepository by inject()

    override fun handleIntent(intent: Intent) {
        try {
            if (intent.extras != null && intent.action != "com.google.firebase.messaging.NEW_TOKEN") {
                val bundle = Bundle()
                val dataMap = ArrayMap<String, String?>(0)
                val to = "FirebaseMsgService"
                if (TextUtils.isEmpty(to)) {
                    throw IllegalArgumentException("Invalid to: $to")
                }
                bundle.putString("google.to", to)
                // Every extra is read with getString, so an extra holding a value that is not a
                // String lands in the map as null instead of failing.
                for (key in intent.extras!!.keySet()) {
                    dataMap[key] = intent.extras?.getString(key)
                }
                val bundle1 = Bundle()
                for (entry in dataMap) {
                    bundle1.putString(entry.key, entry.value)
                }
                // The message bundle is the copied extras plus the "google.to" entry; putAll runs
                // last, so on a key clash the "google.to" value wins.
                bundle1.putAll(bundle)
                bundle.remove("from")
                val message = RemoteMessage(bundle1)
                // The message is handed straight to onMessageReceived. The default handling runs
                // only for new-token intents, when there are no extras, or when this path throws.
                this.onMessageReceived(message)
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any exception thrown while copying the extras or inside onMessageReceived falls back
            // to the superclass handling of the same intent.
            super.handleIntent(intent)
        }

    }

    /**
     * A new token of this device: kept under "firebase_token" (which sign-out clears) until the
     * sign-in registers the device with it.
     */
    override fun onNewToken(token: String) {
        CommonUtilsKt.saveString("firebase_token", token)
    }

    /**
     * Called when message is received.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.i("FirebaseMsgService", "RemoteMessage = ${remoteMessage.data}")
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Only a type equal to "MedicineChest", ignoring case, uses the medicine-chest
            // channel; a missing type compares as not equal, so empty data gives "med_impact".
            val channelId = if (remoteMessage.data["notificationType"].equals("MedicineChest", true)) {
                "MC_IxriLix"
            } else {
                "med_impact"
            }
            // Configure the notification channel on Android O and above.
            val channel = NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_HIGH)
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(false)
            channel.setShowBadge(true)
            channel.vibrationPattern = longArrayOf(0)
            // Creating a channel whose id already exists does not override the user's changes to
            // it, so repeating this for every message leaves those settings in place.
            notificationManager?.createNotificationChannel(channel)
        }

        // Range 0 to 59999; the same value is the notify id, the "NotificationID" extra the
        // receiver gets, and the action string or request code that keeps this message's
        // PendingIntents apart from earlier ones.
        val generatedIdForNotification: Int = SecureRandom().nextInt(60000)
        // Null means nothing is posted: both medicine-chest types give null when the
        // medicine-chest feature flag is 1. A "MedicineChest_Refill" push with the flag off
        // matches neither medicine-chest test and is built as a general alert.
        val notificationBuilder: NotificationCompat.Builder?
        notificationBuilder = if (remoteMessage.data["notificationType"] != null &&
            (remoteMessage.data["notificationType"].equals("MedicineChest_Refill", true) ||
                    remoteMessage.data["notificationType"].equals("MedicineChest", true)) &&
            settingsRepository.getFeatureSuppression().medicineChest == 1
        )
            null
        else if (remoteMessage.data["notificationType"] != null && remoteMessage.data["notificationType"].equals(
                "MedicineChest",
                true
            )
        ) {
            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Medicine-chest reminders post to the channel created above for this type, with the
            // default notification sound and two actions.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this@FirebaseMsgService, "MC_IxriLix")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(0)
                .setSound(defaultSound)


            val mcSkipIntent = Intent(
                this@FirebaseMsgService,
                MedicineChestNotificationReceiver::class.java
            )
            // The Skip and Take bundles carry the same NotificationData and id; only "Action"
            // tells the receiver which button was pressed.
            val mcSkipBundle = Bundle()
            mcSkipBundle.putString("Action", "Skip")
            mcSkipBundle.putInt("NotificationID", generatedIdForNotification)
            mcSkipBundle.putParcelable("NOTIFICATION",
                buildNotificationData(remoteMessage.data)
            )
            mcSkipIntent.putExtras(mcSkipBundle)
            mcSkipIntent.action = "$generatedIdForNotification" // A RANDOM ACTION TO PASS THE SAME INTENT BUT DIFFERENT BUNDLE.


            val takenIntent = Intent(
                this@FirebaseMsgService,
                MedicineChestNotificationReceiver::class.java
            )
            val takenBundle = Bundle()
            takenBundle.putString("Action", "Taken")
            takenBundle.putInt("NotificationID", generatedIdForNotification)
            takenBundle.putParcelable("NOTIFICATION",
                buildNotificationData(remoteMessage.data)
            )
            takenIntent.putExtras(takenBundle)
            takenIntent.action =
                "$generatedIdForNotification" // A RANDOM ACTION TO PASS THE SAME INTENT BUT DIFFERENT THE BUNDLE.
            // Both broadcast intents share the same component and action, so their request codes 0
            // and 1 are what keep Take and Skip as two distinct PendingIntents.
            val takenPendingIntent = PendingIntent.getBroadcast(
                this@FirebaseMsgService,
                0,
                takenIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            ) // THIS WILL BROADCAST INTENT TOHANDLE ACTOR.

            val takenAction = NotificationCompat.Action(R.mipmap.ic_launcher, "Take", takenPendingIntent)
            builder.addAction(takenAction)

            val mcSkipPendingIntent = PendingIntent.getBroadcast(
                this@FirebaseMsgService,
                1,
                mcSkipIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            ) // THIS WILL BROADCAST INTENT TO HANDLE ACTOR.

            val mcskipAction = NotificationCompat.Action(R.mipmap.ic_launcher, "Skip", mcSkipPendingIntent)
            builder.addAction(mcskipAction)

            val mcIntent = Intent(this@FirebaseMsgService, MedicineChestActivity::class.java)
            // This shared view-model state is reset when the reminder is posted, not when it is
            // tapped.
            MedicineChestViewModel.dialogLiveData.postValue(false)
            MedicineChestViewModel.isFirstRefresh = true
            MedicineChestViewModel.isFirstLoad = false
            mcIntent.putExtra("coming_from", "Bell_Notifications")
            // This intent is the same for every reminder, so all reminders share one activity
            // PendingIntent, and FLAG_UPDATE_CURRENT just rewrites the same "coming_from" extra.
            // Request code 0 does not clash with the Take broadcast, because activity and
            // broadcast PendingIntents are kept apart.
            val mcPendingIntent = PendingIntent.getActivity(
                this@FirebaseMsgService,
                0,
                mcIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.setContentIntent(mcPendingIntent)

            // Title and body come straight from the "title" and "message" keys; a missing key
            // leaves the field unset.
            builder.setContentTitle(remoteMessage.data["title"] as CharSequence?)
            builder.setContentText(remoteMessage.data["message"] as CharSequence?)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(remoteMessage.data["message"] as CharSequence?)
            builder.setStyle(bigTextStyle)
            builder.setAutoCancel(true)

            builder
        } else {
            // Only general alerts raise the unread flag; medicine-chest reminders and suppressed
            // pushes never reach this line.
            IxriLix.instance.showNotificationCount()?.value = true
            val defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            val builder: NotificationCompat.Builder = NotificationCompat.Builder(this@FirebaseMsgService, "med_impact")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setColor(0)
                .setSound(defaultSound)
            val bundle = Bundle()
            val notificationData = buildNotificationData(remoteMessage.data)
            bundle.putParcelable("NOTIFICATION", notificationData)
            // Both target activities receive the NotificationData under "NOTIFICATION" with
            // "is_notified" set to true.
            bundle.putBoolean("is_notified", true)
            // A popup asks for the in-app dialog (DialogNotificationActivity reads "notification");
            // any other alert opens its detail.
            val popup = notificationData.notificationType.equals("popup", true)
            if (popup) bundle.putParcelable("notification", notificationData)
            val intent = Intent(this@FirebaseMsgService, if (popup) DialogNotificationActivity::class.java else AlertsDetailActivity::class.java)
            // NEW_TASK is needed to start an activity from a service context; CLEAR_TOP brings an
            // existing instance of the target to the top by finishing the activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.putExtras(bundle)
            // These intents differ only in extras, which filterEquals ignores. So the notification
            // id is the request code, keeping each alert's PendingIntent and extras separate.
            val pendingIntent = PendingIntent.getActivity(this@FirebaseMsgService,generatedIdForNotification,intent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            builder.setContentIntent(pendingIntent)

            builder.setContentTitle(remoteMessage.data["title"] as CharSequence?)
            builder.setContentText(remoteMessage.data["message"] as CharSequence?)

            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(remoteMessage.data["message"] as CharSequence?)
            builder.setStyle(bigTextStyle)
            builder.setAutoCancel(true)

            builder
        }
        if (notificationBuilder != null) {
            notificationManager!!.notify(generatedIdForNotification, notificationBuilder.build())
        }
    }

    companion object {
        /**
         * Fills either the medicine-chest fields or the general alert fields, chosen by
         * "notificationType". The result goes both into the posted notification's extras and into
         * its action broadcasts.
         */
        fun buildNotificationData(data: Map<String, String?>): NotificationData {
            return if (data["notificationType"] != null && data["notificationType"].equals(
                    "MedicineChest",
                    true
                )
            ) {
                // Numeric fields go through toIntOrNull, so "refillsLeft":"3" gives 3, while
                // "three" or a missing key gives null; the alert fields stay at the
                // NotificationData defaults.
                NotificationData().copy(
                    medicineChestId = data["medicineChestId"]?.toIntOrNull(),
                    unitSchedule = data["unitSchedule"],
                    refillsLeft = data["refillsLeft"]?.toIntOrNull(),
                    refillReminderisActive = data["refillReminderisActive"]?.toIntOrNull(),
                    gcn = data["gcn"],
                    drugId = data["drugId"]?.toIntOrNull()
                )
            } else {
                val createdDate = data["createdDate"]
                val title = data["title"]
                val notificationId = data["notificationId"]?.toIntOrNull()
                val notificationType = data["notificationType"]
                // Without a notification id the alert is never dismissable; otherwise it defaults to dismissable.
                val isDismissable = if (data["notificationId"]?.toIntOrNull() == null) {
                    0
                } else {
                    // Worked example: notificationId "42" with no isDismissable gives 1,
                    // notificationId "42" with isDismissable "0" gives 0, and notificationId "abc"
                    // gives 0 whatever isDismissable says.
                    data["isDismissable"]?.toIntOrNull() ?: 1
                }
                val isActive = data["isActive"]?.toIntOrNull()
                val isRead = data["isRead"]?.toIntOrNull()
                // The push's text comes under "message", as the posted notification reads it.
                val body = data["message"]
                val notificationRequestId = data["notificationRequestId"]?.toIntOrNull()
                val notificationBody = NotificationData()
                // The copy is the value of the else branch and so what the function returns;
                // notificationBody itself stays at its defaults.
                notificationBody.copy(
                    notificationLogId = notificationId,
                    notificationRequestId = notificationRequestId,
                    subject = title,
                    body = body,
                    notificationType = notificationType,
                    read = isRead,
                    active = isActive,
                    isDismissable = isDismissable,
                    createdDate = createdDate
                )
            }
        }
    }
}
