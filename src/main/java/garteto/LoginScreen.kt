/*
 * Keeps the whole sign-in form in four local states and reaches the outside only through the
 * callbacks, so signing in, storing the remember-me choice and navigating are all the caller's
 * work. The user name and remember-me survive activity recreation through rememberSaveable; the
 * password and the error flag do not. The button is the one gate: it reads both fields, and
 * onSignIn sees them only when neither is blank.
 */
package garteto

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.ixrilix.cpp.R

/**
 * The sign-in screen: banner, logo, user name (with the fingerprint icon when fingerprint sign-in
 * is on) and password fields, remember-me, sign-in button, forgot password, register and terms of
 * use links, footer banner. Sign-in with a blank field marks the fields instead of signing in.
 */
@Composable
fun LoginScreen(
    initialUserName: String,
    initialRememberMe: Boolean,
    fingerprintEnabled: Boolean,
    onSignIn: (String, String) -> Unit,
    onFingerprintSignIn: () -> Unit,
    onRememberMeChange: (Boolean) -> Unit,
    onForgotPassword: () -> Unit,
    onRegister: () -> Unit,
    onTermsOfUse: () -> Unit
) {
    // The user name starts from the caller's value; the password always starts empty.
    var userName by rememberSaveable { mutableStateOf(initialUserName) }
    // Plain remember keeps the password out of saved instance state, so after a rotation the field
    // is empty again while the user name stays.
    var password by remember { mutableStateOf("") }
    // The initial values are read only when the state is first created, so a later
    // initialRememberMe or initialUserName from the caller does not reset the form.
    var rememberMe by rememberSaveable { mutableStateOf(initialRememberMe) }
    // Set only by the sign-in button and cleared by any edit of either field, so the error marking
    // lasts until the next keystroke.
    var showError by remember { mutableStateOf(false) }

    Box(modifier = Modifier.fillMaxSize()) {
        // The column scrolls so that the fields and links below the 279 dp banner stay reachable
        // on short screens.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Crop fills the full width at a fixed height, cutting the image's edges when its
            // shape differs from the slot.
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
                    // The field is marked only when the button has set showError and this field is
                    // blank: user name "  " with password "x" marks the user name alone.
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
                    // Read on every composition, so the caller can show or hide the icon without
                    // resetting the typed values.
                    if (fingerprintEnabled) {
                        // Calls onFingerprintSignIn with nothing from the form; the typed user
                        // name and password are neither checked nor passed.
                        IconButton(onClick = { onFingerprintSignIn() }) {
                            Image(
                                painter = painterResource(R.drawable.ic_touch_fingerprint),
                                contentDescription = stringResource(R.string.sign_in)
                            )
                        }
                    }
                }
                // PasswordVisualTransformation masks only what is drawn; password holds the plain
                // text that onSignIn receives.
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
                    // Each toggle is reported at once through onRememberMeChange, whether or not
                    // the user then signs in.
                    Checkbox(checked = rememberMe, onCheckedChange = {
                        rememberMe = it
                        onRememberMeChange(it)
                    })
                    TextButton(onClick = { onForgotPassword() }) {
                        Text(text = stringResource(R.string.login_forgot_password))
                    }
                }
                // isBlank treats whitespace-only text as blank, but the text is not trimmed: " a "
                // passes and reaches onSignIn with its spaces.
                Button(
                    onClick = {
                        // Both fields are needed; a blank one is marked instead of signing in.
                        if (userName.isBlank() || password.isBlank()) {
                            showError = true
                        } else {
                            // Each tap with both fields filled calls onSignIn again; the button
                            // and the fields stay enabled afterwards.
                            onSignIn(userName, password)
                        }
                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    Text(text = stringResource(R.string.text_sign_in))
                }
                TextButton(onClick = { onRegister() }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = stringResource(R.string.login_register_now_text))
                }
                TextButton(onClick = { onTermsOfUse() }, modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    Text(text = stringResource(R.string.terms_of_use))
                }
            }
            // FillWidth scales the footer to the screen width and lets its height follow the
            // image's aspect ratio.
            Image(
                painter = painterResource(R.drawable.login_banner_footer),
                contentDescription = "Login Footer",
                modifier = Modifier.fillMaxWidth(),
                contentScale = ContentScale.FillWidth
            )
        }
    }
}
