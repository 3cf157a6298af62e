package garteto

import android.content.Intent
import com.ixrilix.common.activities.ConfirmationActivity
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.models.WebContentV2ResponseModel
import com.ixrilix.modules.login.views.activities.TempPwdChangeActivity
import com.ixrilix.modules.webview.DraftJSContent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Which branch runs depends on caseId, and target is cast to a different type in each branch. A
 * caseId paired with the wrong target throws ClassCastException on the first emit.
 */
/*
 * Case 1 and the progress branch (any other caseId) of WebPageHandler, moved out of it
 * unchanged. No code in the tree creates these cases, so this file stays out of the build (README's
 * list).
 */
class WebPageHandlerUncreated(private val caseId: Int, private val target: Any) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any caseId other than 0 to 3 falls through to the progress branch, which expects a
        // Number.
        when (caseId) {
            1 -> {
                val state = value as SessionData
                (target as ConsentViewModel).apply {
                    // session is assigned first, so it is already set when saveConsent runs.
                    session = state
                    saveConsent(state.data.value, ConsentType.GENERAL)
                }
            }
            else -> {
                // Any Number is converted, so Int 50 becomes 50.0f. A null or non-number value
                // throws.
                val floatValue = (value as Number).toFloat()
                (target as ProgressViewState).progress.setValue(floatValue)
            }
        }
    }
}
