package garteto

import com.ixrilix.modules.claimhistory.models.ClaimInformation

/** A request succeeded with the claims it returned. */
class SubmitSuccess(val data: MutableList<ClaimInformation?>)
