package garteto

import com.ixrilix.modules.login.network.request.GetAuthRefreshTokenRequest
import org.koin.core.component.KoinComponent

/** The auth token service (AuthRefreshTokenService): the token refresh and the web content header; a Koin component. */
interface AuthTokenApi : KoinComponent {
    suspend fun refreshAuthToken(request: GetAuthRefreshTokenRequest): ApiResult

    suspend fun fetchWebContentHeader(): ApiResult
}
