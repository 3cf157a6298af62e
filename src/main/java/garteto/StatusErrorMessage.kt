package garteto

import android.content.Context
import com.ixrilix.common.network.models.Status
import com.ixrilix.cpp.R

/** The message a failed call's status carries, or the app's default error text when it has none. */
fun Status?.toErrorMessage(context: Context): String {
    val message = this?.message
    return if (message.isNullOrBlank()) context.getString(R.string.default_error_message) else message
}
