/*
 * Runs prescription work for a fragment and a pharmacy-selection request. loadPrescriptionState
 * first awaits LoadPharmacyCoroutine on DispatcherHolder's dispatcher. Then, when the PRESCRIPTION
 * flag is on and the prescription list is non-empty, it uses the PRESCRIPTION_VISIT_COUNT
 * preference to choose between opening the rate-me screen and raising the count.
 * refreshPrescriptions delegates to processPrescriptions and ignores its remember argument.
 */
package garteto

import android.content.Intent

import com.ixrilix.common.activities.RateMeActivity
import com.ixrilix.modules.pharmacylocator.model.SetMyPharmacyRequestModel

suspend fun PrescriptionFragment.loadPrescriptionState(list: List<*>, remember: Boolean) {
    CoroutineLauncher.withContext(DispatcherHolder.dispatcher, LoadPharmacyCoroutine(list, null, this, remember))

    if (FeatureFlagsHolder.getInstance().isEnabled("PRESCRIPTION")) {
        val prescriptions = (getViewModel().sessionHolder as PrescriptionListState).getPrescriptions()
        if (prescriptions != null && !prescriptions.isEmpty()) {
            // Example: counts 0 and 1 are raised to 1 and 2. At 2, the rate-me screen opens only
            // if shouldShowRateMe(3) agrees, and otherwise nothing changes. Counts above 2 are
            // never touched.
            if (CoroutineLauncher.preferences().getInt("PRESCRIPTION_VISIT_COUNT", 0) == 2 &&
                SavingsDataHolder.shouldShowRateMe(3)
            ) {
                startActivity(Intent(context, RateMeActivity::class.java))
            } else if (CoroutineLauncher.preferences().getInt("PRESCRIPTION_VISIT_COUNT", 0) < 2) {
                CoroutineLauncher.preferencesEditor().putInt(
                    "PRESCRIPTION_VISIT_COUNT",
                    CoroutineLauncher.preferences().getInt("PRESCRIPTION_VISIT_COUNT", 0) + 1
                ).apply()
            }
        }
    }
}

suspend fun PrescriptionFragment.refreshPrescriptions(list: List<*>, remember: Boolean): Boolean {
    return PrescriptionFragment.processPrescriptions(this, list)
}

/**
 * remember true sends "0" and false sends "1"; location must also be a LocalRepository or the cast
 * throws.
 */
suspend fun updatePharmacy(location: LocationState, model: SetMyPharmacyRequestModel, remember: Boolean): Any? {
    // Only the second field changes; the others keep the model's values
    return (location as LocalRepository).service.setMyPharmacy(
        model.copy(model.component1(), if (remember) "0" else "1", model.component3())
    )
}
