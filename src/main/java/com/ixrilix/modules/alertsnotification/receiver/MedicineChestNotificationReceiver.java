/*
 * Handles the broadcast sent from a medicine chest reminder's action button. onReceive reads the
 * action (default "Skip") and the NotificationData parcel from the extras, then logs a "skip" or
 * "taken" analytics event. For a taken dose with an active refill reminder, it launches a
 * coroutine task when refills are low. On both paths it builds an MCUpdateStatusRequest from the
 * current time, date and taken flag, and launches a second coroutine task with it. It then closes
 * system dialogs on older Android versions and cancels the notification by its id. The repository
 * comes lazily from Koin, so Koin must be started before the receiver is constructed.
 */
package com.ixrilix.modules.alertsnotification.receiver;

import org.koin.core.scope.Scope;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ixrilix.IxriLix;
import com.ixrilix.modules.alertsnotification.models.NotificationData;
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest;

import java.util.Arrays;
import java.util.Calendar;

import garteto.AppContext;
import garteto.CommonUtils;
import garteto.CoroutineLauncher;
import garteto.CoroutineTaskContinuation;
import garteto.CoroutineTaskLambda2;
import kotlin.jvm.internal.Intrinsics;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import garteto.LazyKt;
import garteto.MedicineRepository;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import garteto.NotificationHelper;
import garteto.StringUtils2;

public final class MedicineChestNotificationReceiver extends BroadcastReceiver {
	public static final int DEFAULT_VALUE = 0;
   /**
    * Holds a kotlin.Lazy typed as Object; getRepository casts it and resolves the value.
    */
   public final Object dependencyLazy;
	
