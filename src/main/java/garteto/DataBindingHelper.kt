package garteto

/**
 * The loading state of a dashboard card's binding.
 */
object DataBindingHelper {

    /**
     * Sets the card's isLoading variable (its header shows it) and rebinds the card.
     */
    @JvmStatic
    fun showLoader(isLoading: Boolean, binding: DashboardBinding) {
        binding.isLoading = isLoading
        binding.invalidateAll()
    }
}
