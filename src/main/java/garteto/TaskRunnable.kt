package garteto

import android.text.Editable
import android.view.View
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * A small task whose work is selected by [kind] and applied to [target] and [argument]. Kinds that
 * were renamed library internals live in TaskRunnableLibraryCopies, out of the build; kinds nothing
 * creates in TaskRunnableUncreated.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    /**
     * Each kind casts target and argument to its own types. A mismatched pair throws
     * ClassCastException, and a null passed where `!!` follows throws NullPointerException.
     */
    override fun run() {
        when (kind) {
            20 -> {
                val target = target as RequestPrescriptionScreen
                val argument = argument as Editable?
                (target.rootBinding as PrescriptionFormBinding).resultsContainer.visibility = View.GONE
                (target.rootBinding as PrescriptionFormBinding).loadingIndicator.visibility = View.VISIBLE

                val vm = target.getViewModel()
                val query = argument!!.toString()
                vm.viewModelScope.launch(block = PrescriptionSearchTask(vm, query, null, 20))
            }
            else -> throw IllegalStateException("no body for kind $kind")
        }
    }
}
