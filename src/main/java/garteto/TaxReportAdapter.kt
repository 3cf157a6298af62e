package garteto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.cpp.R
import com.ixrilix.modules.taxreports.models.Taxreport

/**
 * The tax report detail screen's list (TaskRunnable kind 22): one key/value row
 * (activity_taxreport_detail_item) per member and year of the report, the member's name and the
 * year as the key, the member's total for that year as the value. The row's content is chosen
 * here: the tree gives the list only its reports.
 */
class TaxReportAdapter(private val reports: List<Taxreport>?) : RecyclerView.Adapter<TaxReportAdapter.RowHolder>() {

    class RowHolder(val binding: TaxReportItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = reports?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(BindingInflater.inflate<TaxReportItemBinding>(LayoutInflater.from(parent.context), R.layout.activity_taxreport_detail_item, parent, false))

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val report = reports!![position]
        // Null name parts are left out, as the report's member list does.
        val name = listOfNotNull(report.firstName, report.lastName).joinToString(" ") { CommonUtils.getTranslatedName(it) }
        holder.binding.keyText.text = if (report.year != null) "$name ${report.year}" else name
        holder.binding.valueText.text = CommonUtils.formatPrice(report.memberTotal)
    }
}
