package garteto

import com.ixrilix.modules.usersettings.models.network.DeclineAccessWithStatusOnlyRequestModel
import com.ixrilix.modules.usersettings.models.network.GrantAccessPeriodOfTimeOnlyRequestModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The request step DeclineAccessJob starts: kind 16 declines a view access request (AccessViewModel),
 * kind 27 grants one for a period (GrantAccessViewModel). Gives the HttpResponse, or null when the
 * request could not be sent.
 */
class RequestBlock(val viewModel: Any?, val model: Any?, val permissionCode: String?, val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    /** The Java form: the continuation slot (null) before the kind. */
    constructor(viewModel: Any?, model: Any?, permissionCode: String?, completion: Continuation<*>?, kind: Int) :
        this(viewModel, model, permissionCode, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? =
        when (kind) {
            16 -> ((viewModel as AccessViewModel).accessRepository as PreferencesImpl).userSettingsApi
                .declineAccessWithStatus(model as DeclineAccessWithStatusOnlyRequestModel?, permissionCode)
            27 -> ((viewModel as GrantAccessViewModel).accessRepository as PreferencesImpl).userSettingsApi
                .grantAccessPeriodOfTime(model as GrantAccessPeriodOfTimeOnlyRequestModel?, permissionCode)
            else -> throw IllegalStateException("RequestBlock kind $kind is created by no code")
        }
}
