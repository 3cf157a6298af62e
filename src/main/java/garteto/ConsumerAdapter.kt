package garteto

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.response.Datum
import java.util.Locale

/**
 * The rows of the consumer sheet: one per profile, named by its first consumer; the picked one is
 * marked selected. A tap hands the row's position to communicator.
 */
class ConsumerAdapter(consumers: List<Datum>?) : RecyclerView.Adapter<ConsumerAdapter.Holder>() {

    private val consumers: List<Datum> = consumers ?: emptyList()

    var communicator: ConsumersCommunicator? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        // The row layout names its views by data-binding tag only.
        val name: TextView = view.findViewWithTag("binding_2")
        val addUser: View = view.findViewWithTag("binding_3")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bottom_sheet_dialog_consumers_item, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int = consumers.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val datum = consumers[position]
        val name = DrugRequestMapper.getDisplayName(datum) ?: ""
        holder.name.text = name.lowercase(Locale.ROOT).split(" ")
            .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase(Locale.ROOT) } }
        holder.addUser.visibility = View.GONE
        holder.itemView.isSelected = ConsumerSelection.isSelected(datum)
        holder.itemView.setOnClickListener {
            communicator?.onSelection(holder.bindingAdapterPosition)
        }
    }
}
