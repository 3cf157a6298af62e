package garteto

import com.ixrilix.modules.dpc.api.PharmacyLocateResult

/**
 * A tap on a pharmacy locator result row: the row's result and its position in the list.
 */
interface PharmacyResultListener {
    fun onLocateResult(pharmacy: PharmacyLocateResult?, position: Int)
}
