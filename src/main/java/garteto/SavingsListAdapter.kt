package garteto

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.savings.models.SavingListItem

/**
 * The rows of one savings card (Pharmacy, Dosage, Quantity, Days): each row shows its title and
 * value. A row marked by the card's saving option is shown bold unless the card is the plain one
 * (the card that is not highlighted passes plain = true). The card's cost per day and cost are kept
 * with the rows.
 */
class SavingsListAdapter(
    val context: Context,
    val plain: Boolean,
    val items: ArrayList<SavingListItem>,
    val costPerDay: Double?,
    val cost: Double?
) : RecyclerView.Adapter<SavingsListAdapter.RowHolder>() {

    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleText: TextView = view.findViewById(R.id.title_text)
        val valueText: TextView = view.findViewById(R.id.value_text)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(LayoutInflater.from(context).inflate(R.layout.savings_list_item, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = items[position]
        holder.titleText.text = item.title
        // A missing value shows as "N/A", as the savings screens show a missing drug name.
        holder.valueText.text = item.value ?: context.getString(R.string.na_only)
        val style = if (item.highlight == true && !plain) Typeface.BOLD else Typeface.NORMAL
        holder.valueText.setTypeface(null, style)
    }
}
