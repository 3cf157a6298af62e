package garteto

/**
 * The signed-in member's identity as the claims list checks it before a request: the stored
 * profile's client account code, member number and person code (the three fields of the claim
 * request's member details).
 */
class MemberInfoOwner(val userData: UserAccountStore) {

    data class FormState(
        val groupNumber: String?,
        val subscriberNumber: String?,
        val memberId: String?
    )

    fun getFormState(): FormState {
        val profile = userData.dataStore.dataStore
        return FormState(
            groupNumber = profile.get(ProfileFields.clientAccountCode) as String?,
            subscriberNumber = profile.get(ProfileFields.memberNo) as String?,
            memberId = profile.get(ProfileFields.personCode) as String?
        )
    }
}
