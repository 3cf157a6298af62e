package garteto

import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.cpp.R

/**
 * Body of the launcher's "login" destination: the sign-in screen (banner, logo, user name and
 * password fields, remember-me, sign-in button, forgot password, register and terms of use links,
 * footer banner).
 *
 * extras are the launcher's intent extras, handed once to onLaunchExtras (logout message,
 * session-timeout notice, registration jump). onSignIn takes the user name and password,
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
        val content: @Composable () -> Unit = { LoginScreen(this) }
        @Suppress("UNCHECKED_CAST")
        (content as Function2<Composer, Int, Unit>).invoke(composer as Composer, 0)
        return Unit
    }
}

@Composable
fun LoginScreen(destination: LoginDestination) {
    val activity = LocalContext.current as LaunchComposeActivity
    val navController = destination.navController
    val preferences = remember { CoroutineLauncher.preferences() }
    val accountStore = remember(activity) { activity.viewModelLazy.value }
    var rememberMe by rememberSaveable { mutableStateOf(preferences.getBoolean("is_remember_me_enabled", false)) }
    // The user name is filled in from the last sign-in only while remember-me is on.
    var userName by rememberSaveable { mutableStateOf(if (rememberMe) accountStore.getUserName() ?: "" else "") }
    var password by remember { mutableStateOf("") }
    var showError by remember { mutableStateOf(false) }
    val fingerprintEnabled = remember(accountStore) { accountStore.isFingerPrintEnabled() }

    LaunchedEffect(Unit) {
        destination.onLaunchExtras.invoke(destination.extras)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.login_banner_header),
                contentDescription = "Banner Header",
                modifier = Modifier.fillMaxWidth().height(279.dp),
                contentScale = ContentScale.Crop
            )
            Image(
                painter = painterResource(R.drawable.ixrilix_logo),
                contentDescription = "",
                modifier = Modifier.padding(vertical = 20.dp).size(124.dp, 35.dp),
                contentScale = ContentScale.Fit
            )
            Text(text = stringResource(R.string.text_login))
            Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    OutlinedTextField(
                        value = userName,
                        onValueChange = {
                            userName = it
                            showError = false
                        },
                        label = { Text(stringResource(R.string.username)) },
                        isError = showError && userName.isBlank(),
                        singleLine = true,
                        modifier = Modifier.weight(1f)
                    )
                    if (fingerprintEnabled) {
                        IconButton(onClick = { destination.onFingerprintSignIn.invoke() }) {
                            Image(
                                painter = painterResource(R.drawable.ic_touch_fingerprint),
                                contentDescription = stringResource(R.string.sign_in)
                            )
                        }
                    }
                }
                OutlinedTextField(
                    value = password,
                    onValueChange = {
                        password = it
                        showError = false
                    },
                    label = { Text(stringResource(R.string.password)) },
                    isError = showError && password.isBlank(),
                    singleLine = true,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
                    modifier = Modifier.fillMaxWidth()
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Checkbox(checked = rememberMe, onCheckedChange = {
                        rememberMe = it
                        destination.onRememberMeChange.invoke(it)
                    })
                    TextButton(onClick = { navController.navigate("forgot-password") }) {
                        Text(text = stringResource(R.string.login_forgot_password))
                    }
                }
                Button(
                    onClick = {
                        // Both fields are needed; a blank one is marked instead of signing in.
                        if (userName.isBlank() || password.isBlank()) {
                            showError = true
                        } else {
                            destination.onSignIn.invoke(userName, password)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    Text(text = stringResource(R.string.text_sign_in))
                }
                TextButton(onClick = { navController.navigate("register") }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = stringResource(R.string.login_register_now_text))
                }
                TextButton(onClick = { navController.navigate("terms-of-use") }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = stringResource(R.string.terms_of_use))
                }
            }
            Image(
                painter = painterResource(R.drawable.login_banner_footer),
                contentDescription = "",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
