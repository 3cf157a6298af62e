package garteto

import org.koin.android.ext.android.get

/**
 * The dashboard's view model owners: kind 9 (the model shared with the activity) gives the host
 * activity, the other owner kinds the fragment itself, as Koin's viewModel() takes it. Kind 8 is
 * the profile the dashboard injects: the signed-in session (Sentinel; UserAccountStore is it).
 */
class DashboardFragmentProducer(
    private val fragment: DashboardFragment,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0, 1, 2, 3, 4, 5, 6, 7 -> fragment
            8 -> fragment.get<Sentinel>()
            9 -> fragment.requireActivity()
            else -> throw IllegalStateException("No value for kind $kind")
        }
    }
}
