/*
 * Lists prescriptions as checkable rows, for the interaction checker or for the drug information
 * tab. The check button hands the picks in cachedItems to the activity's SharedViewModel. From
 * onStart to onStop, two collectors watch those shared picks and the price request events. Each
 * path ends by returning the last pick to the calling activity as a result and finishing it.
 * setupViews must run before the buttons are used, because it fills cachedItems and binds the
 * adapter.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.widget.Toast

import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope

import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class DrugInfoPrescriptionFragment : BaseFragment2<CheckableItemViewHolder>() {
    lateinit var adapter: PrescriptionItemAdapter
    /**
     * LazyThreadSafetyMode.NONE skips locking, so these three must be first read on one thread.
     */
    private val  listViewModel by lazy(LazyThreadSafetyMode.NONE) {  viewModelByActivity<DashboardViewModel>()   }
    private val  sharedViewModel by lazy(LazyThreadSafetyMode.NONE) { viewModelByActivity<SharedViewModel>() }
    private val  priceViewModel by lazy(LazyThreadSafetyMode.NONE) { viewModelByActivity<DrugPriceViewModel>() }
    /**
     * The two collector jobs are kept so that onStop can cancel them.
     */
    private var itemsJob: Job? = null
    private var eventsJob: Job? = null

    
    override fun getLayoutId(): Int {
        return R.layout.drug_info_prescription_fragment
    }


    companion object {
        /**
         * Shared by every instance; setupViews replaces it with a fresh copy of
         * DrugInteractionInfoFragment.selectedDrugs.
         */
        @JvmField
        var cachedItems: ArrayList<Any> = ArrayList()
    }
    
    override fun setupViews() {
        // A new list replaces the old one, so a list already given to setDrugInteractionItems is
        // not changed by later edits.
        cachedItems = ArrayList()
        cachedItems.addAll(DrugInteractionInfoFragment.selectedDrugs)
        // With no arguments this is null, and the check at 103 treats null as false.
        val requestFlag = arguments?.getBoolean("FROM_INTERACTION", false)
        val fromScreen = arguments?.getString("from_screen")

        binding.apply {
            this.selected = (requestFlag)
            listener.dismissButton.isEnabled = true


            if (!(requestFlag ?: false) ) {
                (activity as BaseActivity).setupRecyclerDivider(binding.recyclerView)
            }
        }


        // The adapter and its action handler get the same flag and source screen as this fragment.
        adapter = PrescriptionItemAdapter(requestFlag,fromScreen,CompositeActionHandler(8,fromScreen,this,requestFlag)
        )
        binding.recyclerView.adapter= adapter

        listViewModel.currentItems().apply {
            this         ?.let(adapter::setItems)
        }


        binding.listener.checkButton.setOnClickListener {
            // The run event is logged on both branches; with no picks only a toast is shown.
            if(cachedItems.isEmpty()) {
                Analytics.trackEvent(this, Constants.KEY_DRUG_INTERACTION_CHECKER_RUN)
                Toast.makeText(requireContext(), getString(R.string.select_alteast_drug), Toast.LENGTH_SHORT).show()
            } else {
                sharedViewModel.setDrugInteractionItems(cachedItems)
                // Each pick must be a Prescription2, or the cast throws.
                Analytics.setPropertyDrugInteraction(requireContext(), cachedItems.map {it as Prescription2})
                Analytics.trackEvent(this, Constants.KEY_DRUG_INTERACTION_CHECKER_RUN)
            }
        }

        binding.listener.dismissButton.setOnClickListener { Analytics.trackEvent(this,
                                                              Constants.KEY_DRUG_INTERACTION_CHECKER_DISMISS
         )
            // The !! throws if the fragment is no longer attached to a fragment manager.
            fragmentManager!!.popBackStack()
        }
    }
    
    override fun onStart() {
        super.onStart()
        // These collectors use the view's lifecycle scope and are cancelled at onStop, so they
        // never outlive the view.
        itemsJob = viewLifecycleOwner.lifecycleScope.launch {
            // The picks the check button shares go back to the screen that asked for them (request
            // 1004): from the interaction checker they become its selection, checked; on the
            // information tab (no from_screen) the last pick is priced first, as the suggestion
            // screen prices its pick (the answer, with the drug's sections, stays on the application).
            sharedViewModel.drugInteractionItems.asFlow().collect { items ->
                val picked = items.last() as Prescription2
                if (arguments?.getBoolean("FROM_INTERACTION", false) == true) {
                    // selectedDrugs is replaced by a new list mapped from the shared items before
                    // the pick is returned.
                    DrugInteractionInfoFragment.selectedDrugs = ArrayList<Any>(items.map {
                        Prescription2.copy(it as Prescription2, null, null, true, null, null, null, false, false, false, -1, 0x1FFFFE)
                    })
                    returnPick(picked)
                } else if (arguments?.getString("from_screen") != null) {
                    returnPick(picked)
                } else {
                    // The answer comes back as an event on requestEventsFlow, which the second
                    // collector handles.
                    priceViewModel.launchPriceRequest(DrugRequestModel(name = picked.drugName, gcn = picked.gcn?.toString(), ndcCode = picked.dispensedNdc))
                }
            }
        }
        eventsJob = viewLifecycleOwner.lifecycleScope.launch {
            // On success, value!! and last() require the shared items to be set and non-empty, as
            // they are once the first collector has sent a price request.
            priceViewModel.requestEventsFlow.collect { event ->
                when (event) {
                    is AddressSuccessEvent -> returnPick(sharedViewModel.drugInteractionItems.value!!.last() as Prescription2)
                    is AddressErrorEvent -> CommonUtils.showToast(0, "Drug information is not available for this drug, Please try again after sometime!")
                }
            }
        }
    }

    override fun onStop() {
        // The jobs are cancelled before super.onStop.
        itemsJob?.cancel()
        eventsJob?.cancel()
        super.onStop()
    }

    /** The pick, by its NDC and its place in the list, is the drug the information tab opens. */
    private fun returnPick(picked: Prescription2) {
        // Gives -1 when there is no list or no item has the pick's rxId.
        val position = listViewModel.currentItems()?.indexOfFirst { it.rxId == picked.rxId } ?: -1
        activity?.setResult(Activity.RESULT_OK, Intent().putExtra("ndc", picked.dispensedNdc).putExtra("prescription_selected_position", position))
        activity?.finish()
    }
}