   public MedicineChestNotificationReceiver() {
      super();
      // getOrNull returns null when Koin has not been started, and construction then fails with
      // IllegalStateException.
      Koin koin = GlobalContext.INSTANCE.getOrNull();
      if (koin != null) {
         // The medicine chest repository from Koin's root scope, looked up on first use.
         Scope rootScope = koin.getScopeRegistry().getRootScope();
         // SYNCHRONIZED means the root-scope lookup runs at most once, even if getRepository is
         // first called from several threads.
         this.dependencyLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED,
               () -> rootScope.get(Reflection.getOrCreateKotlinClass(MedicineRepository.class), null, null));
      } else {
         throw new IllegalStateException("KoinApplication has not been started");
      }
   }

   public final Object getRepository() {
      return ((kotlin.Lazy) this.dependencyLazy).getValue();
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(intent, "intent");
      Bundle extras = intent.getExtras();
      // The intent must carry extras; otherwise checkNotNull throws before any work is done.
      Intrinsics.checkNotNull(extras);
      // A missing "Action" key counts as Skip. Any action that StringUtils2.equals does not match
      // to "Skip" is treated as taken.
      String action = extras.getString("Action", "Skip");
      Calendar calCurrent = Calendar.getInstance();
      // The parcel is required on both paths: a checkNotNull further down throws if it is absent,
      // even for Skip.
      NotificationData notification = (NotificationData)extras.getParcelable("NOTIFICATION");
      // Zero-padded 24-hour hour and minute are joined without a separator, so 9:05 becomes
      // "0905".
      String hour = String.format("%02d", Arrays.copyOf(new Object[]{new Integer(calCurrent.get(Calendar.HOUR_OF_DAY))}, 1));
      String minute = String.format("%02d", Arrays.copyOf(new Object[]{new Integer(calCurrent.get(Calendar.MINUTE))}, 1));
      String time = hour + minute;
      if (StringUtils2.equals(action, "Skip", true)) {
         IxriLix.logEvent(AppContext.getAnalytics(), "skip", null, this, 2);
      } else {
         IxriLix.logEvent(AppContext.getAnalytics(), "taken", null, this, 2);
         Intrinsics.checkNotNull(notification);
         if (notification.getRefillReminderisActive() != null) {
            Integer refillReminderisActive = notification.getRefillReminderisActive();
            // The refill check only runs when the reminder flag is exactly 1 and both the refill
            // count and the unit schedule are present.
            if (refillReminderisActive != null && refillReminderisActive.intValue() == 1
                  && notification.getRefillsLeft() != null && notification.getUnitSchedule() != null) {
               label89: {
                  // remind on the last refill, or when the refills left do not exceed the scheduled units
                  Integer refillsLeft = notification.getRefillsLeft();
                  // A count of 1 launches directly, and 0 never launches. Otherwise the count is
                  // compared with the parsed schedule: 2 refills with schedule "2" launches, while
                  // 3 with "2" does not.
                  if (refillsLeft == null || refillsLeft.intValue() != 1) {
                     refillsLeft = notification.getRefillsLeft();
                     if (refillsLeft != null && refillsLeft.intValue() == 0) {
                        break label89;
                     }

                     refillsLeft = notification.getRefillsLeft();
                     Intrinsics.checkNotNull(refillsLeft);
                     double refillsLeftValue = refillsLeft.intValue();
                     String schedule = notification.getUnitSchedule();
                     Intrinsics.checkNotNull(schedule);
                     // unitSchedule must parse as a number, or Double.parseDouble throws
                     // NumberFormatException.
                     if (!(refillsLeftValue <= Double.parseDouble(schedule))) {
                        break label89;
                     }
                  }

                  // Runs in a fresh scope on Dispatchers.Default, not tied to any lifecycle, so
                  // the receiver returns without waiting for it.
                  CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, null, new CoroutineTaskLambda2(this, notification, null, 13), 3);
               }
            }
         }
      }

      Intrinsics.checkNotNull(notification);
      Integer notificationMedChestID = notification.getMedicineChestId();
      Intrinsics.checkNotNull(notificationMedChestID);
      int medicineChestId = notificationMedChestID.intValue();
      int takenFlag;
      // The flag is 1 for taken and 0 for Skip, following the same comparison used for the
      // analytics event.
      if (!StringUtils2.equals(action, "Skip", true)) {
         takenFlag = 1;
      } else {
         takenFlag = 0;
      }

      String unitSchedule = notification.getUnitSchedule();
      Intrinsics.checkNotNull(unitSchedule);
      // The flag is 1 when the chest id is null or 0. Because the id was already checked non-null
      // above, in practice only an id of 0 sets it.
      int chestIdMissing;
      if (notification.getMedicineChestId() != null) {
         Integer chestId = notification.getMedicineChestId();
         if (chestId == null || chestId.intValue() != 0) {
            chestIdMissing = 0;
         } else {
            chestIdMissing = 1;
         }
      } else {
         chestIdMissing = 1;
      }

      String logDate = CommonUtils.formatDayMonthYear(Calendar.getInstance());
      MCUpdateStatusRequest request = new MCUpdateStatusRequest(medicineChestId, takenFlag, time, unitSchedule, chestIdMissing, logDate);
      // The second coroutine receives both the request and the raw action string, also on
      // Dispatchers.Default in an unscoped CoroutineScope.
      CoroutineLauncher.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getDefault()), null, null, new CoroutineTaskContinuation(this, request, action, null, 4), 3);
      // From Android 12 (API 31), apps can no longer send CLOSE_SYSTEM_DIALOGS, so the broadcast
      // is limited to older versions.
      if (Build.VERSION.SDK_INT < 31) {
         context.sendBroadcast(new Intent("android.intent.action.CLOSE_SYSTEM_DIALOGS"));
      }

      NotificationHelper canceller = NotificationHelper.getInstance(context);
      // A missing "NotificationID" yields -1; the cancel call passes a null tag, so it matches
      // notifications posted with that id and no tag.
      int id = extras.getInt("NotificationID", -1);
      canceller.getManager().cancel((String)null, id);
   }
}
