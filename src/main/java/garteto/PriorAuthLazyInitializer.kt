package garteto

/**
 * PriorAuthDashboardFragment's lazy values, by kind: 0 the fragment itself as the owner of its
 * view model, 1 the profile settings (StateHolder2) from the fragment's Koin scope, whose colours
 * the card's status texts use.
 */
class PriorAuthLazyInitializer(
    private val fragment: PriorAuthDashboardFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment
            else -> CoroutineUtils.scopeOf(fragment).get<Any?>(StateHolder2::class, null, null)
        }
    }
}
