package garteto

import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugSuggestionsResponse
import com.ixrilix.modules.pillidentifier.api.PillIdentifier
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The pill identifier's result list (PIResultActivity, "Drugs found"): the pills of the last
 * identify search, which PillIdentifierFragment keeps on the application, in pi_result_item rows
 * (SearchResultAdapter's pill mode). A row's button picks its pill (CallbackDispatcher3 case 26),
 * which posts the brand name to [pillViewModel]; the drug found under that name is priced through
 * the drug price screens' view model, and its drug information (DrugAttributesFragment) opens
 * above the list in the activity's container, as the drug information page opens it.
 */
class PillResultFragment : BaseFragment<RecyclerViewBinding>() {

    /** The pill whose drug information was asked for last. */
    var selectedPill: PillIdentifier? = null

    private val resultViewModel: PillResultViewModel by viewModel()

    private val drugPriceViewModel: DrugPriceViewModel by viewModel()

    fun pillViewModel(): PillResultViewModel = resultViewModel

    override fun getLayoutId(): Int = R.layout.fragment_pill_result

    override fun setupViews() {
        val adapter = SearchResultAdapter(false, CallbackDispatcher3(26, this))
        binding.recyclerView.adapter = adapter
        adapter.setItems(IxriLix.getInstance().pillIdentifierResult?.data?.pillIdentifier)
    }

    override fun observeViewModel() {
        resultViewModel.brandNameResult.observe(viewLifecycleOwner) { result ->
            val suggestions = (result.response as? DrugSuggestionsResponse)?.suggestions
            // The drug named as the pill's brand, else the first one the search found.
            val drug = suggestions?.firstOrNull { it.name.equals(selectedPill?.brandName, true) } ?: suggestions?.firstOrNull()
            if (result.isSuccess && drug != null) {
                drugPriceViewModel.launchPriceRequest(drug)
            } else {
                CommonUtils.showToast(0, getString(R.string.drug_information_na))
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            drugPriceViewModel.requestEventsFlow.collect { event ->
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (event) {
                    is AddressSuccessEvent -> {
                        dialogUtils.hideProgress("pill-result")
                        IxriLix.getInstance().setDrugPriceResponse(event.data as DrugPriceResponse?)
                        showDrugInformation()
                    }
                    is AddressErrorEvent -> {
                        dialogUtils.hideProgress("pill-result")
                        CommonUtils.showToast(0, getString(R.string.drug_information_na))
                    }
                    else -> dialogUtils.showProgress(tag = "pill-result")
                }
            }
        }
    }

    /** Opens the priced drug's information above the list; back returns to the list. */
    private fun showDrugInformation() {
        val fragment = DrugAttributesFragment()
        val arguments = android.os.Bundle()
        arguments.putString("ndc", drugPriceViewModel.getDrugRequestModel()?.ndcCode)
        fragment.arguments = arguments
        parentFragmentManager.beginTransaction()
            .add(R.id.home_frag_container, fragment, DrugAttributesFragment::class.java.name)
            .addToBackStack(DrugAttributesFragment::class.java.name)
            .commit()
    }
}
