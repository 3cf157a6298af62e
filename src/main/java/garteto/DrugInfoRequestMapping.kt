package garteto

import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import java.util.TimeZone

/**
 * The add/update request for a drug already in the medicine chest: its schedule and reminders as
 * stored, for the signed-in member (as AddDrugRequestBuilder fills it) in the device's time zone.
 */
fun MCDrugInfoData.toAddDrugRequest(): MCAddDrugRequest =
    MCAddDrugRequest(
        userDrugId = userDrugId?.toString().orEmpty(),
        masterPersonId = DrugPriceUtils.toMasterPersonId(KoinHolder.getKoin().get<UserAccountStore>().getStoredUser()),
        drugIndicator = drugIndicator.orEmpty(),
        drugName = drugName,
        gcn = gcn,
        frequency = frequency,
        dayUsage = dayUsage,
        cycleDays = cycleDays,
        cycleType = cycleType.orEmpty(),
        specificDays = specificDays.orEmpty(),
        timeSchdule = timeSchdule.orEmpty(),
        unitsSchdeule = unitsSchdeule.orEmpty(),
        pillReminderActive = pillReminderActive,
        pillReminderTime = pillReminderTime.orEmpty(),
        refillReminderActive = refillReminderActive,
        refillLeft = refillLeft ?: 0.0,
        refillReminderCount = refillReminderCount,
        isActive = isActive,
        userDrugName = userDrugName,
        form = form,
        strength = strength,
        timeZone = TimeZone.getDefault().id,
        startDate = startDate.orEmpty(),
    )
