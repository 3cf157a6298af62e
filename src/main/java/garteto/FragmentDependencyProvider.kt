package garteto

/**
 * MyPrescriptionFragment's lazy providers: kind 1 gives the activity (the list view model is
 * shared with the other prescription tab), kinds 3 to 5 look a type up in the fragment's Koin
 * scope, and the other owner kinds give the fragment itself. The dashboard's medicine chest card
 * (MedicineChestFragment2) uses kinds 0 and 4 (its settings, the SettingsRepository Koin binds
 * as StateHolder2).
 */
class FragmentDependencyProvider(
    private val fragment: androidx.fragment.app.Fragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            1 -> fragment.requireActivity()
            3 -> CoroutineUtils.scopeOf(fragment).get<Any?>(CheckoutValidationHelper::class, null, null)
            4 -> CoroutineUtils.scopeOf(fragment).get<Any?>(StateHolder2::class, null, null)
            5 -> CoroutineUtils.scopeOf(fragment).get<Any?>(PrescriptionRepository::class, null, null)
            0, 2, 6, 7, 8 -> fragment
            else -> throw IllegalStateException("No provider for kind $kind")
        }
    }
}
