/*
 * Loads the prescription list through one of two API calls, chosen by whether the stored account
 * has a session token, and maps the response DTO into a list wrapped in a Result. A failed call
 * gives a failure, and so does a successful call whose mapped list is null or empty. Announcements
 * are read directly from the application object.
 */
package garteto

import android.app.Application
import com.ixrilix.IxriLix
import com.ixrilix.modules.prescriptions.models.network.PrescriptionListDto
import com.ixrilix.modules.prescriptions.models.network.PrescriptionRequest

internal class PrescriptionRepository2(
    val apiService: DrugPriceFetcher,
    val sessionManager: NetworkService,
    @JvmField val application: Application,
    val sessionState: Sentinel
) : PrescriptionRepository {

    suspend fun fetchPrescriptions(request: PrescriptionRequest): Result<List<*>> {
        // sessionState must be a UserAccountStore or this cast throws.
        val async = if ((sessionState as UserAccountStore).hasSessionToken()) {
            apiService.fetchPrescriptions(request)
        } else {
            apiService.fetchPrescriptions2(request)
        }

        return if (async.isSuccess) {
            val data = PrescriptionMappingKt.toPrescriptionList(async.response as PrescriptionListDto)

            // A null or empty mapped list becomes a failure that carries the call's response code
            // and the status message, or an empty string when there is none.
            data?.takeIf { it.isNotEmpty() }?.let { Result.success(it) } ?: Result.failure(
                ApiException(
                    async.responseCode,
                    async.response.status2?.message ?: ""
                )
            )
        } else {
            // Failed calls carry the status code rather than the response code, and that code may
            // be null.
            Result.failure(ApiException(async.response.status2?.code, async.response.status2?.message ?: ""))
        }
    }

    fun getAnnouncements(): List<*>? {
        // The application must be a IxriLix instance or this cast throws. The member's whole list,
        // as DashboardViewModel.storeItems keeps it (the filters keep their result in savedList).
        return (application as IxriLix).announcements
    }
}
