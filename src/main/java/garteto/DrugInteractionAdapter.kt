/*
 * Shows drug interaction results in one of two layouts, fixed by the constructor's viewType for
 * the whole adapter rather than per row. With type 0, p inflates a severity card and o fills it,
 * then builds a nested type-1 instance of this adapter for the card's inner list. With type 1,
 * each row is a child card bound through data binding.
 */
package garteto

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import com.ixrilix.cpp.R
import com.ixrilix.modules.drugsearch.api.DrugInteractionItem

class DrugInteractionAdapter(diffCallback: DiffUtil.ItemCallback<*>, val viewType: Int) : ListAdapter2(diffCallback) {

    override fun p(parent: ViewGroup): ViewDataBinding {
        return when (viewType) {
            0 -> {
                val binding: RecyclerCardBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.drug_interaction_result_item, parent, false)
                binding.apply {
                    card.setOnClickListener( TooltipClickListener(3))
                }
            }
            else -> {
                val binding: DrugInteractionChildBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.drug_interaction_result_child_item, parent, false)
                binding.apply {
                    card.setOnClickListener( ClickHandler2(21, binding))
                }
            }
        }
    }


    override fun o(holder: ViewDataBinding, item: Any?, position: Int) {
        when (viewType) {
            0 -> {
                // The casts hold only because p created this holder from the same viewType branch.
                val binding = holder as RecyclerCardBinding
                val cardItem = item as DrugInteractionItem
                binding.apply {
                    PharmacyViewBinder.setInteractionColor(viewDrugStatus, cardItem.severityLevel)
                    tvDrugStatus.text = PharmacyViewBinder.toInteractionLabel(cardItem.severityLevel)
                    (root.context as BaseActivity).setupRecyclerDivider(recyclerView)
                    // Each bind of a type-0 card makes a new type-1 adapter, so the nested rows
                    // take the else branches of p and o.
                    val adapter = DrugInteractionAdapter(ItemDiffCallback(6), 1)
                    recyclerView.adapter = adapter
                    adapter.submitList(cardItem.drugInteraction)
                }
            }
            else -> {
                val binding = holder as DrugInteractionChildBinding
                val cardItem = item as DrugInteractionItem
                binding.apply {
                    this.data = cardItem
                }
            }
        }

    }
}
