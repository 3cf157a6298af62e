package garteto

import com.ixrilix.common.network.response.customserializer.StatusOrInt

/**
 * The status form of ResponseStatusKtor for a status object with message and code (resend OTP error).
 */
typealias ErrorStatus = StatusOrInt.StatusObject
