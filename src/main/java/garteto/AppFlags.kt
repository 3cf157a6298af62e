package garteto

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The signed-in session's account flags. */
object AppFlags : KoinComponent {

    /**
     * True while the signed-in member acts on another member's account (shared access): the
     * profile's master person id is not the signed-in member's own. The ID card then keeps its
     * base request.
     */
    @JvmStatic
    fun isRestricted(): Boolean {
        val store = get<Sentinel>() as UserAccountStore
        return store.consumerGuid.isNotEmpty() && store.userKey != store.consumerGuid
    }
}
