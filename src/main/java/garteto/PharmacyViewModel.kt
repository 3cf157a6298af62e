package garteto

import androidx.lifecycle.ViewModel
import com.ixrilix.modules.useraccount.models.response.Datum
import org.koin.core.context.GlobalContext

/**
 * The signed-in member as the self-service (DMR) form sends it (SelfServiceFormActivity,
 * SubmitDmrCoroutine): read from the stored profile each time, so a profile switch shows at once.
 * ViewModelProvider's default factory creates it, so the profile store comes from Koin.
 */
class PharmacyViewModel : ViewModel() {

    private val userData: UserAccountStore
        get() = GlobalContext.get().get<Sentinel>() as UserAccountStore

    /** The stored profile's person code (its first member's family position). */
    val personCode: String
        get() = userData.personCode

    /** The profile flagged as logged in, null when none is stored. */
    val loggedInUser: Datum?
        get() = userData.loggedInUser

    /** The member's carrier HQ (client account) code. */
    val memberAccountId: String?
        get() = userData.hqCode

    /** Whether the member is a MID user; the request sends it as "true" or "false". */
    val submitFlag: Boolean
        get() = userData.isMidUser
}
