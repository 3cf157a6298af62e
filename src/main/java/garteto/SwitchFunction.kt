/*
 * Acts as a single function object whose caseId picks the behaviour. Depending on the case, it
 * tests the argument for null, checks the night-mode bit of a Resources configuration, runs a
 * lambda, sets JSON parsing options, reacts to a request result, or labels a Compose semantics
 * node. Any caseId not listed is treated as an error handler.
 */
package garteto

import android.content.res.Resources
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.ixrilix.cpp.R
import kotlinx.serialization.json.JsonBuilder

/**
 * Cases that were renamed library internals live in SwitchFunctionLibraryCopies, out of the build;
 * case 18, which no code creates, in SwitchFunctionUncreated.
 */
class SwitchFunction(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(serial: Any?): Any? {
        return when(caseId){
            1-> serial == null
            4-> Unit
            6-> Unit
            // 0x30 is the night-mode mask and 32 (0x20) is the night-yes value, so the result is
            // true only when dark mode is active.
            7-> ((serial as Resources).getConfiguration().uiMode and 0x30) == 32
            15-> Unit
            20-> {
                (serial as Function0<*>).invoke()
                Unit
            }
            22-> {
                // Cases 22 to 25 and 28 configure identically: unknown keys are skipped and
                // lenient parsing is allowed.
                val tg = serial as JsonBuilder
                tg.ignoreUnknownKeys = true
                tg.isLenient = true
                Unit
            }
            23-> {
                val tg = serial as JsonBuilder
                tg.ignoreUnknownKeys = true
                tg.isLenient = true
                Unit
            }
            24-> {
                val tg = serial as JsonBuilder
                tg.ignoreUnknownKeys = true
                tg.isLenient = true
                Unit
            }
            25-> {
                val tg = serial as JsonBuilder
                tg.ignoreUnknownKeys = true
                tg.isLenient = true
                Unit
            }
            26-> onRequestResult(serial as String)
            27-> loadDrugImage(serial as SemanticsPropertyReceiver)
            28-> {
                val tg = serial as JsonBuilder
                tg.ignoreUnknownKeys = true
                tg.isLenient = true
                Unit
            }
            else ->  onError(serial as Throwable)
        }
    }
    companion object{
        private fun onError(event: Throwable): Any {
            if (DialogUtils.instance == null) DialogUtils.instance = DialogUtils()
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            // The throwable itself is ignored; only the "coroutine" progress indicator is hidden.
            dialogUtils.hideProgress("coroutine")
            return Unit
        }

        private fun onRequestResult(result: String): Any {
            // Only the exact string "SUCCESS" shows a toast; every other result stays silent.
            if (result == "SUCCESS") {
                CommonUtils.showToast(0, "Request created successfully")
            }
            return Unit
        }
        private fun loadDrugImage(evt: SemanticsPropertyReceiver): Any {
            evt.contentDescription = "Loading Drug Image"
            evt.role = Role.Image
            return Unit
        }
    }
}
