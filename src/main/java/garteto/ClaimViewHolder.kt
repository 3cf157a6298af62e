package garteto

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R

/**
 * A claim row of the claim history list (claim_history_list_item): the drug, the date of service,
 * and the row that opens the claim.
 */
class ClaimViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById<TextView>(R.id.tv_drug_name)!!
    val dateView: TextView = view.findViewById<TextView>(R.id.date)!!
    val itemLayout: View = view.findViewById<View>(R.id.item_layout) ?: view
}
