package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse

/** The auto-refill update's answer: the decoded response, or an empty one when the call failed. */
class UpdateAutoRefillResult(val response: UpdateAutoRefillResponse)
