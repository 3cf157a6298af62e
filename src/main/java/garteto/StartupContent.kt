package garteto

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.viewmodel.compose.viewModel
import com.ixrilix.cpp.R

/**
 * Body of the launcher's "startup" destination: the splash (logo and progress) while the
 * forced-update check runs. A version that must update gets a dialog that opens the store
 * listing and then finishes the launcher (onFinish); otherwise a signed-in session goes on to
 * home and anything else to the login screen, with startup taken off the back stack.
 */
class StartupContent(
    @JvmField val navController: NavigationController,
    @JvmField val onFinish: Function0<*>
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /** Called as a composable destination: scope, back stack entry, composer and changed flags. */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { StartupScreen(this) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
        return Unit
    }
}

@Composable
fun StartupScreen(destination: StartupContent) {
    val context = LocalContext.current
    val updateViewModel: ForceUpdateViewModel = viewModel()
    val state by updateViewModel.updateState.collectAsState()

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(R.drawable.ic_ixrilix_logo),
            contentDescription = "",
            modifier = Modifier.size(124.dp, 35.dp),
            contentScale = ContentScale.Fit
        )
        CircularProgressIndicator(modifier = Modifier.padding(top = 24.dp))
    }

    when (val current = state) {
        is UpdateAvailable -> {
            AlertDialog(
                onDismissRequest = {},
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                text = { Text(text = stringResource(R.string.new_version_info, current.version ?: "")) },
                confirmButton = {
                    TextButton(onClick = {
                        context.startActivity(Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)))
                        destination.onFinish.invoke()
                    }) {
                        Text(text = stringResource(R.string.update))
                    }
                }
            )
        }
        is UpToDate -> {
            LaunchedEffect(current) {
                // A session left signed in goes straight on; is_login is cleared on logout.
                val signedIn = CoroutineLauncher.preferences().getBoolean("is_login", false)
                destination.navController.navigate(if (signedIn) "home" else "login") {
                    popUpTo("LaunchGraph") { inclusive = true }
                }
            }
        }
        else -> {}
    }
}
