/*
 * Turns clicks on prescription-list controls into tracking, navigation, dialogs or re-sorting,
 * choosing the branch from the integer action given at construction. Action 0 opens barcode
 * scanning, and 1 shows the request-prescription dialog plus request options. Actions 2 and 3 open
 * the filter screen and the sorting sheet, and 4 flips the sort direction and resubmits the list.
 * Any other value behaves like 2. All state it reads or changes lives on the fragment.
 */
package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.barcode.ui.barcode.BarcodeActivity
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionFilterActivity

// Click handler shared by the prescription list buttons; action selects which button it serves.
class PrescriptionClickListener2(val fragment: PrescriptionsListFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                fragment.trackEvent("refill_prescription")
                fragment.startActivity(Intent(fragment.activity, BarcodeActivity::class.java))
                return
            }
            1 -> {
                // The view is forced non-null because it is handed to ViewFragmentCallback; a null
                // view throws here before any event is logged.
                val view = v!!
                IxriLix.current().logEvent("request_rx_cta", screen = fragment)
                // The shared DialogUtils is created on first use, so the cast to DialogUtils below
                // cannot meet null.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showDialog("request-prescription", null, null, false)
                showRequestRxOptions(
                    fragment.homeViewModel,
                    fragment.activity as HomeActivity,
                    fragment.requestRxViewModel,
                    RequestType.REQUEST_NEW_RX,
                    ViewFragmentCallback(1, view, fragment),
                    StatelessCallback(13),
                    PrescriptionListCallback(fragment, 3)
                )
                return
            }
            2 -> {
                fragment.trackEvent("filters")
                val intent = Intent(fragment.requireContext(), PrescriptionFilterActivity::class.java)
                intent.putExtra("sort_by", fragment.viewModel.sortBy)
                // The result returns through the fragment's onActivityResult under request code
                // 100; the current sortBy travels as extra "sort_by".
                fragment.startActivityForResult(intent, 100)
                return
            }
            3 -> {
                val filters = fragment.filters.selected
                // Sorting is offered only when at least one prescription is selected; a null or
                // empty selection exits without tracking.
                if (filters == null || filters.isEmpty()) return
                fragment.trackEvent("sort_by", screenName = "PRESCRIPTION LIST SCREEN")
                val sortingFragment = PrescriptionSortingFragment(fragment.viewModel.sortBy, PrescriptionListCallback(fragment, 2))
                sortingFragment.show(fragment.parentFragmentManager, "SortingFragment")
                return
            }
            4 -> {
                val filters2 = fragment.filters.selected
                if (filters2 == null || filters2.isEmpty()) return
                // The flag is flipped before onSortOrderToggled and sortPrescriptions run, so both
                // see the new direction, e.g. false becomes true and the list is sorted reversed.
                fragment.isSortReversed = !fragment.isSortReversed
                fragment.onSortOrderToggled()
                val current = fragment.filters.selected
                // The selection is read again after the toggle callback rather than reusing
                // filters2.
                fragment.submitPrescriptions(fragment.viewModel.sortPrescriptions(current!!, fragment.isSortReversed))
                return
            }
            else -> {
                // Same as action 2: the filter screen opens with request code 100.
                fragment.trackEvent("filters")
                val intent4 = Intent(fragment.requireContext(), PrescriptionFilterActivity::class.java)
                intent4.putExtra("sort_by", fragment.viewModel.sortBy)
                fragment.startActivityForResult(intent4, 100)
                return
            }
        }
    }
}
