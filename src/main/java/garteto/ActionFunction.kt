package garteto

import android.content.Intent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.platform.LocalContext
import com.ixrilix.modules.home.views.activities.HomeActivity

/** Runs one of several four-argument callbacks on [receiver], selected by [caseIndex]. Kind 0, a
 * library copy, lives in ActionFunctionLibraryCopies, out of the build. */
class ActionFunction(private val caseIndex: Int, private val receiver: Any) : (Any?, Any?, Any?, Any?) -> Any? {
    @OptIn(InternalComposeApi::class)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Each branch casts receiver and arguments to its own types, so a caller passing the wrong
        // shapes for caseIndex gets a ClassCastException.
        when (caseIndex) {
            else -> {
                // Navigation destination that opens the home screen.
                val onNavigate = receiver as Function0<*>
                // p3 is the Composer, which is used to read the current Context.
                val context = (p3 as Composer).consume(LocalContext)
                context.startActivity(Intent(context, HomeActivity::class.java))
                // The callback runs only after the home activity has been started.
                onNavigate.invoke()
                return Unit
            }
        }
    }
}
