/*
 * Runs one of three profile actions as a coroutine body, chosen by index. Index 0 fetches the
 * profile through the repository's apiService. Index 1 sends a UserLoggedOut event and returns
 * Unit. Any other index posts an alerts update for Shipping_Address.
 */
package garteto

import com.ixrilix.modules.alertsnotification.models.UpdateAlertsRequest
import com.ixrilix.modules.useraccount.models.response.Datum

class ProfileUpdateSuspendFunction(val viewModel: ProfileViewModel, val index: Int) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (this.index) {
            0 -> {
                val repository = viewModel.repository
                return (repository as ProfileRepositoryImpl).apiService.getProfile()
            }
            1 -> {
                viewModel.uiEvents.b(UserLoggedOut("No profile found"))
                return Unit
            }
            else -> {
                val repository = viewModel.repository
                // With no stored user, the request carries a null user id.
                val datum: Datum? = (viewModel.userAccountStore as UserAccountStore).getStoredUser()
                val request = UpdateAlertsRequest(
                    if (datum != null) DrugPriceUtils.getUserId(datum) else null,
                    "Shipping_Address",
                    null
                )
                return (repository as ProfileRepositoryImpl).apiService.updateAlerts(request)
            }
        }
    }
}
