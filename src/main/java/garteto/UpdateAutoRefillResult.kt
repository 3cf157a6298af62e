package garteto

import com.ixrilix.modules.autorefill.network.UpdateAutoRefillResponse

/** The auto-refill update's answer: the decoded response, or one carrying the failure's status when the call failed. */
class UpdateAutoRefillResult(val response: UpdateAutoRefillResponse)
