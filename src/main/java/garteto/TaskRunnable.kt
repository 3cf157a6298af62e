package garteto

import android.text.Editable
import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.TransferPrescriptionActivity
import kotlinx.coroutines.launch

/**
 * A small task whose work is selected by [kind] and applied to [target] and [argument]. Kinds that
 * were renamed library internals live in TaskRunnableLibraryCopies, out of the build.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Each kind casts target and argument to its own types. A mismatched pair throws
     * ClassCastException, and a null passed where `!!` follows throws NullPointerException.
     */
    override fun run() {
        when (kind) {
            7 -> {
                val target = target as SearchFragment
                val argument = argument as Editable?

                (target.binding as SearchFragmentBinding).progressBar.visibility = View.VISIBLE
                (target.binding as SearchFragmentBinding).resultsContainer.visibility = View.GONE

                // A null manager counts as typed input, so the text is used unchanged.
                val manager = target.voiceSearchManager
                val abc: String?

                if (manager != null && manager.isVoiceInput) {
                    abc = VoiceSearchManager.normalize(argument!!.toString()).toString()
                } else {
                    abc = argument!!.toString()
                }

                val viewModel = target.viewModel
                viewModel.viewModelScope.launch(block = ViewModelTask(viewModel, abc, null, 15))
            }
            20 -> {
                val target = target as RequestPrescriptionActivity
                val argument = argument as Editable?
                (target.binding as ActivityRequestPrescriptionBinding).resultsList.visibility = View.GONE
                (target.binding as ActivityRequestPrescriptionBinding).progressBar.visibility = View.VISIBLE

                val vm = target.viewModel
                val query = argument!!.toString()
                vm.viewModelScope.launch(block = PrescriptionSearchTask(vm, query, null, 20))
            }
            23 -> {
                val target = target as TransferPrescriptionActivity
                val argument = argument as Editable?
                (target.binding as ActivityTransferPrescriptionBinding).resultsList.visibility = View.GONE
                (target.binding as ActivityTransferPrescriptionBinding).progressBar.visibility = View.VISIBLE
                val vm = target.viewModel
                val query = argument!!.toString()
                vm.viewModelScope.launch(block = PrescriptionSearchTask(vm, query, null, 28))

            }
            else -> throw IllegalStateException("no body for kind $kind")
        }
    }
}
