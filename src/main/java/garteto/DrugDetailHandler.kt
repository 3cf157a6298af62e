/*
 * Dispatches one callback of the drug detail screen, with the type chosen at construction picking
 * the branch. Type 0 adds an image attribute from an image-code response and redraws the
 * attributes. Type 1 loads the first image URL into both image views. Type 2 handles an
 * add-to-cart result: it marks the selected row as in cart, refreshes the lists and locks the
 * button. Type 3 starts that order request for the selected row. Type 4 only tracks a blocked add.
 * Any other type shows a status dialog.
 */
package garteto

import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.Attribute
import com.ixrilix.modules.dpc.api.DrugImageResponse
import com.ixrilix.modules.dpc.api.MoreDrugImagesResponse
import com.ixrilix.modules.prescriptions.models.network.OrderLineItemResponse
import kotlinx.coroutines.launch

/**
 * Each branch casts the argument to its own type, so an argument of another type throws
 * ClassCastException.
 */
class DrugDetailHandler(private val viewModel: DrugAttributesFragment2, private val type: Int) : Function1<Any?, Unit> {
    override operator fun invoke(it: Any?) {
        when (type) {
            0 -> {
                val response = it as MoreDrugImagesResponse?
                if (response?.status2 != null && response.status2!!.code == 200 && response.drugImageCode != null && response.drugImageCode!!.isNotEmpty()) {
                    // An attribute list that is missing or empty gets no image entry.
                    if (viewModel.priceResponse?.data?.drugInfo?.attributes != null && viewModel.priceResponse?.data?.drugInfo?.attributes!!.isNotEmpty()) {
                        val attribute = Attribute()
                        // Map the drug image code to an attribute that the fragment can handle
                        attribute.key = "image"
                        attribute.title = "image"
                        attribute.drugImageCode = response.drugImageCode
                        viewModel.priceResponse?.data?.drugInfo?.attributes?.add(attribute)
                    }
                }
                // Runs in every kind-0 case, so the attributes are shown even when no image was
                // found.
                viewModel.populateAttributes()
            }
            1 -> {
                val drugImageResponse = it as DrugImageResponse?
                val url = drugImageResponse?.data?.drugImageRefUrls?.firstOrNull()

                url?.let {
                    // One drawable serves as both placeholder and error image.
                    val requestOptions: com.bumptech.glide.request.RequestOptions = com.bumptech.glide.request.RequestOptions().error(R.drawable.ic_placeholder_image)
                        .placeholder(R.drawable.ic_placeholder_image)

                    Glide.with(viewModel.binding.drugImage.context).load(url).apply(requestOptions)
                        .into(viewModel.binding.drugImage)
                    Glide.with(viewModel.binding.drugImageSecondary.context).load(url).apply(requestOptions)
                        .into(viewModel.binding.drugImageSecondary)
                }
            }
            2 -> {
                val item = it as OrderLineItemResponse.OrderLineItem?
                if (item != null) {
                    // Tracked for any non-null item, even when messageStatus is false or null.
                    viewModel.trackEvent("dpc_add_to_cart_success", screenName = "DRUG-PHARMACY DETAIL PAGE")
                    // Compared with true, so a null status counts as false and nothing else
                    // changes.
                    if (item.messageStatus == true) {
                        // Only the row at selectedPosition is copied with isInCart set, and the
                        // other rows pass through unchanged. If currentItems returns null, null is
                        // stored.
                        val prescriptionList = viewModel.getDashboardViewModel().currentItems()
                            ?.mapIndexed { index: Int, prescription: Prescription2 ->
                                if (viewModel.selectedPosition == index)
                                    Prescription2.copy(prescription, null, null, false, null, null, null,
                                        false, false, true, -1, 1572863)
                                else
                                    prescription
                            }
                        // Stored before the refreshes, so they read the updated list.
                        viewModel.getDashboardViewModel().storeItems(prescriptionList)
                        ((viewModel.selectionLazy as Lazy<*>).value as PrescriptionFilterViewModel).refresh()
                        viewModel.getDashboardViewModel().refresh()
                        // The button stays visible but disabled with "IN CART", so the same row
                        // cannot be added again from it.
                        viewModel.binding.setCtaText("IN CART")
                        viewModel.binding.setCtaEnabled(false)
                        viewModel.binding.setCtaVisible(true)
                    }
                } else {
                    viewModel.trackEvent("dpc_add_to_cart_failure", screenName = "DRUG-PHARMACY DETAIL PAGE")
                }
                return
            }
            3 -> {
                // The cast only checks that the argument is an Int. Its value is not used.
                it as Int
                // get throws when selectedPosition is outside the list. A null list or a null
                // rxId skips both the tracking and the order request.
                val orderId = viewModel.getDashboardViewModel().currentItems()?.get(viewModel.selectedPosition)?.rxId
                if (orderId != null) {
                    viewModel.trackEvent("dpc_add_to_cart_cta", screenName = "DRUG-PHARMACY DETAIL PAGE")
                    // The order's line items arrive on the price lookup's live data, which kind 2 observes.
                    val priceLookup = viewModel.getPriceLookup()
                    // Launched in the price lookup's viewModelScope, so the request is tied to
                    // that view model and is cancelled when it is cleared.
                    priceLookup.viewModelScope.launch { OrderDataLoaderCoroutine(priceLookup, orderId)(this) }
                }
                return
            }
            4 -> {
                it as BlockedEvent
                // The argument is only cast, and the event is tracked with no other effect.
                viewModel.trackEvent("dpc_add_to_cart_blocked", screenName = "DRUG-PHARMACY DETAIL PAGE")
            }
            else -> {
                val responseStatus = it as ResponseStatusKtor
                // The shared DialogUtils is created on first use, and the style is set before
                // every show.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showAlertDialog(
                    message = DrugPriceUtils.getStatusMessage(responseStatus.status2, viewModel.requireContext()))
            }
        }
    }
}
