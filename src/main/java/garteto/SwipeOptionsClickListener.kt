package garteto

import com.ixrilix.cpp.R
import com.nikhilpanju.recyclerviewenhanced.RecyclerTouchListener

/**
 * The swipe options of a local price row (LocalPriceFragment, kind 3): directions opens map
 * navigation to the row's pharmacy, map opens the local price map at that row.
 */
class SwipeOptionsClickListener(
    private val kind: Int,
    private val fragment: LocalPriceFragment
) : RecyclerTouchListener.OnSwipeOptionsClickListener {

    override fun onSwipeOptionClicked(viewID: Int, position: Int) {
        when (kind) {
            3 -> {
                val row = fragment.currentRows?.getOrNull(position) ?: return
                if (viewID == R.id.tv_directions) {
                    CommonUtils.openMapsNavigation(row.pharmacyLocateResult?.geoLocation, fragment.context)
                } else if (viewID == R.id.tv_map) {
                    ConfigManager.openLocalPriceMap(fragment.context, row, null, fragment, fragment.app.drugPriceResponse)
                }
            }
            else -> throw IllegalStateException("SwipeOptionsClickListener kind $kind")
        }
    }
}
