package garteto

import android.app.Activity
import android.content.Intent
import com.ixrilix.cpp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * The drug suggestion screen's collectors, launched in its view lifecycle scope on each onStart:
 * every answer of the suggestion search (null when the call failed) goes to
 * onSuggestionsReceived, and the price search of a picked drug (DrugSearchItemClickListener's
 * launchPriceRequest) ends the screen with RESULT_OK and the drug's "ndc" once it is priced (the
 * price answer stays on the application, where DrugAttributesFragment reads it), or tells the
 * member the drug has no information. kind 1 is the one its callers pass; completion is the
 * continuation slot the launch site fills with null.
 */
class SuggestionObserver(
    private val fragment: DrugSuggestionFragment,
    private val completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        when (kind) {
            1 -> {
                coroutineScope.launch { fragment.suggestionViewModel.requestEventsFlow.collect(::onPriceEvent) }
                fragment.suggestionViewModel.suggestions.collect { response ->
                    fragment.onSuggestionsReceived(response)
                }
            }
        }
    }

    private fun onPriceEvent(value: Any?) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        when (value as DialogState?) {
            is LoadingEvent -> DialogUtils.showProgress(dialogUtils, "drug-search", null, null, false, 1015)
            is AddressSuccessEvent -> {
                DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                val activity = fragment.activity ?: return
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("ndc", fragment.suggestionViewModel.getDrugRequestModel()?.ndcCode))
                activity.finish()
            }
            is AddressErrorEvent -> {
                DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                CommonUtils.showToast(0, "Drug information is not available for this drug, Please try again after sometime!")
            }
            else -> Unit
        }
    }
}
