/*
 * Handles a tap on a prescription row, with caseIndex picking the action: 0 hands the tagged
 * prescription to the adapter's selection listener, and any other value logs a "get_pricing"
 * action and sends the pricing listener a DrugRequestModel built from the tagged prescription and
 * the stored member id.
 */
package garteto

import android.view.View

import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugRequestModel

class PrescriptionClickHandler(
    val owner: PrescriptionListAdapter,
    val caseIndex: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseIndex) {
            0 -> {
                // Taps on views whose tag is not a PrescriptionUIModel are ignored in this case.
                if (view.tag is PrescriptionUIModel) {
                    owner.prescriptionListener.onPrescriptionSelected(view.tag as PrescriptionUIModel)
                }
            }

            else -> {
                val impact = IxriLix.getInstance()
                // The trailing number is the default-argument mask of the logging call
                IxriLix.logAction(impact, "get_pricing", null, owner, 2)
                val tag = view.tag
                // A tag that is not a prescription does not stop the pricing request: it is still
                // sent, with most drug fields null and the member id set.
                val drug = if (tag is PrescriptionUIModel) tag else null
                val memberId = owner.userAccountStore.getMemberId()

                val rxNdc = drug?.dispensedNdc.toString()

                // Takes the prescription's memberId and falls back to itemThirdPartyId only when
                // memberId is null; with no tagged prescription both are null.
                val thirdPartyMemberId = drug?.let { it1: PrescriptionUIModel ->
                    it1.memberId
                } ?: drug?.let { it1: PrescriptionUIModel ->
                    it1.itemThirdPartyId
                }

                owner.pricingListener.requestPricing(
                    DrugRequestModel(
                        name = drug?.drugName,
                        ndcCode = rxNdc,
                        thirdPartyId = thirdPartyMemberId,
                        strength = drug?.strength,
                        itemNumber = drug?.let {
                            it.prescriptionNum
                        },
                        memberId = memberId
                    )
                )
            }
        }
    }
}
