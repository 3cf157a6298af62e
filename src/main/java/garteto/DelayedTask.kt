package garteto

import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.medicalinfo.widget.MedicalInfoSearchWidget
import java.util.TimerTask
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The app's timer tasks. Kind 2 (the only kind created; FieldTextWatcher schedules it 700 ms after
 * the last change of the medical info search widget's input): the suggestion search for the typed
 * text through the widget's view model. Allergies go to its success state and conditions to its
 * dismiss state (the widget's collectors, MedicalInfoSearchCollectorAction 0 and 1): loading, then
 * the reply as a success or an error. A widget without a view model searches nothing.
 */
class DelayedTask(
    private val target: Any?,
    private val argument: Any?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : TimerTask() {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val widget = target as MedicalInfoSearchWidget
        val viewModel = widget.viewModel ?: return
        val query = argument.toString()
        val allergy = widget.isMedicalAllergy()
        val state = (if (allergy) viewModel.success else viewModel.dismiss) as MutableStateFlow<Any?>
        viewModel.viewModelScope.launch {
            state.value = Failure()
            val result = (if (allergy) fetchSuspendLambda2(viewModel, query)
                else fetchSuspendLambda2Variant(viewModel, query)) as ResponseResult
            state.value = if (result.isSuccess) AddressSuccessEvent(result.response) else AddressErrorEvent(result.response)
        }
    }
}
