package garteto

/** The pharmacy locator's view model owners: kinds 3 and 4 give the fragment, as Koin's viewModel() takes it. */
class PharmacyLocatorFragmentLambda(
    private val fragment: PharmacyLocatorFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            3, 4 -> fragment
            else -> throw IllegalStateException("No value for kind $kind")
        }
    }
}
