package com.ixrilix

import android.app.KeyguardManager
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import android.os.Bundle
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import androidx.activity.SystemBarStyle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import garteto.ActivityComponent
import garteto.AppActivity
import garteto.FingerprintMode as AuthMode
import garteto.CipherProvider
import androidx.lifecycle.viewmodel.CreationExtras
import garteto.FingerprintDialogFragment
import garteto.Koin
import garteto.KoinComponent
import garteto.KoinHolder
import garteto.NavigationController
import garteto.ActivityComponent.ParamsHolder as ParametersAdapter
import garteto.StateHolder2
import garteto.UserAccountStore
import garteto.ValueProvider5

class LaunchComposeActivity : AppActivity(), KoinComponent, ValueProvider5 {
    private var injected = false

    init {
        addOnContextAvailableListener {
            // The flag keeps injection to a single run even if the context-available callback
            // fires more than once.
            if (!injected) {
                injected = true
                getComponent().inject(this@LaunchComposeActivity)
            }
        }
    }

    private var presenter: ParametersAdapter? = null
    @JvmField var cipherProvider: CipherProvider? = null
    @JvmField
    val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<UserAccountStore>()
    }
    @JvmField
    val scopeLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StateHolder2>()
    }

    override val defaultViewModelCreationExtras: CreationExtras
        // Hilt's view-model wrapper is not on the class path: the extras are ComponentActivity's.
        get() = super.defaultViewModelCreationExtras

    override fun getKoin(): Koin {
        return KoinHolder.get()
    }

    @Volatile
    private var component: ActivityComponent? = null

    fun getComponent(): ActivityComponent {
        // Double-checked locking, so only one ActivityComponent is created. The @Volatile read
        // avoids taking the lock once it is set. lock is assigned during construction, before the
        // context callback can call this.
        return component ?: synchronized(lock) {
            component ?: ActivityComponent(this)
                .also { component = it }
        }
    }

    private val lock: Any = Any()

    override fun get(): Any? {
        return getComponent().healthEnrollmentInitializer
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.ixrilix.cpp.R.style.Theme_App_BackgroundDimmed)
        setupPresenter(savedInstanceState)

        // Edge-to-edge: transparent status bar, scrimmed navigation bar
        val statusBarDarkMode: (Resources) -> Boolean = { resources ->
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        val statusBarStyle = SystemBarStyle.auto(0, 0, statusBarDarkMode)
        // The library's default scrims of the navigation bar
        val lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
        val darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
        val navigationBarDarkMode: (Resources) -> Boolean = { resources ->
            (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        }
        val navigationBarStyle = SystemBarStyle.auto(lightScrim, darkScrim, navigationBarDarkMode)
        // enableEdgeToEdge reads dark mode from the decor view's configuration and picks the
        // system bar implementation for the running API level.
        enableEdgeToEdge(statusBarStyle, navigationBarStyle)

        setContent {
            SplashNavHost(navHostEngine = composableNavHostEngine())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the delegate stops the presenter from calling back into this destroyed
        // activity.
        if (presenter != null) {
            presenter!!.setDelegate(null)
        }
    }

    fun setupPresenter(savedInstanceState: Bundle?) {
        // super.onCreate runs here rather than in onCreate, so setTheme must stay before
        // setupPresenter; a theme set after super.onCreate would not style the first frame.
        super.onCreate(savedInstanceState)
        // The launcher's alerts (a refused sign-in) show on the current activity, as BaseActivity's screens set it.
        IxriLix.instance.currentActivity = this
        val newPresenter: ParametersAdapter = getComponent().healthEnrollmentInitializerParamsHolder
        this.presenter = newPresenter
        // Extras are pushed only into a detached presenter; an attached one keeps the extras it
        // already has.
        if (newPresenter.isDetached) {
            newPresenter.setExtras(defaultViewModelCreationExtras)
        }
    }

    fun showFingerprintDialog(isLoginFlow: Boolean, navController: NavigationController, userName: String, password: String) {
        cipherProvider = CipherProvider(1)
        // A thrown exception skips the fingerprint dialog and submits the login directly. A null
        // cipher instead opens the re-enrollment dialog below.
        val cipherResult = runCatching { CipherProvider.createCipher() }
        if (cipherResult.exceptionOrNull() == null) {
            val cipher: Cipher? = cipherResult.getOrNull()
            if (cipher != null) {
                val dialog = FingerprintDialogFragment()
                dialog.cryptoObject = FingerprintManager.CryptoObject(cipher)
                dialog.authMode = AuthMode.FINGERPRINT
                dialog.isLoginFlow = isLoginFlow
                dialog.navController = navController
                dialog.userName = userName
                dialog.password = password
                dialog.show(fragmentManager, "dialog_fragment_tag")
            } else {
                // No usable cipher: ask the user to re-enroll the fingerprint
                val dialog = FingerprintDialogFragment()
                // If this transformation is unavailable, the exception is swallowed and the dialog
                // is still shown, with cryptoObject left at the fragment's default.
                try {
                    dialog.cryptoObject = FingerprintManager.CryptoObject(Cipher.getInstance("AES/GCM/NoPadding"))
                } catch (e: NoSuchAlgorithmException) {
                    e.toString()
                } catch (e: NoSuchPaddingException) {
                    e.toString()
                }
                dialog.authMode = AuthMode.NEW_FINGERPRINT_ENROLLED
                dialog.isLoginFlow = isLoginFlow
                dialog.navController = navController
                // The re-enrollment path passes blank credentials, so the entered ones never reach
                // that dialog.
                dialog.userName = ""
                dialog.password = ""
                dialog.show(fragmentManager, "dialog_fragment_tag")
            }
        } else {
            navigateToLoginSubmit(userName, password, navController)
        }
    }

    /** A secure lock screen, a fingerprint sensor and at least one finger enrolled on the device. */
    fun isFingerprintAvailable(): Boolean {
        val fingerprintManager = getSystemService(FingerprintManager::class.java)
        return getSystemService(KeyguardManager::class.java)?.isKeyguardSecure == true && fingerprintManager != null &&
            fingerprintManager.isHardwareDetected && fingerprintManager.hasEnrolledFingerprints()
    }

    companion object {
        @JvmField
        val stableFlag: Int = 0

        /**
         * The login screen's sign-in. Where the device has a fingerprint, the fingerprint prompt comes first, as the
         * older login screen's sign-in has it: a recognised finger turns fingerprint sign-in on for these
         * credentials, Cancel signs in with them alone. Elsewhere the sign-in goes straight on.
         */
        @JvmStatic
        fun performLogin(userName: String, password: String, navController: NavigationController) {
            // The launcher's navigation controller is made with the launcher as its context (SplashNavHost).
            val activity = navController.context as LaunchComposeActivity
            if (activity.isFingerprintAvailable()) {
                activity.showFingerprintDialog(true, navController, userName, password)
            } else {
                navigateToLoginSubmit(userName, password, navController)
            }
        }

        @JvmStatic
        fun navigateToLoginSubmit(username: String, password: String, navController: NavigationController) {
            // Trim, then URL-encode the user name so it stays a single route segment. For example, "
            // a b/c " becomes "a+b%2Fc", so a slash cannot add a path level. The trimmed password stays
            // in memory on the navigation controller, out of the route and its back stack arguments.
            val cleanUsername = URLEncoder.encode(username.trim(), StandardCharsets.UTF_8.toString())
            navController.password = password.trim()
            navController.navigate("login-submit/$cleanUsername")
        }

        @JvmStatic
        fun logEvent(activity: LaunchComposeActivity, screenName: String) {
            // This cast throws ClassCastException if the application is not a IxriLix.
            val app = activity.application as IxriLix
            app.logEvent(null, activity, screenName)
        }
    }
}
