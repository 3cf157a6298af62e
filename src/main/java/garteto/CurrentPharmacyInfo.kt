package garteto

import android.os.Parcelable
import com.ixrilix.modules.dpc.api.Benefit
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.dpc.api.PricingInformation
import kotlinx.parcelize.Parcelize

/**
 * The member's current pharmacy as the drug price screen hands it to the non-MID transfer screen
 * ("CurrentPharmacy" extra): the pharmacy and pricing of the prescription on file and of the last
 * claim, with flags for which of the two the price response held.
 */
@Parcelize
data class CurrentPharmacyInfo(
    @JvmField var claimPricingInformation: PricingInformation? = null,
    @JvmField var prescriptionPricingInformation: PricingInformation? = null,
    @JvmField var prescriptionPharmacy: PharmacyLocateResult? = null,
    @JvmField var claimPharmacy: PharmacyLocateResult? = null,
    @JvmField var claimBenefit: Benefit? = null,
    @JvmField var hasClaimInformation: Boolean = false,
    @JvmField var hasPrescription: Boolean = false
) : Parcelable
