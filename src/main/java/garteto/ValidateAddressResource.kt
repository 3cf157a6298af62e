package garteto

import io.ktor.resources.Resource
import kotlinx.serialization.Serializable

/**
 * Route of the registration's address validation call (AuthRefreshTokenService.validateAddress
 * posts a ValidateAddressRequest to it), beside the other member calls under api/cim.
 */
@Serializable
@Resource("api/cim/validateAddress") // path chosen here: not given in the tree
class ValidateAddressResource
