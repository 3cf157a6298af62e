/*
 * Works out whether the app may order prescriptions and stores the answer in the application's
 * canOrderPrescriptions. It proceeds only when the session isMid and refillPrescription is not 1.
 * It then loads registered patient info in an async child and sets the flag from canOrderStatus.
 * Every early return leaves the flag unchanged.
 */
package garteto

import com.ixrilix.IxriLix
import com.ixrilix.modules.checkoutvalidation.models.RegisteredPatientBasicInfo
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope

class HomeOrderEligibilityCheck(private val activity: HomeActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.getSessionState().isMid()) {
            return
        }
        // initialises the lazily created config
        activity.configLazy.value
        val refillPrescription =
            (ConfigStore.instance.current() as ConfigStateHolder).getConfig().refillPrescription
        // A null refillPrescription, or any value other than 1, lets the check continue.
        if (refillPrescription != null && refillPrescription == 1) {
            return
        }
        val request = CoroutineLauncher.async(scope, null, RegisteredPatientInfoLoader(activity, null, 0), 3)
        // A failed response returns without touching canOrderPrescriptions, so it keeps its
        // previous value.
        if (!(request.awaitResult() as ResponseResult).isSuccess) {
            return
        }
        val app: IxriLix = AppContext.getApplication()
        val patientInfo = (request.awaitValue() as ResponseResult).data as RegisteredPatientBasicInfo
        var canOrder = false
        val data = patientInfo.data
        if (data != null) {
            val canOrderStatus = data.canOrderStatus
            // Only a status of exactly 1 grants ordering; null, 0 or 2 store false.
            if (canOrderStatus != null && canOrderStatus == 1) {
                canOrder = true
            }
        }
        app.canOrderPrescriptions = canOrder
    }
}
