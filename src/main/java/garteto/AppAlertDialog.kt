@file:JvmName("AppAlertDialogKt")

package garteto

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The app's alert dialog for its Compose screens (the prior authorization dialogs): shown while
 * [visible], a title, an optional message, a confirm button that calls [onConfirmButtonClick] and,
 * when [dismissButtonText] is given, a dismiss button; dismissing calls [onDismissRequest].
 * [containerColor] is a packed Color; 0 keeps the theme's colour.
 */
@Composable
fun alertDialog(
    title: String,
    message: String? = null,
    visible: Boolean,
    confirmButtonText: String? = null,
    onConfirmButtonClick: () -> Any?,
    dismissButtonText: String? = null,
    modifier: Modifier? = null,
    onDismissRequest: () -> Any?,
    containerColor: Long = 0L
) {
    if (!visible) {
        return
    }
    val dismissButton: (@Composable () -> Unit)? = if (dismissButtonText != null) {
        { TextButton(onClick = { onDismissRequest() }) { Text(text = dismissButtonText) } }
    } else {
        null
    }
    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = {
            TextButton(onClick = { onConfirmButtonClick() }) { Text(text = confirmButtonText ?: "OK") }
        },
        modifier = modifier ?: Modifier,
        dismissButton = dismissButton,
        title = { Text(text = title) },
        text = if (message != null) {
            { Text(text = message) }
        } else {
            null
        },
        containerColor = if (containerColor != 0L) Color(containerColor.toULong()) else androidx.compose.material3.AlertDialogDefaults.containerColor
    )
}
