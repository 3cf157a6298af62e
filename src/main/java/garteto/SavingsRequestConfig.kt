package garteto

import com.ixrilix.modules.dpcnew.api.GetSavingsRequest
import com.ixrilix.modules.dpcnew.api.MemberIdent
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.header
import io.ktor.client.request.setBody
import io.ktor.client.request.url

/**
 * Acts as a request-builder block: invoke sets the URL, body and headers on the builder.
 */
class SavingsRequestConfig(
    val savingsRequest: GetSavingsRequest?,
    val memberIdent: List<MemberIdent>,
    val headers: Map<String, String>,
    // 0 selects the pharmacy savings endpoint, any other value the drug savings endpoint
    val endpointIndex: Int,
) : (HttpRequestBuilder) -> Unit {

    override fun invoke(rb: HttpRequestBuilder) {

        when (endpointIndex) {
            0 -> {
                rb.url("api/drug/v1/pharmacy/getSavings")
                // memberIdent replaces whatever identities savingsRequest holds. A null savingsRequest sends
                // a null body.
                rb.setBody(savingsRequest?.copy(memberIdent = memberIdent))
                headers.map { (t, u) ->
                    rb.header(t, u)
                }
            }

            else -> {
                rb.url("api/drug/v1/drug/getSavings")
                rb.setBody(savingsRequest?.copy(memberIdent = memberIdent))
                headers.map { (t, u) ->
                    rb.header(t, u)
                }
            }
        }

    }

}
