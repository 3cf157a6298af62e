package com.ixrilix.modules.claimhistory.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixrilix.modules.claimhistory.models.physician.PhysicianDetailedData
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A claim entry with all of its optional parts.
 *
 * Every property is nullable and defaults to null. The class is serializable,
 * parcelable and comparable; comparison orders claims by date of service,
 * with the most recent claims first when sorted.
 *
 * @property memberInfo Member information
 * @property benefit Benefit information
 * @property pharmacyInfo Pharmacy information
 * @property practitionerInfo Practitioner information
 * @property productInfo Product information
 * @property drugDetails Drug details
 * @property physicianDetails Physician details
 * @property transaction Transaction details, including the date of service
 * @property memberCost Member cost
 * @property planPayAmount Amount paid by the plan
 * @property m3pClaim M3P claim value, serialized as "m3p_claim"
 */
@Serializable
@Keep
@Parcelize
data class ClaimInformation(
    // Properties
    val memberInfo: ClaimMemberInfo? = null,
    val benefit: ClaimBenefit? = null,
    val pharmacyInfo: PharmacyInfo? = null,
    val practitionerInfo: ClaimPractitionerInfo? = null,
    val productInfo: ClaimProductInfo? = null,
    val drugDetails: ClaimDrugDetails? = null,
    val physicianDetails: PhysicianDetailedData? = null,
    val transaction: ClaimTransaction? = null,
    val memberCost: ClaimMemberCost? = null,
    val planPayAmount: Double? = null,
    @SerialName("m3p_claim") val m3pClaim : String? = null,
) : Parcelable, Comparable<ClaimInformation> {
    
    /**
     * Compares this claim information with another for sorting by date of service
     * (format yyyyMMdd).
     * More recent claims (later dates) are considered "less than" older claims,
     * so that sorting produces a descending order by date (newest first).
     * 
     * @param o The other ClaimInformation to compare with
     * @return Negative if this claim is more recent, positive if older, zero if same date
     * or if either date of service is missing, blank or cannot be parsed
     */
    override fun compareTo(o: ClaimInformation): Int {
        // A fresh formatter is built on each call because SimpleDateFormat keeps mutable state and
        // is not thread-safe. Locale.US keeps the digits fixed regardless of the device locale.
        val formatter: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        // A missing transaction, a blank date or an unparseable date all return 0, so such a claim
        // compares equal to any other claim.
        val thisDateOfService = transaction?.let {
            if (it.dateOfService.isNullOrBlank()) null
            else try {
                // parse throws ParseException if the text does not start with a matching date.
                // Trailing characters after a valid prefix are ignored.
                formatter.parse(it.dateOfService)
            } catch (e: Exception) {
                null
            }
        } ?: return 0
        
        // The other claim gets the same checks, so a missing date on either side returns 0.
        val otherDateOfService = o.transaction?.let {
            if (it.dateOfService.isNullOrBlank()) null
            else try {
                formatter.parse(it.dateOfService)
            } catch (e: Exception) {
                null
            }
        } ?: return 0

        // The operands are reversed to sort newest first. A later date on this claim makes the
        // result negative.
        return otherDateOfService.compareTo(thisDateOfService)
    }
}
