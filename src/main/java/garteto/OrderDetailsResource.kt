package garteto

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Route of an Rx number's order details (DrugPriceFetcher.fetchOrderDetails, the refill screen's
 * lookup): the Rx id and the member id go as query parameters.
 */
@Serializable
@Resource("api/mid/Prescriptions/OrderDetails") // path chosen here: not given in the tree
class OrderDetailsResource(val rxId: String?, val memberId: String?)
