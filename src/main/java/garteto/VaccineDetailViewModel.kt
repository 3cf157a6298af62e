package garteto

import android.app.Application
import com.ixrilix.modules.universallink.models.ResetPwdRecoveryRequest
import java.util.logging.Logger

/**
 * The deep-link screen's view model (UniversalLink, built by ViewModelFactory with the sign-in
 * repository). resultData carries the recovery-token reply of a reset-password link and errorData
 * the status code of an account activation; UniversalLink creates either holder when it is absent
 * and observes both. fetchResetToken sends the recovery token of a reset-password link.
 */
class VaccineDetailViewModel(application: Application, val repository: MarkerInterface4) : ViewModelBase(application) {
    @JvmField val logger: Logger = Logger.getLogger("UniversalLink")
    @JvmField var resultData: ValueHolder5? = null
    @JvmField var errorData: ValueHolder5? = null

    /** POST auth/request-reset with the link's recovery token. */
    suspend fun fetchResetToken(request: ResetPwdRecoveryRequest): ResponseResult =
        ((repository as CompositeRepository).authTokenApi as AuthRefreshTokenService).sendResetPwdRecovery(request)
}
