package garteto

import com.ixrilix.modules.useraccount.models.response.Datum

/** The signed-in member's user data as a reply carries it: the member's profiles. */
class MyUserResponseModel(val data: List<Datum>? = null) : BaseResponse()
