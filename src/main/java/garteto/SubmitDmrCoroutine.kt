/*
 * Assembles a DMR submit request from the member and pharmacy form data held by the activity and
 * publishes it through dmrSubmitLiveData. The invoke call first resolves the member's person code,
 * member number and relationship code. For a self relationship it reads them from the logged-in
 * user and the stored profile list; otherwise it runs a member lookup, with a dependent lookup as
 * fallback. It then turns blank strings into null, reformats dates and phones, drops wholly empty
 * address blocks and fills the request with one positional copy, placing the constructor's
 * collected documents in it as given.
 */
@file:Suppress("UNCHECKED_CAST")

package garteto

import com.ixrilix.cpp.R
import com.ixrilix.modules.document.api.AlternateAddress
import com.ixrilix.modules.document.api.DMRClaimDocument
import com.ixrilix.modules.document.api.DMRClaimList
import com.ixrilix.modules.document.api.DMRSubmitRequest
import com.ixrilix.modules.document.api.DependentPersonCodeResponse
import com.ixrilix.modules.document.api.PharmacyAddress
import com.ixrilix.modules.document.api.PrimaryAddress
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.models.PharmacyInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import com.ixrilix.modules.useraccount.models.response.Datum
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.koin.android.ext.android.get

/**
 * Builds the final DMR submit request for [SelfServiceFormActivity] and stores it in
 * [dmrSubmitLiveData].
 */
