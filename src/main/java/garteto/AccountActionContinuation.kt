package garteto

class AccountActionContinuation(
    private val vm: AccountActionOwner,
    private val param: Int
) {
    suspend operator fun invoke(): Any? {
        // Mode 0 calls the delete API; any other mode posts a logged-out event and returns Unit.
        return when (param) {
            0 -> (vm.accountRepository as AccountRepositoryImpl).api.deleteAccount()
            else -> {
                vm.eventBus.save(UserLoggedOut("Delete Account"))
                Unit
            }
        }
    }
}
