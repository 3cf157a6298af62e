package garteto

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Body of the launcher's "startup" destination: the splash (logo) while the
 * forced-update check runs. A version that must update gets a dialog that opens the store
 * listing and then finishes the launcher (onFinish); otherwise the login screen follows, with
 * startup taken off the back stack.
 */
class StartupContent(
    @JvmField val navController: NavigationController,
    @JvmField val onFinish: Function0<*>
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /** Called as a composable destination: scope, back stack entry, composer and changed flags. */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { StartupDestinationContent(this) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
        return Unit
    }
}

@Composable
fun StartupDestinationContent(destination: StartupContent) {
    val context = LocalContext.current
    val updateViewModel: ForceUpdateViewModel = viewModel()
    val state by updateViewModel.updateState.collectAsState()

    StartupScreen(updateState = state, onUpdate = {
        // Opens the store listing, then finishes the launcher.
        context.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
        destination.onFinish.invoke()
    })

    if (state is UpToDate) {
        LaunchedEffect(state) {
            // The web content headers (the terms of use link's page) load as the start's web content
            // phase, so a first run before any sign-in has them.
            val startup = (context as ComponentActivity).getViewModel<StartupViewModel>()
            startup.viewModelScope.launch { StartupDataLoader(startup, 2)(this) }
            // Every start signs in again (the sign-in passes MFA before home).
            destination.navController.navigate("login") {
                popUpTo("LaunchGraph") { inclusive = true }
            }
        }
    }
}
