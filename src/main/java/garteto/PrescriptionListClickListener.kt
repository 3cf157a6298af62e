package garteto

import android.content.Intent
import android.view.View
import com.ixrilix.modules.barcode.ui.barcode.BarcodeActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionFilterActivity
import com.ixrilix.modules.prescriptions.presentation.ui.activities.RequestPrescriptionActivity

/**
 * Click handler of the prescription list's buttons (PrescriptionListFragment.setupListeners); kind
 * selects the button: 0 the filter button, 1 the request-prescription row, 2 and 5 the empty
 * state's action, 3 the sort button, 4 the add button. The filter screen answers with request 100,
 * which refreshes the list.
 */
class PrescriptionListClickListener(
    private val fragment: PrescriptionListFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            1 -> fragment.startActivity(Intent(fragment.requireContext(), RequestPrescriptionActivity::class.java))
            3 -> {
                // The sort sheet hands the sorted prescriptions back; they are shown as filtered.
                val sortingFragment = PrescriptionSortFragment(
                    fragment.getViewModel().dateLabel.orEmpty(),
                    PrescriptionHandler(fragment, 1)
                )
                sortingFragment.show(fragment.parentFragmentManager, "SortingFragment")
            }
            4 -> fragment.startActivity(Intent(fragment.activity, BarcodeActivity::class.java))
            else -> {
                val intent = Intent(fragment.requireContext(), PrescriptionFilterActivity::class.java)
                fragment.startActivityForResult(intent, 100)
            }
        }
    }
}
