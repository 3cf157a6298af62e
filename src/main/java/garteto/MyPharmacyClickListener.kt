package garteto

import android.view.View

/**
 * The dashboard's my pharmacy card's action views (PharmacyFragment, the card's included actions
 * first to fourth): the first two call the pharmacy, the last two open map directions to it, through
 * the card's AccountViewModel (which logs the call and directions events).
 */
class MyPharmacyClickListener(private val fragment: PharmacyFragment, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0, 1 -> fragment.viewModel.callPharmacy(fragment.requireContext())
            2, 3 -> fragment.viewModel.showDirections(fragment.requireContext())
            else -> throw IllegalStateException("MyPharmacyClickListener kind $kind")
        }
    }
}
