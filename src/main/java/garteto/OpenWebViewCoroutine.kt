package garteto

import android.content.Intent
import com.ixrilix.modules.login.views.activities.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Opens a web content page once the web content headers are stored: the login screen's terms link
 * launches it when SavingsDataHolder holds none yet. The headers load as the startup view model
 * loads them (StartupDataLoader's web content phase), then the page opens.
 */
class OpenWebViewCoroutine(
    private val activity: LoginActivity,
    private val intent: Intent,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    constructor(activity: LoginActivity, intent: Intent, completion: Continuation<*>?, kind: Int) : this(activity, intent, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        val startupViewModel = KoinResolver.resolveViewModel(
            StartupViewModel::class, activity.viewModelStore,
            activity.defaultViewModelCreationExtras, null, CoroutineUtils.scopeOf(activity), null
        ) as StartupViewModel
        StartupDataLoader(startupViewModel, 2)(scope)
        activity.startActivity(intent)
    }
}
