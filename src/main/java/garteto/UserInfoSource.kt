package garteto

import com.ixrilix.modules.dpc.api.Member

/** Loads the profile of the chosen member (DrugPriceFetcher). */
interface UserInfoSource {
}
