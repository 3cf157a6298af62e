package garteto

/**
 * Callbacks of [DrawerMenuFragment]; kind 0 is the completion handler of the app-wide drawer setup
 * job (its argument is the cause, null when the job finished normally), kind 1 receives the
 * prescription list that DashboardViewModel.hideMatching returns after a deletion.
 */
class DrawerMenuCallbacks(private val fragment: DrawerMenuFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // A cancelled or failed setup loads nothing; a later setupViews starts it again.
                if (p1 == null) {
                    fragment.loadDrawerData()
                }
            }
            else -> {
                // Same refresh as PrescriptionDetailActivity.refreshPrescriptions: the list with the
                // deleted prescriptions cleared is stored, then the dashboard is refreshed.
                @Suppress("UNCHECKED_CAST")
                val prescriptions = p1 as List<Prescription2>
                fragment.deleteRxViewModel.storeItems(prescriptions)
                fragment.deleteRxViewModel.refresh()
            }
        }
    }
}
