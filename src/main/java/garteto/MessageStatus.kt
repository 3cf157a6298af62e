package garteto

import com.ixrilix.common.network.response.customserializer.StatusOrInt

/**
 * The status form of ResponseStatusKtor for a status given as its message text (verify OTP).
 */
typealias MessageStatus = StatusOrInt.StringStatus
