package garteto

import com.ixrilix.modules.notificationsettings.models.network.request.PostOrPatchNotificationSettingsNewRequest
import com.ixrilix.modules.notificationsettings.views.activities.NotificationSettingsNewActivity
import com.ixrilix.modules.alertsnotification.views.activities.NotificationPhonesActivity
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import com.ixrilix.modules.medicinechest.model.request.MCUpdateRefillCount
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.get
import kotlin.coroutines.Continuation

/**
 * Blocks launched for a screen, a view model or a receiver; kind picks the block. Its creators pass
 * the owner, the block's arguments, the continuation slot (null) and the kind.
 *  - 1: the phone picker's observer (NotificationPhonesActivity): shows each user info state
 *    its account view model's loadUserInfo posts.
 *  - 11: the count left typed in the chest's last-pill prompt (SwitchLambda 20): sent for the drug the
 *    chest was opened with (its `DrugId`).
 *  - 13: the dose reminder's Take on a drug whose refills run out with it (MedicineChestNotificationReceiver):
 *    the refill reminder, a notification that opens the chest's last-pill prompt for the drug.
 *  - 20: the modality value of the notification settings' save: the id of the phone picked for
 *    the chosen modality ("sms" or "phone"), into the given ValueBox; none for the others.
 *  - 21: the notification settings' save itself (push/SMS/call) through the screen's repository;
 *    gives its ResponseResult.
 */
class CoroutineTaskLambda2(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {

    constructor(target: Any?, first: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, first, null, completion, kind)

    constructor(target: Any?, completion: Continuation<*>?, kind: Int) :
        this(target, null, null, completion, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            1 -> {
                val activity = target as NotificationPhonesActivity
                activity.accountViewModel.userInfoState.collect { activity.showUserInfoState(it) }
            }
            11 -> (target as MedicineChestActivity).get<DrugPriceFetcher>().updateRefillCount(first as MCUpdateRefillCount, second as String)
            13 -> {
                val drug = (first as NotificationData).drugId ?: 0
                val context = IxriLix.getInstance()
                val open = Intent(context, MedicineChestActivity::class.java).putExtra("DrugId", drug.toString())
                NotificationHelper.getInstance(context).manager.notify("MedicineChest_Refill", drug, NotificationCompat.Builder(context, "MC_IxriLix")
                    .setSmallIcon(R.mipmap.ic_launcher).setAutoCancel(true).setContentTitle(context.getString(R.string.last_pill))
                    .setContentText(context.getString(R.string.it_looks_like_you_have_taken_your_last_dose))
                    .setContentIntent(PendingIntent.getActivity(context, drug, open, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)).build())
            }
            20 -> {
                val valueRef = target as ValueBox
                val activity = first as NotificationSettingsNewActivity
                valueRef.value = when (activity.communicationType) {
                    "sms" -> activity.smsPhoneId
                    "phone" -> activity.automatedCallPhoneId
                    else -> null
                }
                null
            }
            21 -> {
                val activity = target as NotificationSettingsNewActivity
                (activity.getViewModel().repository as NetworkDataSource).service
                    .postNotificationSettings(first as PostOrPatchNotificationSettingsNewRequest)
            }
            else -> throw IllegalStateException("CoroutineTaskLambda2 kind $kind is not written yet")
        }
}
