/*
 * Acts as one of four functions picked by kind, each working on the captured holder's value. These
 * are a missing-key test on a Bundle, a prefetch-state collector for tree traversal, a match
 * between a row's NPI and its own pharmacy's NPI, and a setter.
 */
package garteto

import android.os.Bundle
import androidx.compose.ui.node.TraversableNode.Companion.TraverseDescendantsAction
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugPriceRow

class SelectorLambda(private val captured: ValueHolder2, private val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val key = arg as String
                // A null bundle counts as missing every key, so the result is true.
                val bundle = captured.value as Bundle?
                return bundle == null || !bundle.containsKey(key)
            }
            1 -> {
                val node = arg as TraversablePrefetchStateNode
                val prefetchState = node.prefetchState
                // The first node creates the list in the holder and later nodes append to it.
                val list = captured.value as MutableList<Any?>?
                if (list != null) list.add(prefetchState) else captured.value = mutableListOf<Any?>(prefetchState)
                return TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            2 -> {
                val row = arg as DrugPriceRow?
                val locate = row?.getPharmacyLocateResult()
                val identity = locate?.getPharmacyIdentity()
                val rowNpi = if (row != null && locate != null && identity != null) identity.getNpi() else null
                val response = captured.value as DrugPriceResponse?
                val myPharmacy = response?.getData()?.getMyPharmacyResponse()
                val idField = myPharmacy?.getPharmacyIdentity()
                // Two null NPIs compare equal, so a row without an identity matches a response
                // without my pharmacy.
                return rowNpi == idField?.getNpi()
            }
            else -> {
                captured.value = arg
                return Unit
            }
        }
    }
}
