package garteto

import com.ixrilix.modules.medicalinfo.api.MedicalInfoSuggestionResponse
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows one state of the medical info search widget's suggestion request (kind 0 allergies, 1
 * conditions; the widget's own allergy flag picks the texts): a reply lists its suggestions, an
 * error shows the widget's single message row, and a running request (or no state yet) leaves the
 * dropdown as it is.
 */
class MedicalInfoSearchCollectorAction(
    val widget: MedicalInfoSearchWidget,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (value) {
            is AddressSuccessEvent ->
                MedicalInfoSearchWidget.showSearchResults(widget, value.data as MedicalInfoSuggestionResponse?)
            is AddressErrorEvent -> MedicalInfoSearchWidget.showSearchResults(widget, null)
            else -> Unit
        }
    }
}
