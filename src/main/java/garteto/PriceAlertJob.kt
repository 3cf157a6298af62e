/*
 * Loads the patient profile through an async child of the given scope and checks two flags on it.
 * If either flag is missing, one of three callbacks runs. Otherwise a verification coroutine is
 * launched with all ten remaining constructor values. A failed load ends the job without any
 * callback.
 */
package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.checkoutvalidation.models.ProfileInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PriceAlertJob(
    private val onBothMissing: AlertDialogAction,
    private val onAllergiesMissing: AlertDialogAction,
    private val onPrefsMissing: AlertDialogAction,
    private val repository: SortOptions,
    private val isLoggedIn: Boolean,
    private val userId: String,
    private val profileSource: (Int) -> Unit,
    private val onSuccess: NoCardDialogAction,
    private val onFailure: NoCardDialogAction,
    private val notifier: PaymentDueHandler,
    private val pharmacyId: Int?,
    private val drugId: Int?,
    private val settings: RequestType
) : suspend (CoroutineScope) -> Unit {
    /**
     * Makes sure the patient has both their Allergies & Notification Preferences saved; otherwise the matching callback runs
     */
    override suspend fun invoke(anchor: CoroutineScope) {
            val async = anchor.async(block = ProfileLoadTask(repository, 3))
            val status = async.await()
            if (status.isSuccess) {
                // Awaiting the completed Deferred again returns the same result and does not
                // reload the profile.
                val profileResult = async.await().response as ProfileInfo
                val hasAllergies = profileResult.data?.isHasAllergies == true
                val hasNotificationPrefs = profileResult?.data?.isHasNotificationPrefs == true
                when {
                    // The cases are checked in this order, so when both flags are false only
                    // onBothMissing runs.
                    !hasAllergies && !hasNotificationPrefs -> {
                        onBothMissing()
                        return
                    }
                    !hasAllergies -> {
                        onAllergiesMissing()
                        return
                    }
                    !hasNotificationPrefs -> {
                        onPrefsMissing()
                        return
                    }
                }
                // Launched in the repository's viewModelScope rather than anchor, so the
                // verification is not a child of this job.
                repository.viewModelScope.let { scope ->
                    scope.launch(
                        block = PatientVerificationCoroutine2(
                            settings, isLoggedIn, repository, userId, profileSource, onSuccess, onFailure, notifier, pharmacyId, drugId
                        )
                    )
                }
            }
    }
}
