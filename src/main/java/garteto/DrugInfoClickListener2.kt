/*
 * Handles clicks on a drug attributes screen, where the kind fixed at construction picks one of
 * three behaviours against the owning fragment. Kind 0 drives the action button, kind 1 expands
 * the details panel, and every other kind logs an analytics event and collapses the panel. All
 * state it reads or changes belongs to the owner: its binding, view models, loaded price and
 * selected position.
 */
package garteto

import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity

class DrugInfoClickListener2(
    val owner: DrugAttributesFragment2,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Action button: its label decides between calling, adding to cart and requesting a price
            0 -> {
                // A loaded price wins over the button label, so the dial happens whatever the text
                // reads. The phone number comes from the dashboard item at selectedPosition. A
                // label that matches neither add-to-cart nor the localized get_pricing text makes
                // the click do nothing.
                if (owner.isPriceLoaded) {
                    CommonUtils.dialPhone(owner.activity,
                        owner.getDashboardViewModel().currentItems()?.get(owner.selectedPosition)?.pharmacyPhone)
                } else if (owner.binding.actionButton.text.toString()
                        .equals("ADD TO CART", ignoreCase = true)) {
                    ((owner.adapterLazy as Lazy<*>).value as CheckoutValidationHelper).validateCheckout(
                        owner.activity as DrugInteractionInfoActivity,
                        (owner.expandLazy as Lazy<*>).value as SortOptions, AlertState.ADD_TO_CART, false,
                        DrugDetailHandler(owner, 3), DrugDetailHandler(owner, 4),
                        DrugDetailHandler(owner, 5))
                } else if (owner.binding.actionButton.text.toString()
                        .equals(owner.getString(R.string.get_pricing), ignoreCase = true)) {
                    // The label check just above ignores case and compares against a localized
                    // string, so translations still reach this branch.
                    AnalyticsTracker.logScreenEvent(owner, "drug_information_price_check",
                        null, "DRUG INFORMATION",
                        2)
                    // Without a stored request, build one from the located drug of the price response
                    var drugRequestModel: DrugRequestModel =
                        owner.getDrugPriceViewModel().getDrugRequestModel()
                            ?: DrugRequestModel(gcn = owner.priceResponse?.data?.locatedDrug?.gcn?.toString(),
                                form = owner.priceResponse?.data?.locatedDrug?.dosageForm,
                                strength = owner.priceResponse?.data?.locatedDrug?.strengthDesc,
                                name = owner.priceResponse?.data?.locatedDrug?.brandName,
                                ndcCode = owner.priceResponse?.data?.locatedDrug?.ndcCode?.toString(),
                                brandGenericFlag = owner.priceResponse?.data?.locatedDrug?.brandGenericIndicator,
                                address = owner.getDrugPriceViewModel().getDrugRequestModel()?.address)
                    // Apart from logging, the only effect of this branch is to write the model
                    // back to the view model, even when that model was the stored one.
                    owner.getDrugPriceViewModel().setDrugRequestModel(drugRequestModel)
                }
            }
            1 -> {
                // Expanding shows the more-details layout and hides the less-details one. The else
                // branch does the inverse, so after either click exactly one of the two is
                // visible.
                owner.binding.moreDetailsLayout.visibility = View.VISIBLE
                owner.binding.lessDetailsLayout.visibility = View.GONE
            }
            else -> {
                // Only collapsing is logged; expanding sends no analytics event.
                AnalyticsTracker.logScreenEvent(owner, "duginfo_moredetails",
                    null, "DRUG ATTRIBUTE PAGE",
                    2)
                owner.binding.moreDetailsLayout.visibility = View.GONE
                owner.binding.lessDetailsLayout.visibility = View.VISIBLE
            }
        }
    }
}
