package garteto

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.activity.compose.LocalActivity
import androidx.navigation.NavBackStackEntry
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

/**
 * Body of the launcher's login-submit dialog destination (route login-submit/{userName}, the
 * password on the navigation controller; variant 1): it runs the sign-in once and, while it runs,
 * shows a progress indicator. A second factor goes to the MFA route, a state token (temporary
 * password) to change-password, a session to home; an error goes back to the login screen with
 * the error message.
 */
class GraphContent(
    @JvmField val navController: NavigationController,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {

    /** Called as a dialog destination: back stack entry, composer and changed flags. */
    override fun invoke(entry: Any?, composer: Any?, changed: Any?): Any? {
        val backStackEntry = entry as NavBackStackEntry
        val content: @Composable () -> Unit = { LoginSubmitContent(navController, backStackEntry) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
        return Unit
    }
}

@Composable
fun LoginSubmitContent(navController: NavigationController, backStackEntry: NavBackStackEntry) {
    // A dialog destination's context wraps the activity.
    val activity = LocalActivity.current as LaunchComposeActivity
    // The route arguments arrive decoded.
    val userName = backStackEntry.arguments?.getString("userName") ?: ""
    // The password is not in the route: navigateToLoginSubmit keeps it on the navigation controller.
    val password = navController.password ?: ""
    val viewModel = remember(activity) { activity.getViewModel<LoginViewModel>() }
    val state by viewModel.loginState.collectAsState()

    LaunchedEffect(userName, password) {
        // The sign-in button always counts as a sign-in click; saving the credentials follows the
        // remember-me setting of the login screen.
        val saveCredentials = CoroutineLauncher.preferences().getBoolean("is_remember_me_enabled", false)
        viewModel.login(userName, password, true, saveCredentials)
    }

    LaunchedEffect(state) {
        when (val current = state) {
            is AddressSuccessEvent -> {
                when (val event = current.data) {
                    is MfaEvent -> NavigationQuintFunction(0, navController).apply(
                        event.mfaResponse, event.saveCredentials, event.rememberMe, event.userName, event.password
                    )
                    is OktaStateTokenEvent -> {
                        val href = URLEncoder.encode(event.href, StandardCharsets.UTF_8.toString())
                        val name = URLEncoder.encode(event.userName, StandardCharsets.UTF_8.toString())
                        val token = URLEncoder.encode(event.stateToken, StandardCharsets.UTF_8.toString())
                        navController.popBackStack()
                        navController.navigate("change-password/$href/$name/$token")
                    }
                    SignInCompleteEvent -> {
                        navController.popBackStack()
                        navController.navigate("home")
                    }
                }
            }
            is AddressErrorEvent -> {
                navController.popBackStack()
                val status = (current.data as ResponseStatusKtor).status2
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                (DialogUtils.instance as DialogUtils).showAlertDialog(message = status.toErrorMessage(activity))
            }
            else -> {}
        }
    }

    Box {
        CircularProgressIndicator()
    }
}
