/*
 * Drives a navigation drawer fragment: it inflates header and footer views once, on first request,
 * and caches them for the drawer's list. Legal-link taps are routed either to a leave-site dialog
 * or to a web view, depending on the disclaimer customisation read from the user's stored
 * preferences. Background loads run as coroutine jobs that are each launched only while no earlier
 * job of the same kind is active. The setup and drawer-data jobs are kept on the IxriLix.instance
 * singleton, so that guard holds across every fragment instance. Results from a screen that
 * deletes prescriptions come back through onActivityResult. The companion's helpers return cached
 * or freshly loaded values after switching dispatchers.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.os.StrictMode
import android.view.View
import android.widget.ImageView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.common.activities.WebViewActivity
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.DisclaimerCustomisation
import com.ixrilix.modules.document.api.DocumentItem
import com.ixrilix.modules.home.models.DrawerAdapterModel
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import org.koin.core.context.GlobalContext

class DrawerMenuFragment : BaseFragment<DrugAttributesViewHolder>() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must come from a single thread;
     * here that is the main thread in onActivityResult.
     */
    val deleteRxViewModel: DashboardViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, ScopedFactory(this, 0), 4)
    )

    private val navigationLazy by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer<Any?>(this, ScopedFactory(this, 1), 5)
    )

    /**
     * These SYNCHRONIZED lazies build their value exactly once, even if several threads touch them
     * first at the same moment.
     */
    private val firstDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedFactory(this, 2))

    private val secondDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedFactory(this, 3))

    private val thirdDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedFactory(this, 4))

    private val fourthDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, ScopedFactory(this, 5))

    /**
     * Its userState supplies the header's primary colour and, cast to SettingsRepository, the
     * disclaimer customisation used by the legal links and the footer.
     */
    val viewModel: MoreMenuViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInitializer(this, ScopedFactory(this, 6), 6)
    )

    /**
     * It is created once with the fragment and attached to the list in setupListeners, so
     * recreated views reuse the same listener.
     */
    private val childClickListener = DrawerChildClickListener(this)

    /**
     * A null value means the view has not been inflated yet; getHeaderView and getFooterView fill
     * these in on first call.
     */
    private var headerView: View? = null
    private var footerView: View? = null
    var footerTextView: IxriLixTextView? = null

    var brandLogo: ImageView? = null
    var headerImage: ImageView? = null

    /**
     * A completed or cancelled job lets the next launchDrawerLoad start a new one, while an active
     * job blocks it.
     */
    var hamburgerJob: Job? = null

    var drawerAdapterModel: DrawerAdapterModel? = null

    var drawerAdapter: DrawerMenuAdapter? = null

    fun getHeaderView(): View? {
        if (null == headerView) {
            // Passing false for attachToRoot means the view is not added to the list here; the
            // caller decides where it goes.
            headerView = layoutInflater.inflate(
                R.layout.drawer_nav_header, binding.attributeList, false
            )
            // brandLogo and headerImage stay null until the header is first inflated.
            this@DrawerMenuFragment.brandLogo = headerView?.findViewById(R.id.co_brand_logo)
            this@DrawerMenuFragment.headerImage = headerView?.findViewById(R.id.header_img)


            // The colour is read only when the view is inflated, so later colour changes do not
            // reach a cached header.
            headerView?.setBackgroundColor(viewModel.userState.getPrimaryColor())
        }

        return headerView
    }


    fun launchDrawerLoad() {
        // This makes repeated taps while a load is running no-ops.
        if (hamburgerJob?.isActive == true) return

        hamburgerJob = lifecycleScope.launch(Dispatchers.IO, block = ScopedTasks(this, null, 23))
    }

    fun openLegalLink(title: String, url: String) {
        // Because of ignoreCase, "DISCLAIMER" or "Privacy-Policy" also match.
        val isDisclaimer = url.equals("disclaimer", ignoreCase = true) || url.equals("Disclaimer", ignoreCase = true)
        val isPrivacy = url.equals("privacy-policy", ignoreCase = true) || url.equals("Privacy", ignoreCase = true)
        val paConfig = CoroutineLauncher.normalizeJson(
            (viewModel.userState as SettingsRepository).preferenceStore.preferences.get(ProfileFields.disclaimerCustomization) as String?
        )
        // When the normalized stored value is exactly "{}", no customisation applies and every
        // link opens in the web view.
        if (paConfig != "{}") {
            val disclamer: DisclaimerCustomisation = (viewModel.userState as SettingsRepository).getDisclaimerCustomisation();
            // The flag must be exactly 1; any other value falls through to openWebView. A null URL
            // is passed to the dialog as an empty string.
            if (isDisclaimer && disclamer.isDisclaimerUrlFlag == 1) {
                showUrlDialog(disclamer.disclaimerUrl?: "")
                return
            }
            if (isPrivacy && disclamer.isPrivacyUrlFlag == 1) {
                showUrlDialog(disclamer.privacyUrl?: "")
                return
            }
        }
        openWebView(title, url)
    }

    /**
     * Shows a dialog for the given url.
     * @param url String
     */
    fun showUrlDialog(url: String) {
        // The shared DialogUtils is created on first use, and its theme is set again before each
        // dialog is shown.
        if (null == DialogUtils.instance) DialogUtils.instance = DialogUtils()
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showLeaveSiteDialog(
            DialogClickListener2(this, url, 5), "HAMBURGER MENU", context
        )
    }

    /**
     * method to open webview for privacy and term of conditions
     * @param pageTitle String
     * @param url String
     */
    fun openWebView(pageTitle: String, url: String) {
        val intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("WEB_CONTENT_TITLE", url)
        intent.putExtra("PAGE_TITLE", pageTitle)
        startActivity(intent)
    }

    fun loadDrawerData() {
        // The job lives on the app singleton rather than on the fragment, so a recreated fragment
        // will not start a second load while the first is still running.
        if (IxriLix.instance.drawerDataJob != null) {
            if (IxriLix.instance.drawerDataJob!!.isActive) return
        }
        val impact = IxriLix.instance
        impact.drawerDataJob = lifecycleScope.launch(Dispatchers.IO, block = DrawerDataLoader(this, null))
    }

    fun getFooterView(): View? {
        if (null == footerView) {
            footerView = layoutInflater.inflate(
                R.layout.drawer_nav_footer, binding.attributeList, false
            )
            footerTextView = footerView?.findViewById<IxriLixTextView>(R.id.nav_footer_view)

            val paConfig = CoroutineLauncher.normalizeJson(
                (viewModel.userState as SettingsRepository).preferenceStore.preferences.get(ProfileFields.disclaimerCustomization) as String?
            )
           if (paConfig != "{}") {
            var disclamer: DisclaimerCustomisation = (viewModel.userState as SettingsRepository).getDisclaimerCustomisation()
            if (disclamer.isFooterCopyrightTextFlag == 1) {
                footerTextView?.let {
                    // The two-character sequence backslash-n becomes a real line break. For
                    // example, "A\nB" displays as "A", then "B.", then the version line.
                    it.text = disclamer.footerCopyrightText
                        ?.let { text -> text.replace("\\n", "\n") } + ".\n" + getString(R.string.app_version_details)
                }
            } else if (disclamer.isFooterCopyrightTextFlag == 0) {
                footerTextView?.let { it.setText(getString(R.string.app_version_details)) }
            } else {
                footerTextView?.let { it.setText(getString(R.string.app_versioning_content)) }
            }
            } else {
                footerTextView?.let { it.setText(getString(R.string.app_version_details)) }
            }
        }
        return footerView
    }

    fun isDrawerOpen(): Boolean {
        // The host activity must be a HomeActivity whose rootBinding is a DrawerLayoutBinding;
        // otherwise the casts throw.
        val drawerLayout = ((activity as HomeActivity).rootBinding as DrawerLayoutBinding).drawerLayout
        return drawerLayout.isDrawerOpen(GravityCompat.START)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Only the walkthrough state is cleared when a step is showing; with no active step,
        // nothing is touched.
        WalkthroughManager.activeStep?.let {
            it.dismiss()
            WalkthroughManager.activeWalkthrough = null
        }

        // GlobalScope is not tied to this fragment, so the task runs even though the view has
        // already been destroyed.
        GlobalScope.launch(Dispatchers.Main, block = GlobalTasks(2, null, 12))
    }

    override fun getLayoutId(): Int {
        return R.layout.menu_hamburger
    }



    override fun setupViews() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder().permitAll().build())


        // The guard sits on the singleton, so only one setup job runs at a time across fragment
        // instances.
        if (IxriLix.instance.drawerSetupJob?.isActive != true) {
            IxriLix.instance.drawerSetupJob = lifecycleScope.launch(block = LaunchTasks(this, null, 29))
            // invokeOnCompletion fires on normal completion, on failure and on cancellation alike.
            IxriLix.instance.drawerSetupJob?.invokeOnCompletion(DrawerMenuCallbacks(this, 0))
        }

    }

    override fun observeViewModel() {
    }


    override fun setupListeners() {
        binding.attributeList.setOnChildClickListener(childClickListener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK with request code 1001 is handled; every other result is ignored. With a
        // null intent, null IDs are passed on to hideMatching.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1001 -> {
                    val deletedRxIds = data?.getStringArrayListExtra("deleted_rxs")
                    deleteRxViewModel.hideMatching(deletedRxIds, DrawerMenuCallbacks(this, 1))
                }
            }
        }
    }

    /**
     * The drawer's sign-out (MenuDialogClickListener's yes): the session store Koin holds ends the
     * session at the member's request and returns the app to its start screen.
     */
    suspend fun signOut() {
        // The store is looked up from Koin's global container at the moment signOut is called, not
        // held by the fragment.
        val sessionStore = GlobalContext.get().get<PreferenceStore>(PreferenceStore::class)
        // logout receives the raw continuation. Its return value decides whether signOut suspends
        // or returns at once, and the result is discarded either way.
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            sessionStore.logout(LogoutReason.USER_INITIATED, continuation)
        }
    }

    companion object {

        /** The order of the drawer's document lists (SuspendBlock kind 25): by title, case ignored. */
        @JvmField
        val DOCUMENT_ORDER: Comparator<DocumentItem> =
            Comparator { first, second -> (first.title ?: "").compareTo(second.title ?: "", ignoreCase = true) }

        /** Returns the cached value, loading it on the IO dispatcher first when it is missing. */
        @JvmStatic
        suspend fun ensurePrivacyLoaded(fragment: DrawerMenuFragment): Any? {
            // A cached letter returns at once without a dispatcher switch; otherwise the load runs
            // and the field is read again, which may still be null.
            if (IxriLix.instance.paDenialLetter != null) {
                return IxriLix.instance.paDenialLetter
            }
            withContext(Dispatchers.IO, SuspendBlock(fragment, null, 26) as suspend CoroutineScope.() -> Any?)
            return IxriLix.instance.paDenialLetter
        }

        /** Loads the document on the IO dispatcher and returns it. */
        @JvmStatic
        suspend fun ensureDisclaimerLoaded(fragment: DrawerMenuFragment): Any? {
            // Unlike ensurePrivacyLoaded, this always reloads and never checks a cached document
            // first.
            withContext(Dispatchers.IO, SuspendBlock(fragment, null, 25) as suspend CoroutineScope.() -> Any?)
            return IxriLix.instance.document
        }

        /** Runs the header task on the main dispatcher and returns the value it stored. */
        @JvmStatic
        suspend fun fetchNavigationHeader(fragment: DrawerMenuFragment): Any? {
            // The ObjectRef carries the task's value back out of withContext; element stays null
            // if the task stores nothing.
            val result = Ref.ObjectRef<Any?>()
            withContext(Dispatchers.Main, UiTasks(fragment, result, null, 15))
            return result.element
        }
    }


}
