package garteto

/**
 * The local price screen's view model owners: kinds 0 to 2 (its own models) give the fragment,
 * 3 and 4 (the models shared with the activity) the host activity, as Koin takes them.
 */
class ViewModelFactoryLambda(
    private val fragment: LocalPriceFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2 -> fragment
            3, 4 -> fragment.requireActivity()
            else -> throw IllegalStateException("No value for kind $kind")
        }
    }
}
