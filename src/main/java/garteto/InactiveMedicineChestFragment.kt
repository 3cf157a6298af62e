/*
 * Shows the inactive medicine chest rows in a list whose adapter is fed by the view model shared
 * with the host activity, which must be a MedicineChestActivity. setupViews builds the adapter and
 * binds it to the view model's medicine list. observeViewModel then redraws the rows on each
 * change of that list, and loadInactiveItems starts a refetch when the view model's flag asks for
 * one.
 */
package garteto

import android.view.View
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class InactiveMedicineChestFragment : BaseFragment<InactiveMedicineChestBinding>() {

    val medicineChestViewModel: MedicineChestViewModel by sharedViewModel()


    lateinit var mMCAdapter: MedicineChestAdapter
    var inactiveItems = ArrayList<Any>()

    /**
     * An inactive row's manage click opens the drug's manage screen, as the active rows' does.
     */
    val itemClickListener: (Any, View?) -> Unit = { itemData, _ ->
        (requireActivity() as MedicineChestActivity).callback.onItemClick(itemData as MCDrugInfoData, 0)
    }

    override fun getLayoutId(): Int = R.layout.fragment_inactive_mc

    override fun setupViews() {
        mMCAdapter = MedicineChestAdapter(R.layout.item_mc_inactive_row)
        // Row callbacks go to the host activity's callback, so the rows behave like the active
        // rows.
        mMCAdapter.listener = (activity as MedicineChestActivity).callback
        mMCAdapter.itemClickListener = itemClickListener

        binding.recyclerView.adapter = mMCAdapter
        // The no-op lambda leaves all redrawing to the observer set up in observeViewModel.
        medicineChestViewModel.observeAdapter(activity as MedicineChestActivity,
            mMCAdapter, binding.expiryView,
            medicineChestViewModel.medicineListLiveData,
            { _, _ -> }
        )
    }

    override fun observeViewModel() {
        medicineChestViewModel.medicineListLiveData.observe(viewLifecycleOwner) {
            mMCAdapter.notifyDataSetChanged()
        }
    }


    fun loadInactiveItems() {
        // The steps below use the binding and the activity, so nothing runs once the fragment is
        // detached.
        if (!isAdded) return
        if (MedicineChestViewModel.needsRefresh) {
            // The expiry view stays hidden while the list is fetched again in the view model's
            // scope.
            binding.expiryView.visibility = View.GONE
            val viewModel = medicineChestViewModel
            viewModel.viewModelScope.launch {
                viewModel.fetchMedicineChestList()
            }
        }
        // The dialog observer is set up only while no inactive items are held, and it redraws the
        // rows when it fires.
        if (inactiveItems.isEmpty()) medicineChestViewModel.observeDialog(
            activity as MedicineChestActivity
        ) { _, _ ->
            mMCAdapter.notifyDataSetChanged()
        }
    }
}
