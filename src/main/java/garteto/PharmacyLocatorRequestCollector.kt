package garteto

import com.ixrilix.modules.pharmacylocator.model.PharmacyLocatorRequestData

class PharmacyLocatorRequestCollector(private val  k : Int,
                                      private val viewModelLazy: PharmacyListFragment,private val action: PharmacyLocatorRequestSource)
{

    suspend fun invoke():Any? {

        val state = (viewModelLazy.viewModelLazy as Lazy<*>).value as StateViewModel
        val requestData = action.loadRequestData() as PharmacyLocatorRequestData

        // k picks the target: 0 submits the loaded request data to requestFlow, and any other
        // value submits it to resultFlow.
        when(k){
            0 -> {

                state.firstHolder.update(requestData)

            }
            else -> {

                state.secondHolder.update(requestData)


            }
        }

        return Unit

    }
}
