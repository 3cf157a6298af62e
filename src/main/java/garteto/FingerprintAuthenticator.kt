package garteto

import android.hardware.fingerprint.FingerprintManager
import android.os.CancellationSignal
import android.widget.ImageView
import android.widget.TextView
import com.ixrilix.cpp.R

/**
 * Listens to the fingerprint sensor for FingerprintDialogFragment and shows the outcome in the
 * dialog's icon and status text. The dialog starts and cancels the listening itself.
 */
class FingerprintAuthenticator(
    @JvmField val fingerprintManager: FingerprintManager,
    @JvmField val icon: ImageView,
    @JvmField val statusText: TextView,
    @JvmField val dialog: FingerprintDialogFragment
) : FingerprintManager.AuthenticationCallback() {

    @JvmField
    var cancellationSignal: CancellationSignal? = null

    // Set when the dialog cancels the listening, so the cancellation is not shown as an error.
    @JvmField
    var selfCancelled = false

    // Puts the hint text, its colour and the icon back after an error.
    private val resetStatus = FingerprintAuthRunnable(this, 2)

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        if (!selfCancelled) {
            showError(errString)
            icon.postDelayed(FingerprintAuthRunnable(this, 1), ERROR_TIMEOUT_MILLIS)
        }
    }

    override fun onAuthenticationHelp(helpCode: Int, helpString: CharSequence) {
        showError(helpString)
    }

    override fun onAuthenticationFailed() {
        showError(icon.resources.getString(R.string.fingerprint_not_recognized))
    }

    override fun onAuthenticationSucceeded(result: FingerprintManager.AuthenticationResult) {
        statusText.removeCallbacks(resetStatus)
        statusText.setTextColor(statusText.resources.getColor(R.color.green, null))
        statusText.text = statusText.resources.getString(R.string.fingerprint_success)
        // The sign-in goes on once the success has been shown for a moment.
        icon.postDelayed(FingerprintAuthRunnable(this, 0), SUCCESS_DELAY_MILLIS)
    }

    private fun showError(error: CharSequence) {
        statusText.text = error
        statusText.setTextColor(statusText.resources.getColor(R.color.red, null))
        statusText.removeCallbacks(resetStatus)
        statusText.postDelayed(resetStatus, ERROR_TIMEOUT_MILLIS)
    }

    private companion object {
        const val ERROR_TIMEOUT_MILLIS = 1600L
        const val SUCCESS_DELAY_MILLIS = 1300L
    }
}
