/*
 * Handles clicks on the drug attributes screen, and the index given at construction picks the
 * action. Indices 0 and 1 swap the more-details and less-details layouts and log analytics events,
 * and whether the fragment arguments hold a LOCAL PRICE string decides the event name and screen.
 * Any other index acts on the action button. A pending cart action shows the selected item's rxId
 * in a toast; otherwise the button's label chooses between checkout validation for adding to cart
 * and storing a drug request model with the user's default address.
 */
package garteto

import android.view.View
import android.widget.Toast
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.ui.druginteractioninfo.DrugInteractionInfoActivity

class DrugInfoClickListener3(
    val context: DrugAttributesFragment,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        val fragment = context
        when (index) {
            0 -> {
                // A non-null LOCAL PRICE argument marks the drug information flow; without it the
                // event is logged under the drug attribute page instead.
                if (fragment.arguments?.getString("LOCAL PRICE") != null) {
                    fragment.trackEvent("more_details", screenName = "DRUG INFORMATION")
                } else {
                    fragment.trackEvent("duginfo_moredetails", screenName = "DRUG ATTRIBUTE PAGE")
                }
                // Expanding hides the more-details control and shows the less-details one, the
                // mirror of index 1.
                fragment.binding.moreDetailsLayout.visibility = View.GONE
                fragment.binding.lessDetailsLayout.visibility = View.VISIBLE
            }

            1 -> {
                // Collapsing logs an event only when LOCAL PRICE is present; otherwise no event is
                // sent.
                if (fragment.arguments?.getString("LOCAL PRICE") != null) {
                    fragment.trackEvent("less_details", screenName = "DRUG INFORMATION")
                }
                fragment.binding.moreDetailsLayout.visibility = View.VISIBLE
                fragment.binding.lessDetailsLayout.visibility = View.GONE
            }

            else -> {
                // A pending cart action takes precedence, and the button label is not checked in
                // this case.
                if (fragment.isCartActionPending) {
                    val pos = fragment.selectedPosition
                    if (pos != null) {
                        // The selected position becomes an Int index into the cart view model's
                        // current items, and any null along the chain ends the branch without a
                        // message.
                        val index = pos.toInt()
                        val context = fragment.activity
                        if (context != null) {
                            val items = fragment.getCartViewModel().currentItems()
                            if (items != null) {
                                val item = items[index]
                                if (item != null) {
                                    val cartId = item.rxId
                                    if (cartId != null) {
                                        CommonUtils.showToast(Toast.LENGTH_SHORT, cartId)
                                    }
                                }
                            }
                        }
                    }
                } else if (fragment.binding.actionButton.text.toString()
                        .equals("ADD TO CART", ignoreCase = true)
                ) {
                    // Reached when the label equals ADD TO CART ignoring case; the lazily held
                    // helper is resolved on this click and cast.
                    val cartManager = (fragment.syncLock1 as Lazy<*>).value as CheckoutValidationHelper
                    val context = fragment.activity

                    // The hosting activity must be a DrugInteractionInfoActivity or the cast
                    // throws. The three AddToCartHandler instances share this fragment and differ
                    // only by index 0, 1 and 2.
                    cartManager.validateCheckout(
                        context as DrugInteractionInfoActivity,
                        (fragment.placeholderLazy as Lazy<*>).value as SortOptions,
                        RequestType.ADD_TO_CART,
                        false,
                        AddToCartHandler(fragment, 0),
                        AddToCartHandler(fragment, 1),
                        AddToCartHandler(fragment, 2)
                    )
                } else if (fragment.binding.actionButton.text.toString()
                        .equals(fragment.getString(R.string.get_pricing), ignoreCase = true)
                ) {
                    // Reached when the label matches the get_pricing string resource, ignoring
                    // case.
                    fragment.trackEvent("drug_information_price_check", screenName = "DRUG INFORMATION")
                    // A model already in session state is reused and updated in place; a new
                    // DrugRequestModel is created only when none is stored.
                    val model = fragment.getSessionState().getDrugRequestModel()
                        ?: DrugRequestModel()
                    model.address = (fragment.getSessionState().userAccountStore as UserAccountStore).getDefaultAddress()
                    // Writing the model back to session state is the last step of this branch.
                    fragment.getSessionState().setDrugRequestModel(model)
                }
            }
        }
    }
}
