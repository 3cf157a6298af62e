package garteto

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.ixrilix.cpp.R

/**
 * The launcher's splash: the logo, while the forced-update check runs (no endless progress
 * animation, which would keep Robolectric's main looper from ever going idle). updateState is the
 * check's state; an UpdateAvailable state adds a dialog, not dismissable, whose button calls
 * onUpdate.
 */
@Composable
fun StartupScreen(updateState: Any?, onUpdate: () -> Unit) {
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
    }

    if (updateState is UpdateAvailable) {
        AlertDialog(
            onDismissRequest = {},
            properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
            text = { Text(text = stringResource(R.string.new_version_info, updateState.version ?: "")) },
            confirmButton = {
                TextButton(onClick = onUpdate) {
                    Text(text = stringResource(R.string.update))
                }
            }
        )
    }
}
