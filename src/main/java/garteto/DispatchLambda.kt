package garteto

import android.view.View
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.modules.priorauth.models.PrescriberFindResponseModel

/**
 * A one-argument callback picked by kind, over the three values its creator holds. Kind 14 is
 * the medicine chest list observer (observeAdapter: the no-record text, the screen's callback,
 * the adapter): it hands the list to the adapter, shows the no-record text while the list is
 * empty, then tells the callback (the list and whether it has rows). Kind 21 is the prior auth
 * prescriber list's content.
 */
class DispatchLambda(
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : (Any?) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        when (kind) {
            14 -> {
                val list = value as? List<*>
                val adapter = third as MedicineChestAdapter
                adapter.setItems(list)
                adapter.notifyDataSetChanged()
                (first as IxriLixTextView).visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                (second as Function2<Any?, Any?, Any?>).invoke(list, !list.isNullOrEmpty())
            }
            21 -> {
                // The prescriber list's rows (PrescriberFormKt.showPrescriberList: the prescribers,
                // the chosen row's key, the choice handler): one row per prescriber, in list order.
                val prescribers = first as List<PrescriberFindResponseModel.PrescriberData.PrescriberInfoDataModel>
                val selected = second as MutableState<String>
                val onSelect = third as Function2<Any?, Any?, Any?>
                (value as LazyListScope).items(prescribers.size) { index ->
                    prescriberRow(prescribers[index], index, selected, onSelect)
                }
            }
        }
    }
}
