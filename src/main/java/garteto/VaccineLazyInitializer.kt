package garteto

import org.koin.android.ext.android.get

/**
 * Resolves BaseVaccineFragment's lazy dependencies by kind: 0 is the user account store from the
 * Koin graph (read by UpdateVaccineCoroutine), 3 the owner of the vaccine view model, the fragment
 * itself, as Koin's viewModel() takes it.
 */
class VaccineLazyInitializer(
    private val fragment: BaseVaccineFragment<*>,
    private val kind: Int,
) : () -> Any {

    override fun invoke(): Any =
        when (kind) {
            0 -> fragment.get<UserAccountStore>()
            3 -> fragment
            else -> throw IllegalStateException("No dependency for kind $kind")
        }
}
