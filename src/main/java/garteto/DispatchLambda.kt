package garteto

import android.view.View
import com.ixrilix.common.component.IxriLixTextView

/**
 * A one-argument callback picked by kind, over the three values its creator holds. Kind 14 is
 * the medicine chest list observer (observeAdapter: the no-record text, the screen's callback,
 * the adapter): it hands the list to the adapter, shows the no-record text while the list is
 * empty, then tells the callback (the list and whether it has rows).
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
        }
    }
}
