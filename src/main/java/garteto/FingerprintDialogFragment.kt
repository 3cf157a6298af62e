/*
 * Shows a sign-in dialog that cannot be cancelled and runs fingerprint authentication through a
 * FingerprintAuthenticator while the fragment is resumed. The fragment lifecycle calls onAttach
 * before onCreateView, so the host activity is already set when onCreateView uses it for the title
 * font and FingerprintManager. onCreateView builds the authenticator from the inflated icon and
 * status views. onResume then starts authentication with cryptoObject, but only in FINGERPRINT
 * mode. onPause cancels any signal still running.
 */
package garteto

import android.app.DialogFragment
import android.content.Context
import android.hardware.fingerprint.FingerprintManager
import android.os.Bundle
import android.os.CancellationSignal
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.ixrilix.LaunchComposeActivity
import com.ixrilix.cpp.R
import garteto.KoinComponent
import org.koin.core.component.get

/**
 * Fragment that manages fingerprint authentication
 */
class FingerprintDialogFragment : DialogFragment(), KoinComponent {

    private lateinit var cancelButton: Button

    private lateinit var fingerprintContainer: View

    /**
     * Passed as the crypto argument to FingerprintManager.authenticate in onResume; it stays null
     * unless a caller sets it.
     */
    @JvmField
    var cryptoObject: FingerprintManager.CryptoObject? = null

    private lateinit var fingerprintAuthenticator: FingerprintAuthenticator

    private lateinit var activity: LaunchComposeActivity

    @JvmField
    var isLoginFlow = false

    lateinit var navController: NavigationController

    lateinit var userName: String

    lateinit var password: String

    var authMode: FingerprintMode = FingerprintMode.FINGERPRINT

    /**
     * Resolved from Koin on first access, which is the header check in onCreateView.
     */
    private val userState: UserAccountStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<UserAccountStore>()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Precondition: the host must be a LaunchComposeActivity, or this cast throws.
        activity = getActivity() as LaunchComposeActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance and its fields across configuration changes. Because the dialog
        // cannot be cancelled, back presses and outside touches do not dismiss it.
        retainInstance = true
        isCancelable = false
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Material_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog.setTitle(getString(R.string.sign_in))

        // The platform title view may not be found, so the font is applied only when it exists.
        dialog.findViewById<TextView>(android.R.id.title)?.let { dialogTitle ->
            dialogTitle.typeface = ResourcesCompat.getFont(activity, R.font.roboto_regular)
        }

        val view = inflater.inflate(R.layout.fingerprint_dialog_container, container, false)
        val headerTextView = view.findViewById<TextView>(R.id.fingerprint_description)
        if (userState.isFingerPrintEnabled()) {
            headerTextView.text = getString(R.string.fingerprint_description)
        } else {
            headerTextView.text = getString(R.string.initial_fingerprint_description)
        }

        cancelButton = view.findViewById<Button>(R.id.cancel_button).apply {
            // Cancel closes the prompt; a sign-in's prompt then signs in with the password alone.
            setOnClickListener(ClickHandler2(23, this@FingerprintDialogFragment))
        }

        fingerprintContainer = view.findViewById(R.id.fingerprint_container)

        val fingerprintManager: FingerprintManager = activity.getSystemService(FingerprintManager::class.java)

        val fingerprintIcon = view.findViewById<ImageView>(R.id.fingerprint_icon)
        val fingerprintStatus = view.findViewById<TextView>(R.id.fingerprint_status)
        // onResume and onPause later read and reset this authenticator's cancellationSignal and
        // selfCancelled fields.
        fingerprintAuthenticator = FingerprintAuthenticator(fingerprintManager, fingerprintIcon, fingerprintStatus, this)

        when (authMode) {
            FingerprintMode.FINGERPRINT -> {
                cancelButton.setText(R.string.cancel)
                fingerprintContainer.visibility = View.VISIBLE
            }
            // NEW_FINGERPRINT_ENROLLED leaves the cancel button and the container exactly as inflated.
            FingerprintMode.NEW_FINGERPRINT_ENROLLED -> {
            }
        }

        return view
    }

    override fun onPause() {
        super.onPause()
        val authenticator = fingerprintAuthenticator
        val signal = authenticator.cancellationSignal
        if (signal != null) {
            // selfCancelled is set before cancel(), so it is already true when the cancellation
            // reaches the authenticator, the callback passed to authenticate. Clearing the signal
            // makes a second onPause without a resume do nothing.
            authenticator.selfCancelled = true
            signal.cancel()
            authenticator.cancellationSignal = null
        }
    }

    override fun onResume() {
        super.onResume()
        if (authMode == FingerprintMode.FINGERPRINT) {
            val authenticator = fingerprintAuthenticator
            val crypto = cryptoObject
            val manager = authenticator.fingerprintManager
            // Without hardware or enrolled fingerprints, no signal is stored and nothing starts.
            if (manager.isHardwareDetected && manager.hasEnrolledFingerprints()) {
                val signal = CancellationSignal()
                authenticator.cancellationSignal = signal
                authenticator.selfCancelled = false
                authenticator.fingerprintManager.authenticate(crypto, signal, 0, authenticator, null)
                authenticator.icon.setImageResource(R.drawable.ic_fp_40px)
            }
        }
    }
}
