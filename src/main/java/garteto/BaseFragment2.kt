package garteto

import androidx.lifecycle.ViewModel
import com.ixrilix.modules.dpc.api.DrugImageResponse
import androidx.lifecycle.lifecycleScope
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse
import com.ixrilix.modules.drugsearch.api.NdcDrugDetailResponse
import com.ixrilix.modules.prescriptions.models.network.OrderDetailsResponse
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.java.KoinJavaComponent

/**
 * Base of the drug interaction, drug search, refill and medicine chest list screens: a
 * BaseFragment (layout, binding and the setupViews, setupListeners, observeViewModel and loadData
 * hooks) whose screens also read view models the host activity holds.
 */
abstract class BaseFragment2<B : androidx.databinding.ViewDataBinding> : BaseFragment<B>() {

    /** The host activity's view model of type T, as Koin builds it, shared with the activity. */
    inline fun <reified T : ViewModel> viewModelByActivity(): T = getActivityViewModel()

    /**
     * Sets the host activity's action bar flags: the up arrow and the home icon (BaseActivity's
     * setupToolbar turns both on).
     */
    fun configureToolbar(showHomeAsUp: Boolean, showHome: Boolean) {
        (activity as? BaseActivity)?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(showHomeAsUp)
            it.setDisplayShowHomeEnabled(showHome)
        }
    }

    /** The host activity's DpcViewModel, as Koin builds it; null once the fragment has no activity. */
    fun getDpcViewModel(): DpcViewModel? = if (activity != null) getActivityViewModel<DpcViewModel>() else null

    /**
     * The host activity's SearchViewModel (the drug detail screens' add-to-cart request, as
     * DrugAttributesFragment2's price lookup); null once the fragment has no activity.
     */
    fun priceViewModel(): SearchViewModel? = if (activity != null) getActivityViewModel<SearchViewModel>() else null

    /** The answer of the add-to-cart request the screen sent (the drug detail screen's hook). */
    open fun onAddToCartResponse(response: OrderLineItemResponse?) {}

    /** The order details of the rx number the screen asked for (the refill screen's hook). */
    open fun onOrderDetailsLoaded(response: OrderDetailsResponse?) {}

    /** The NDC detail of the dispensed NDC (the refill screen's hook). */
    open fun onNdcDetailLoaded(response: NdcDrugDetailResponse?) {}

    /** The drug price of the request the screen built (the refill screen's hook). */
    open fun handleDrugPrice(response: DrugPriceResponse?) {}

    /** The drug price answer with the drug's information (the drug attributes screen's hook). */
    open fun onPriceLoaded(response: DrugPriceResponse?) {}

    /** The drug's further image codes (the drug attributes screen's hook). */
    open fun onMoreImagesLoaded(data: MoreDrugImagesResponse?) {}

    /** The drug's image references (the drug attributes screen's hook). */
    open fun onDrugImageLoaded(response: DrugImageResponse?) {}

    /**
     * The refill screen's lookups: each Rx number and dispensed NDC the screen posts to the host's
     * DpcViewModel, and each price request it posts to its own (priceViewModel), is asked of the
     * drug price client of the refill view model's cart repository, with the loader shown, and the
     * answer (null when the call failed) goes to the hook above.
     */
    fun observeRefillLookups(refillViewModel: RefillViewModel, priceViewModel: DpcViewModel) {
        val dpcViewModel = getDpcViewModel() ?: return
        val api = (refillViewModel.cartRepository as ClientRepository).fetcher
        dpcViewModel.rxNumber.observe(viewLifecycleOwner) { rxNumber ->
            lookUp { onOrderDetailsLoaded(api.fetchOrderDetails(rxNumber).response as? OrderDetailsResponse) }
        }
        dpcViewModel.ndcNumber.observe(viewLifecycleOwner) { ndc ->
            lookUp { onNdcDetailLoaded(api.fetchNdcDrugDetail(ndc).response as? NdcDrugDetailResponse) }
        }
        priceViewModel.drugPriceRequest.observe(viewLifecycleOwner) { request ->
            val model = request.first
            // The mail-order price of the drug the model names.
            val drugInput = DrugInput(
                name = model.name,
                gcn = model.gcn,
                form = model.form,
                strength = model.strength,
                mailOrderQuantity = model.mailOrderQuantity,
                mailOrderDaysSupply = model.mailOrderDaysSupply,
                configuredNpis = model.configuredNpis,
                ndc = model.ndcCode
            )
            lookUp {
                handleDrugPrice(api.fetchDrugPrice(DrugPriceRequest(drugInput = drugInput)).response as? DrugPriceResponse)
            }
        }
    }

    /**
     * The drug attributes screen's lookups of the drug's NDC: its details (the image references)
     * and its image details, with the loader shown; the answers (null when a call failed) go to
     * the image hooks above.
     */
    fun loadDrugDetails(ndc: String?) {
        if (ndc.isNullOrBlank()) return
        val api = KoinJavaComponent.get<DrugPriceFetcher>(DrugPriceFetcher::class.java)
        lookUp {
            onDrugImageLoaded(api.fetchDrugDetails(ndc).response as? DrugImageResponse)
            onMoreImagesLoaded(api.fetchDrugImageDetails(ndc).response as? MoreDrugImagesResponse)
        }
    }

    private fun lookUp(block: suspend () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            setLoadingState(true, showLoader = true)
            try {
                block()
            } finally {
                setLoadingState(false, showLoader = false)
            }
        }
    }

    /** Blocks touches while a request runs, with the loader shown when showLoader is true. */
    fun setLoadingState(isLoading: Boolean, showLoader: Boolean) {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        if (isLoading) {
            disableView()
            if (showLoader) (DialogUtils.instance as DialogUtils).showLoader()
        } else {
            enableView()
            (DialogUtils.instance as DialogUtils).hideLoader()
        }
    }
}
