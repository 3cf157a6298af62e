package garteto

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem

/**
 * Drop-down adapter of the medical info search field. Rows show the allergy or the condition text
 * (by [medicalAllergy]); a "no_medical_info_found" row shows its message. The list is the server's
 * answer, so the filter passes every row through.
 */
class MedicalInfoState(
    context: Context?,
    val medicalAllergy: Boolean,
    var items: ArrayList<MedicalInfoItem?>?,
) : BaseAdapter(), Filterable {

    private val inflater: LayoutInflater? = context?.let { LayoutInflater.from(it) }

    // The text the rows were looked up for.
    var searchText: String? = null

    override fun getCount(): Int = items?.size ?: 0

    override fun getItem(position: Int): Any? = items?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as TextView? ?: (inflater ?: LayoutInflater.from(parent.context))
            .inflate(android.R.layout.simple_dropdown_item_1line, parent, false) as TextView
        val item = items?.get(position)
        view.text = if (item?.statusCode == "no_medical_info_found") {
            item.messageErrorText
        } else if (medicalAllergy) {
            item?.allergyDesc
        } else {
            item?.diseaseDesc
        }
        return view
    }

    override fun getFilter(): Filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults()
            results.values = items
            results.count = items?.size ?: 0
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            notifyDataSetChanged()
        }

        override fun convertResultToString(resultValue: Any?): CharSequence {
            val item = resultValue as MedicalInfoItem?
            return (if (medicalAllergy) item?.allergyDesc else item?.diseaseDesc) ?: ""
        }
    }
}
