/*
 * Writes quantity and days-supply figures into the app's current drug price response, and reports
 * drug search results as tracked events. Both loggers fill a Bundle with the drug address and
 * name, add one user-type key chosen by the UserAccountStore, then hand it to the activity's
 * trackEvent. The store is fetched lazily, so the first logging call triggers the Koin lookup.
 */
package garteto

import android.content.Context
import android.os.Bundle

import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import garteto.KoinComponent
import org.koin.core.component.get

import java.util.Random

object PharmacyAnalytics : KoinComponent {

    // Resolved from Koin on first use
    private val userInfoLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<UserAccountStore>() }

    /**
     * Sets the current and the requested fields to the same values; if drugPrice, data or
     * locatedDrug is null, the chain stops and that field is left unset.
     */
    fun onQuantityChanged(quantity: Double, daysSupply: Int, medApplication: IxriLix) {
        medApplication.drugPrice?.data?.locatedDrug?.quantity = quantity
        medApplication.drugPrice?.data?.locatedDrug?.daysSupply = daysSupply
        medApplication.drugPrice?.data?.locatedDrug?.reqQuantity = quantity
        medApplication.drugPrice?.data?.locatedDrug?.reqDaysSupply = daysSupply
    }

    fun logSearchFailure(drugName: String?, drugAddress: String?, baseActivity: BaseActivity) {
        // If either string is null, no event is sent at all.
        if (drugAddress != null && drugName != null) {
            val bundle = Bundle()
            bundle.putString("drug_address", drugAddress)
            bundle.putString("drug_name", drugName)

            // The provider must be a UserAccountStore, or this cast throws. Exactly one of the
            // mid_user or mi_user keys is added.
            if ((userInfoLazy.value as UserAccountStore).isMid()) {
                bundle.putString("mid_user", "mid_user")
            } else {
                bundle.putString("mi_user", "mi_user")
            }
            baseActivity.trackEvent("Drug_search_failure", bundle)
        }
    }

    /**
     * Takes non-null strings, so unlike the failure path every call sends an event.
     */
    fun logSearchSuccess(drugName: String, drugAddress: String, baseActivity: BaseActivity) {
        val bundle = Bundle()
        bundle.putString("drug_address", drugAddress)
        bundle.putString("drug_name", drugName)

        if ((userInfoLazy.value as UserAccountStore).isMid()) {
            bundle.putString("mid_user", "mid_user")
        } else {
            bundle.putString("mi_user", "mi_user")
        }
        baseActivity.trackEvent("Drug_search_success", bundle)
    }
}
