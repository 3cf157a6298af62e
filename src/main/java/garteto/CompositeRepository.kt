package garteto

import com.ixrilix.modules.mfa.network.request.GetOTPRequest
import com.ixrilix.modules.mfa.network.request.VerifyOTPRequest

/**
 * The sign-in side repository Koin binds as MarkerInterface4 (FactoryDispatcher case 15): the
 * login itself is AuthServiceImpl's, on the auth token service's client; the MFA screen's code
 * requests go through the OTP client and the code check through the auth token service, which
 * keeps the session on its client once the code is accepted.
 */
class CompositeRepository(
    val authTokenApi: AuthTokenApi,
    val drugPriceFetcher: DrugPriceFetcher,
    val otpApiClient: OtpApiClient,
    val accountApiClient: AccountApiClient,
    val registrationApi: RegistrationApi,
    val localStore: LocalStore?,
) : AuthServiceImpl((authTokenApi as AuthRefreshTokenService).client) {

    /** POSTs the code request to the server-given link (verify, enroll or resend link). */
    suspend fun requestOtp(otpUrl: String?, stateToken: String?, request: GetOTPRequest?): ApiCallResult =
        otpApiClient.requestOtp(otpUrl, stateToken, request)

    /** Checks the typed code; on success the auth token service stores the new access token. */
    suspend fun verifyOtp(request: VerifyOTPRequest): ApiCallResult =
        (authTokenApi as AuthRefreshTokenService).verifyOtp(request)
}
