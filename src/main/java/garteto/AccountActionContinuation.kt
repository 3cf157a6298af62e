/*
 * Runs one account action chosen by param: 0 deletes user data through the repository, and any
 * other value saves a UserLoggedOut event.
 */
package garteto

class AccountActionContinuation(
    private val vm: DeleteAccountViewModel,
    private val param: Int
) {
    suspend operator fun invoke(): Any? {
        return when (param) {
            0 -> vm.accountRepository.drugPriceFetcher.deleteUserData()
            else -> {
                vm.eventBus.save(UserLoggedOut("Delete Account", 14))
                Unit
            }
        }
    }
}
