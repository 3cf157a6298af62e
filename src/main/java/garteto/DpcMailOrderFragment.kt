package garteto

import android.view.View
import com.ixrilix.cpp.R

/**
 * The "MAIL ORDER PRICE" tab of the drug price pager (DrugRequestHandler): lists the mail-order
 * prices of the current drug price response.
 */
class DpcMailOrderFragment : BaseFragment<MailOrderFragmentBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.skeleton_row_dpc_local_price_layout
    }

    /** Shown as its tab comes up: the local price tab's lookup has built the mail-order rows by then. */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Shows the response's mail-order rows again; the pager's host calls it when the drug filter
     * returns (request 201).
     */
    fun refresh() {
        val response = app.drugPriceResponse
        val rows = response?.data?.multipleMailOrder?.filterNotNull()
        if (rows.isNullOrEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyStateView.visibility = View.VISIBLE
            return
        }
        binding.emptyStateView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        val adapter = DrugPriceAdapter(this, null, null, null, response, 158)
        binding.recyclerView.adapter = adapter
        adapter.setItems(rows)
    }
}