class SubmitDmrCoroutine(
    private val activity: SelfServiceFormActivity,
    private val dmrSubmitLiveData: ValueHolder2,
    private val collectedDocuments: List<DMRClaimDocument>,
) {

    /**
     * The scope only hosts the async lookups. Each one is awaited right after it starts, so they
     * run one after another and the request is built only once all of them have finished.
     */
    suspend operator fun invoke(scope: CoroutineScope) {
        val memberInfoData: MemberInfoData = activity.memberInfo
        val pharmacyInfoData: PharmacyInfoData = activity.pharmacyInfo

        var personCode: String?
        var memberNo: String?
        var relCode: String?

        if (memberInfoData.relationshipName == activity.getString(R.string.self)) {
            // The member is the logged-in user.
            personCode = activity.pharmacyViewModel.personCode
            // For the self case the member number is taken from the logged-in user itself, not
            // from the form.
            memberNo = DrugPriceUtils.getMemberId(activity.pharmacyViewModel.loggedInUser)

            // Look up the user in the stored user list by key equality.
            val userViewModel = activity.get<Sentinel>() as UserAccountStore
            // If the profile list is null, the let below is skipped and the relationship code ends
            // up null.
            val storedList = userViewModel.profiles as List<Datum>?
            val matchingUser = storedList?.let {
                // singleOrNull yields null both when no profile matches the logged-in member id
                // and when two or more do. A duplicate profile therefore leaves the relationship
                // code empty rather than picking one.
                it.singleOrNull {
                        DrugPriceUtils.getMemberId(it) == DrugPriceUtils.getMemberId(userViewModel.loggedInUser)
                    }
            }

            // Only the first consumer's first member is read. getOrNull turns an empty consumers
            // or members list into null instead of throwing.
            relCode = matchingUser?.consumers?.getOrNull(0)?.members?.getOrNull(0)?.relationshipCode
        } else {
            // Resolve the member's person code, member number and relationship code.
            val cloudDeferred = scope.async {
                SelfMemberLookupCoroutine(activity, memberInfoData)()
            }
            // The lookup's result is destructured positionally as person code, member number and
            // relationship code, so that order must match what it returns.
            val (pc, mn, rel) = cloudDeferred.await()
            personCode = pc
            memberNo = mn
            relCode = rel

            // Without a person code, fall back to the dependent lookup by name and date of birth.
            val needsDependentLookup = personCode == null &&
                    memberInfoData.memberFirstName?.isNotBlank() == true &&
                    memberInfoData.memberLastName?.isNotBlank() == true &&
                    memberInfoData.memberDob?.isNotBlank() == true

            // The fallback runs only when the first lookup gave no person code and the first name,
            // last name and date of birth are all non-blank.
            if (needsDependentLookup) {
                val depDeferred = scope.async {
                    DependentMemberLookupCoroutine(activity, memberInfoData)()
                }
                val result = depDeferred.await()

                // On success all three values are replaced, even with nulls when memberDetail is
                // empty. On failure the values from the first lookup are kept.
                if (result.isSuccess) {
                    val data = result.response as DependentPersonCodeResponse
                    val detail = data.memberDetail?.getOrNull(0)
                    // The person code is converted with toString, so whatever type the response
                    // holds becomes its text form.
                    personCode = detail?.personCode?.let { it.toString() }
                    memberNo = detail?.memberNo
                    relCode = detail?.relationShipCode
                }
            }
        }

        // Start from a request with default values.
        val dmrSubmitRequest = DMRSubmitRequest()
        // The view model's flag is sent as its string form.
        val submitFlag = activity.pharmacyViewModel.submitFlag.toString()

        val indicateReason = memberInfoData.indicateReason

        // The emergency description is kept only for reason "5". For example, reason "3" with a
        // filled description still sends "".
        val describeEmergency = if (indicateReason == "5") {
            memberInfoData.describeEmergency?.takeIf { it.isNotBlank() } ?: ""
        } else {
            ""
        }

        // From here on, blank form values are collapsed to null, so the request carries null
        // rather than an empty or whitespace string.
        val groupNumber = memberInfoData.groupNumber?.takeIf { it.isNotBlank() }
        val healthPlan = memberInfoData.healthPlan?.takeIf { it.isNotBlank() }
        val insuredMemberNo = memberInfoData.insuredMemberNo?.takeIf { it.isNotBlank() }
        val memberAccountId = activity.pharmacyViewModel.memberAccountId?.takeIf { it.isNotBlank() }
        val memberSignature = memberInfoData.memberSignature?.takeIf { it.isNotBlank() }

        val memberDobFormatted = CommonUtils.reformatDateOfBirth(memberInfoData.memberDob, "yyyyMMdd", "MM/dd/yyyy")
            ?.takeIf { it.isNotBlank() }
        // Values found by the lookups are cleaned the same way, so a blank code from either path
        // is sent as null.
        val memberPersonCode = personCode?.takeIf { it.isNotBlank() }
        val memberNoClean = memberNo?.takeIf { it.isNotBlank() }
        val memberRelCode = relCode?.takeIf { it.isNotBlank() }
        val memberPhone = CommonUtils.stripPhoneFormatting(memberInfoData.telephoneNumber)?.takeIf { it.isNotBlank() }

        // Pharmacist fields.
        val pharmDob = CommonUtils.reformatDateOfBirth(pharmacyInfoData.dateOfBirth, "yyyyMMdd", "MM/dd/yyyy")
            ?.takeIf { it.isNotBlank() }
        val pharmName = pharmacyInfoData.pharmacyName?.takeIf { it.isNotBlank() }
        val pharmNpi = pharmacyInfoData.npi?.takeIf { it.isNotBlank() }
        val pharmSig = pharmacyInfoData.pharmacistSignature?.takeIf { it.isNotBlank() }
        val pharmPhone = CommonUtils.stripPhoneFormatting(pharmacyInfoData.pharmacyTelephoneNumber)?.takeIf { it.isNotBlank() }

        // Subscriber full name.
        val subscriberName = SelfServiceFormActivity.joinNonBlank(
            memberInfoData.subscriberFName, memberInfoData.subscriberLName
        )?.takeIf { it.isNotBlank() }

        // Indicate reason (nullable Int).
        val indicateReasonInt = indicateReason?.let { it.toIntOrNull() }

        // Relationship name → code.
        val selfString = activity.getString(R.string.self)
        val spouseString = activity.getString(R.string.spouse)
        val dependentString = activity.getString(R.string.dependent)
        // Maps the displayed relationship label back to a number by comparing it with the
        // localized strings. A spouse label gives 1, and any label matching none of the three
        // gives null.
        val relValue: Int? = when (memberInfoData.relationshipName) {
            selfString -> 0
            spouseString -> 1
            dependentString -> 2
            else -> null
        }

        // Date formatting.
        val signatureDate = CommonUtils.reformatDateOfBirth(memberInfoData.signatureDate, "yyyyMMdd", "MM/dd/yyyy")
            ?.takeIf { it.isNotBlank() }

        // Like the other dates, it is blanked to null when reformatting returns null or an empty
        // string.
        val subscriberDob = CommonUtils.reformatDateOfBirth(memberInfoData.subscriberDob, "yyyyMMdd", "MM/dd/yyyy")
            ?.takeIf { it.isNotBlank() }

        // Alternate address.
        val alternateAddress = AlternateAddress(
            addressLine1 = memberInfoData.subscriberAlternateAddressLine1 ?: "",
            addressLine2 = memberInfoData.subscriberAlternateAddressLine2 ?: "",
            city = memberInfoData.subscriberAlternateAddressCity ?: "",
            state = memberInfoData.subscriberAlternateAddressState ?: "",
            zipCode = memberInfoData.subscriberAlternateAddressZip ?: ""
        )
        // The alternate address fields default to "" rather than null, so the isNullOrBlank checks
        // test blankness. If all five are blank, the block is dropped from the request.
        val finalAlternateAddress = if (alternateAddress.addressLine1.isNullOrBlank() &&
            alternateAddress.addressLine2.isNullOrBlank() &&
            alternateAddress.city.isNullOrBlank() &&
            alternateAddress.state.isNullOrBlank() &&
            alternateAddress.zipCode.isNullOrBlank()) {
            null
        } else {
            alternateAddress
        }

        // Prescription list: one claim per prescription of the form (SelfMemberLookupCoroutine 9).
        val prescriptionList = ArrayList<DMRClaimList>()
        // The empty list is handed to this call and then placed in the request as the same
        // instance. Whatever the call adds before returning is what gets submitted.
        SelfMemberLookupCoroutine(activity.prescriptions, prescriptionList, null, 9).invokeSuspend(Result.success(Unit))

        // Pharmacy address.
        val pharmacyAddressRaw = PharmacyAddress(
            addressLine1 = pharmacyInfoData.addressLine1?.takeIf { it.isNotBlank() },
            addressLine2 = pharmacyInfoData.addressLine2?.takeIf { it.isNotBlank() },
            city = pharmacyInfoData.city?.takeIf { it.isNotBlank() },
            state = pharmacyInfoData.state?.takeIf { it.isNotBlank() },
            zipCode = pharmacyInfoData.zip?.takeIf { it.isNotBlank() }
        )
        // The pharmacy address is omitted when every field is null after blank-stripping.
        val finalPharmacyAddress = if (pharmacyAddressRaw.addressLine1.isNullOrBlank() &&
            pharmacyAddressRaw.addressLine2.isNullOrBlank() &&
            pharmacyAddressRaw.city.isNullOrBlank() &&
            pharmacyAddressRaw.state.isNullOrBlank() &&
            pharmacyAddressRaw.zipCode.isNullOrBlank()) {
            null
        } else {
            pharmacyAddressRaw
        }

        // Subscriber primary address.
        val subscriberPrimaryAddressRaw = PrimaryAddress(
            addressLine1 = memberInfoData.subscriberPrimaryAddressLine1?.takeIf { it.isNotBlank() },
            addressLine2 = memberInfoData.subscriberPrimaryAddressLine2?.takeIf { it.isNotBlank() },
            city = memberInfoData.subscriberPrimaryAddressCity?.takeIf { it.isNotBlank() },
            state = memberInfoData.subscriberPrimaryAddressState?.takeIf { it.isNotBlank() },
            zipCode = memberInfoData.subscriberPrimaryAddressZip?.takeIf { it.isNotBlank() }
        )
        // A single non-blank field, such as only a zip code, is enough to send the primary
        // address.
        val hasAnyPrimaryAddress =
            !subscriberPrimaryAddressRaw.addressLine1.isNullOrBlank() ||
            !subscriberPrimaryAddressRaw.addressLine2.isNullOrBlank() ||
            !subscriberPrimaryAddressRaw.city.isNullOrBlank() ||
            !subscriberPrimaryAddressRaw.state.isNullOrBlank() ||
            !subscriberPrimaryAddressRaw.zipCode.isNullOrBlank()

        // The request takes the primary address as a list, so a present address becomes a
        // one-element list and an absent one null.
        val primaryAddressList = if (hasAnyPrimaryAddress) {
            // Wrap into a single-element list.
            val list = listOf(subscriberPrimaryAddressRaw)
            list
        } else {
            null
        }

        // Timestamp in Pacific time.
        val pstCalendar = Calendar.getInstance()
        // The zone ID follows daylight saving, so the 14-digit stamp is in local Pacific
        // wall-clock time year-round. Locale.US keeps the digits ASCII.
        val pstSdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("America/Los_Angeles")
        }
        val timeStamp = pstSdf.format(pstCalendar.time)

        // Names (trim whitespace).
        val memberFirstName = memberInfoData.memberFirstName?.takeIf { it.isNotBlank() }?.trim()
        // Blank names become null before trimming, so a name made only of spaces is sent as null,
        // not "".
        val memberLastName = memberInfoData.memberLastName?.takeIf { it.isNotBlank() }?.trim()
        val subscriberFName = memberInfoData.subscriberFName?.takeIf { it.isNotBlank() }?.trim()
        val subscriberLName = memberInfoData.subscriberLName?.takeIf { it.isNotBlank() }?.trim()

        // The arguments are positional, so their order must match DMRSubmitRequest's constructor
        // order. Since most of them are String?, a swapped pair would still compile but fill the
        // wrong fields.
        val updatedRequest = dmrSubmitRequest.copy(
            describeEmergency,
            groupNumber,
            healthPlan,
            insuredMemberNo,
            memberSignature,
            memberAccountId,
            memberDobFormatted,
            memberPersonCode,
            memberNoClean,
            memberFirstName,
            memberLastName,
            "",
            memberRelCode,
            memberPhone,
            pharmDob,
            pharmName,
            pharmNpi,
            pharmSig,
            pharmPhone,
            null,
            subscriberName,
            indicateReasonInt,
            relValue,
            signatureDate,
            subscriberDob,
            timeStamp,
            finalAlternateAddress,
            prescriptionList,
            finalPharmacyAddress,
            primaryAddressList,
            collectedDocuments,
            submitFlag,
            subscriberFName,
            subscriberLName,
            ""
        )

        // The finished request is published in a single write at the very end, after every lookup
        // has completed.
        dmrSubmitLiveData.value = updatedRequest
    }


}
