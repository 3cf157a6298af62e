package garteto

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import kotlinx.coroutines.CoroutineScope

/**
 * The pharmacy locator's results list (the horizontal list under the map and the vertical list):
 * one pharmacy_locator_list_item row per located pharmacy. A tap on a row hands its result and
 * position to itemClickListener (the locator's selection); without a listener a tap does nothing.
 * The filter bundle, repository and scope are the locator's own, kept for the rows.
 */
class Callback(
    private val results: ArrayList<PharmacyLocateResult>?,
    private val fragment: PharmacyLocatorFragment,
    private val params: Bundle?,
    private val locationState: LocationState,
    private val scope: CoroutineScope
) : RecyclerView.Adapter<CompactItemViewHolder>() {

    var itemClickListener: PharmacyResultListener? = null

    // A transfer search: the locator's selection hands the pharmacy back instead of opening its
    // details.
    var isTransferSearch: Boolean = false

    // Compact rows hide the arrow and address (CompactItemViewHolder); the locator sets none.
    @JvmField var compact: Boolean = false

    override fun getItemCount(): Int = results?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompactItemViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.pharmacy_locator_list_item, parent, false)
        return CompactItemViewHolder(this, PharmacyLocateViewHolderImpl(null, root))
    }

    override fun onBindViewHolder(holder: CompactItemViewHolder, position: Int) {
        val result = results?.get(position)
        holder.binding.bindResult(result)
        holder.binding.executePendingBindings()
        holder.binding.root.setOnClickListener {
            itemClickListener?.onLocateResult(result, holder.bindingAdapterPosition)
        }
    }
}
