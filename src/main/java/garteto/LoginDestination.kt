package garteto

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.ixrilix.LaunchComposeActivity

/**
 * Body of the launcher's "login" destination: the sign-in screen (banner, logo, user name and
 * password fields, remember-me, sign-in button, forgot password, register and terms of use links,
 * footer banner).
 *
 * extras are the launcher's intent extras, handed once to onLaunchExtras (session-timeout
 * notice, registration jump). onSignIn takes the user name and password,
 * onFingerprintSignIn opens the fingerprint prompt, onRememberMeChange stores the remember-me
 * choice. Forgot password, register and terms of use are destinations of the same graph.
 */
class LoginDestination(
    @JvmField val extras: Bundle?,
    @JvmField val navController: NavigationController,
    @JvmField val onFingerprintSignIn: Function0<*>,
    @JvmField val onSignIn: Function2<Any?, Any?, *>,
    @JvmField val onRememberMeChange: Function1<Any?, *>,
    @JvmField val onLaunchExtras: Function1<Any?, *>
) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /** Called as a composable destination: scope, back stack entry, composer and changed flags. */
    override fun invoke(scope: Any?, entry: Any?, composer: Any?, changed: Any?): Any? {
        val content: @Composable () -> Unit = { LoginDestinationContent(this) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
        return Unit
    }
}

@Composable
fun LoginDestinationContent(destination: LoginDestination) {
    val activity = LocalContext.current as LaunchComposeActivity
    val navController = destination.navController
    val accountStore = remember(activity) { activity.viewModelLazy.value }
    val rememberMe = remember { CoroutineLauncher.preferences().getBoolean("is_remember_me_enabled", false) }

    LaunchedEffect(Unit) {
        destination.onLaunchExtras.invoke(destination.extras)
    }

    LoginScreen(
        // The user name is filled in from the last sign-in only while remember-me is on: the saved
        // user name (SAVED_USER_NAME), which the fingerprint sign-in uses too.
        initialUserName = if (rememberMe) accountStore.dataStoreClient.preferences.get(PreferenceKey.SAVED_USER_NAME) as String? ?: "" else "",
        initialRememberMe = rememberMe,
        fingerprintEnabled = accountStore.isFingerPrintEnabled(),
        onSignIn = { userName, password -> destination.onSignIn.invoke(userName, password) },
        onFingerprintSignIn = { destination.onFingerprintSignIn.invoke() },
        onRememberMeChange = { destination.onRememberMeChange.invoke(it) },
        onForgotPassword = { navController.navigate("forgot-password") },
        onRegister = { navController.navigate("register") },
        onTermsOfUse = { navController.navigate("terms-of-use") }
    )
}
