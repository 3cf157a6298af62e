package garteto

import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import org.koin.android.ext.android.get

/**
 * The self-service form's dependent lookup (SubmitDmrCoroutine): the member's person code, member
 * number and relationship code by the form's first name, last name and date of birth, from the
 * dependent person code request.
 */
class DependentMemberLookupCoroutine(
    private val activity: SelfServiceFormActivity,
    private val memberInfo: MemberInfoData,
) {

    suspend operator fun invoke(): ResponseResult {
        // The names are those of the fields the answer's member details carry.
        val queryParams = LinkedHashMap<String, Any?>()
        queryParams["firstName"] = memberInfo.memberFirstName?.trim()
        queryParams["lastName"] = memberInfo.memberLastName?.trim()
        queryParams["dateOfBirth"] = memberInfo.memberDob
        return activity.get<DrugPriceFetcher>().fetchDependentPersonCode(queryParams)
    }
}
