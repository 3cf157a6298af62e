package garteto

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.cpp.R

/**
 * Waits for the locator's horizontal list to be laid out (showListOrMap leaves the walkthrough to
 * it until then): on the next layout it removes itself and shows the list walkthrough, whose
 * pharmacy icon step is the shown row's icon. Kind 1 is the only kind created.
 */
class PharmacyLocatorLayoutListener(private val kind: Int, private val fragment: PharmacyLocatorFragment) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        val binding = fragment.binding
        val myPharmacyIcon = (binding.pharmacyListHorizontal.layoutManager as LinearLayoutManager?)
            ?.findViewByPosition(fragment.scrollPosition)
            ?.findViewById<View>(R.id.iv_my_pharmacy)
        // Same steps, in the same order, as showListOrMap's walkthrough.
        val walkthrough = linkedMapOf(
            21 to binding.searchContainer,
            22 to binding.listToggle,
            23 to binding.filterContainer,
            24 to myPharmacyIcon
        )
        WalkthroughManager.showWalkthrough(fragment.activity as AppActivity?, "PHARMACY LOCATOR LIST", walkthrough, null, null, null, 0x38)
    }
}
