/*
 * Shows the refill prescriptions held on the application object as a list under a summed
 * patient-pay total, with cancel going back and confirm finishing the host activity.
 */
package garteto

import org.koin.androidx.viewmodel.ext.android.viewModel as viewModels
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R

class OrderListFragment : BaseFragment<OrderListBinding>() {

    private var adapter: MultiViewTypeAdapter? = null
    private val viewModel by lazy { viewModels<AutoRefillViewModel>().value }

    override fun getLayoutId(): Int =
        R.layout.order_list_fragment

    override fun setupViews() {
        (binding as OrderListBinding).mTotal.text = app.let { impact ->
            val list = impact.refillPrescriptionList
            val format = getString(R.string.value_with_doller)
            // A null patientPay counts as zero, so entries paying 5.0, null and 2.5 sum to 7.5
            // before CommonUtils.formatAmount and the currency format string are applied.
            String.format(format, CommonUtils.formatAmount(list.sumOf { it.patientPay ?: 0.0 }))
        }
        (binding as OrderListBinding).mCancel.setOnClickListener {
            activity?.onBackPressed()
        }
        (binding as OrderListBinding).mConfirm.setOnClickListener {
            activity?.finish()
        }
        activity?.application?.let {
            val listViewModel by lazy(LazyThreadSafetyMode.NONE) { viewModels<AutoRefillViewModel>().value }
            adapter = MultiViewTypeAdapter(listViewModel, this::getText)
            (binding as OrderListBinding).mList.adapter = adapter
        }
        // The cast throws if the application is not IxriLix, and the list is copied into a new
        // ArrayList before it is submitted.
        adapter?.submitList(ArrayList<Any>((activity?.application as IxriLix).refillPrescriptionList))
    }
}
