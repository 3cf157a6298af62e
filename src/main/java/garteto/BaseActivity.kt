/*
 * Base class for the app's screens: onCreate runs a fixed order of hooks and setup, inflates and
 * binds the layout, sets up the toolbar, colours the toolbar and system bar area, and pads the
 * content by the system bar insets. The toolbar shows either a plain title or a member name with a
 * dropdown that opens a bottom sheet for switching consumers. The options menu draws cart and
 * notification badges, and the notification count lives in the companion's menuFlag so that every
 * screen shows the same value. onStart registers a network callback on the NetworkMonitor and
 * schedules the session timeout, and onStop unregisters the callback. Each user interaction
 * reschedules the timeout, onPause hides progress dialogs recorded for this activity, and
 * onPostResume runs at most one queued action.
 */
package garteto

import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import android.content.Intent
import android.graphics.Color
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.ActionBar.LayoutParams as ActionBarLayoutParams
import androidx.appcompat.app.AlertDialog as AlertDialogWrapper
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentManager.OnBackStackChangedListener as BackStackChangeListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog as ConsumersSheetDialog
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.views.activities.NotificationActivity
import com.ixrilix.modules.cart.ui.activities.CartActivity
import com.ixrilix.modules.registration.views.activities.RegisterActivity
import com.ixrilix.modules.useraccount.models.response.Datum
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayDeque
import java.util.Locale
import kotlin.math.min

abstract class BaseActivity : AppActivity(), BackStackChangeListener {

    /**
     * Static entry points for Java callers, plus the notification count that is kept across
     * activity instances.
     */
    companion object {

        /** No flags (the session dialog's listener reads it). */
        const val NO_FLAGS: Int = 0

        /**
         * The notification count the bell badge shows, shared by every screen.
         */
        @JvmStatic
        var menuFlag: Int = 0

        /**
         * Static form of showFragment that Java screens call.
         */
        @JvmStatic
        fun showFragment(activity: BaseActivity, bf: BaseFragment<*>, containerId: Int, replace: Boolean, addToBackStack: Boolean) {
            activity.showFragment(bf, containerId, replace, addToBackStack)
        }

        /**
         * Static form of trackEvent that callers use; bit 2 of mask leaves bundle out, bit 4
         * screenName.
         */
        @JvmStatic
        fun trackEvent(activity: BaseActivity, name: String, bundle: Bundle?, screenName: Any?, mask: Int) {
            // Only bits 2 and 4 of mask are tested. For example, mask 6 drops both the bundle and
            // screenName, mask 3 drops only the bundle, and mask 1 drops nothing.
            activity.trackEvent(
                name,
                if (mask and 2 != 0) null else bundle,
                if (mask and 4 != 0) null else screenName
            )
        }

        /**
         * Passes every argument through unchanged, so the same mask rules apply.
         */
        @JvmStatic
        fun trackEventDefault(activity: BaseActivity, name: String, bundle: Bundle?, screenName: Any?, mask: Int) {
            trackEvent(activity, name, bundle, screenName, mask)
        }

        @JvmStatic
        fun fromHtmlCompat(string: String): Spanned {
            return fromHtml(string)
        }

        @JvmStatic
        fun fromHtml(string: String): Spanned {
            // From API 24 the work goes to the helper. Older platforms use the single-argument
            // Html.fromHtml, which is the only form they have.
            if (Build.VERSION.SDK_INT >= 24) {
                return HtmlApi24Helper.fromHtml(string)
            }
            return Html.fromHtml(string)
        }

        /**
         * Stores the count first and then invalidates the given activity's menu, so that
         * onCreateOptionsMenu rebuilds the bell badge from menuFlag. With a null activity only the
         * count is stored, and checkProfileOnResume applies it on the next resume.
         */
        @JvmStatic
        fun updateMenuFlag(
            count: Int,
            activity: AppActivity?
        ) {
            menuFlag = count
            activity?.invalidateOptionsMenu()
        }

    }

    var alertDialogWrapper: AlertDialogWrapper? = null

    /**
     * Holds the menu last passed to hideOptionItems, which is the only place in this class that
     * sets it.
     */
    var optionsMenu: Menu? = null

    /**
     * The layout that onCreate inflates and binds, and that rootBinding binds again under the
     * root's parent.
     */
    abstract fun getLayoutResId(): Int

    /**
     * A null title leaves the title setup alone, a non-empty title shows as the standard title,
     * and an empty string switches the toolbar to the member dropdown.
     */
    abstract fun getToolbarTitle(): String?

    abstract fun initViews()

    abstract fun initData()

    /**
     * Hook order in onCreate: onEarlySetup runs before super.onCreate, onBeforeSetup runs after
     * setupApp and before setContentView, and onPostSetup runs after initData and before the
     * toolbar is coloured. onLayoutReady ends each onResume. This class never calls onCleanup or
     * initToolbarLayout.
     */
    open fun onEarlySetup() {}
    open fun onBeforeSetup() {}
    open fun onCleanup() {}
    open fun onPostSetup() {}
    open fun onLayoutReady() {}
    open fun initToolbarLayout() {}

    /**
     * NetworkMonitor calls these when a network with capabilities comes up or none is left;
     * screens that keep profile data fresh while online override them.
     */
    open fun startFetchingProfileDataService() {}
    open fun stopFetchingProfileDataService() {}

    /**
     * Decides between the fixed colour and the settings' primary colour for both the toolbar and
     * the system bar area.
     */
    open fun isRegistrationScreen(): Boolean {
        return this is RegisterActivity
    }

    /**
     * Built in setupApp. onStart and onStop read it, so they depend on onCreate having run first.
     */
    lateinit var networkStateMonitor: NetworkMonitor

    /**
     * Assigned in onCreate right after setContentView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ViewDataBinding

    // A fresh lazy is built on every access
    open val rootBinding: ViewDataBinding
        get() = lazy {
            (binding.root.parent as? ViewGroup)?.let {
                // Binds the views under the root's parent from child index 0. If the root has no
                // ViewGroup parent, or the binding call returns null, the getter falls back to
                // binding.
                DataBindingUtil.bindToAddedViews<ViewDataBinding>(it, 0, getLayoutResId())
            } ?: binding
        }.value

    /**
     * Null when the layout has no R.id.toolbar. In that case no action bar is set from it and no
     * toolbar colour is applied.
     */
    var toolbar: Toolbar? = null

    /**
     * cartViewModel carries the logout state, logout calls and cart requests. accountViewModel
     * carries the consumer switch and its state.
     */
    val cartViewModel: CartViewModel by viewModel()
    val accountViewModel: AccountViewModel by viewModel()

    /**
     * Decides dependent mode and whether switching is disabled. updateUserData casts it to
     * UserAccountStore, so the injected instance must be one.
     */
    private val userSession: Sentinel by inject()
    val userData: UserData by inject()

    /**
     * A FIFO queue. onPostResume removes and runs only the head, once per resume.
     */
    private val pendingActions: ArrayDeque<ActionType> = ArrayDeque<ActionType>()

    /**
     * The application-wide instance from AppContext, read on first use. ensureJob keeps the config
     * job on it.
     */
    val ixriLix: IxriLix by lazy {
        AppContext.getInstance()
    }

    /**
     * Catches uncaught failures of the coroutine launched in ensureJob and logs the context and
     * the exception message, so the failure does not go on to the default handler.
     */
    val configCursor = CoroutineExceptionHandler { context, throwable ->
        Log.e("CRangr", context.toString())
        Log.e("CRange", throwable.localizedMessage)
    }

    private val styleViewModel: CartViewModel by viewModel()

    // The member's settings: the primary colour and the suppressed features.
    private val settings: SettingsRepository by inject()

    /**
     * Uses this activity's own fragment manager.
     */
    fun showFragment(bf: BaseFragment<*>, containerId: Int, replace: Boolean, addToBackStack: Boolean) {
        showFragmentInternal(bf, containerId, replace, addToBackStack, supportFragmentManager)
    }

    /**
     * A fragment that is not yet added is added to containerId or replaces what is there, with no
     * tag. A fragment that is already added is only shown again.
     */
    fun showFragmentInternal(bf: BaseFragment<*>, containerId: Int, replace: Boolean, addToBackStack: Boolean, fragmentManager: FragmentManager?)
    {
        // Names the back stack entry after the fragment's class, so that popping by that name
        // returns to the state before this fragment.
        val customTag = bf::class.java.name
        val isFragmentShown = bf.isAdded()
        if (!isFragmentShown) {

            // With a null manager and a fragment that is not added, nothing happens.
            fragmentManager?.let { fm ->
                val fragmentTransaction = fm.beginTransaction()

                if (replace) fragmentTransaction.replace(containerId, bf, null)
                else fragmentTransaction.add(containerId, bf, null)

                if (addToBackStack) {
                    fragmentTransaction.addToBackStack(customTag)
                }

                // Once the manager's state is saved, the commit allows state loss; otherwise a
                // plain commit is used.
                try {
                    if (fm.isStateSaved) fragmentTransaction.commitAllowingStateLoss()
                    else fragmentTransaction.commit()
                } catch (e: IllegalStateException) {
                    // If the commit throws IllegalStateException, it is tried once more allowing
                    // state loss.
                    fragmentTransaction.commitAllowingStateLoss()
                }

            }

        } else {
            // This branch always uses the activity's own manager, whatever manager was passed in.
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            // show throws IllegalStateException for a fragment attached to a different manager
            fragmentTransaction.show(bf)
            fragmentTransaction.commit()
        }
    }

    /**
     * Holds the only super.onCreate call in this class, so onCreate must call it exactly once and
     * before setContentView. It also registers this screen as the current activity, installs the
     * error handler, starts the logout and consumer-switch collectors, adds the back stack
     * listener and builds the network monitor.
     */
    fun setupApp(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // checkProfileOnResume sets this again, so the value follows whichever screen resumed
        // last.
        AppContext.getInstance().currentActivity = this
        ErrorHandlers.install(AppErrorHandler())
        // A logout posted on the screen (the timeout warning's Sign out) opens the launcher.
        lifecycleScope.launch { cartViewModel.logoutState.collect(NotificationEventHandler(this@BaseActivity, 0)) }
        // The member sheet's switch: the home screen starts again for the member picked.
        lifecycleScope.launch { accountViewModel.dependentSwitchState.collect(NotificationEventHandler(this@BaseActivity, 1)) }
        // Without session events no observer is added.
        val sessionEvents = AppContext.getInstance().getSessionEvents()
        if (sessionEvents != null) {
            // An observer of its own for each activity: LiveData refuses one observer on two lifecycles.
            sessionEvents.observe(this, object : Observer<Any?> { override fun onChanged(value: Any?) {} })
        }
        // onBackStackChanged is final and empty, so registering this listener triggers no further
        // work in this class.
        supportFragmentManager.addOnBackStackChangedListener(this)
        // Only constructs the monitor. The network callback is registered in onStart and removed
        // in onStop.
        networkStateMonitor = NetworkMonitor(this, lifecycleScope)
        lifecycleScope.launch { }
        lifecycleScope.launch { }
        lifecycleScope.launch { }
    }

    /**
     * Order: onEarlySetup, setupApp, onBeforeSetup, content and binding, toolbar, initViews,
     * initData, onPostSetup, then colours and inset handling.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        onEarlySetup()
        setupApp(savedInstanceState)
        onBeforeSetup()

        val layoutResId = getLayoutResId()
        setContentView(layoutResId)
        // Binds the views just added under android.R.id.content from index 0. The !! throws if the
        // layout produces no binding.
        val viewBinding = DataBindingUtil.bindToAddedViews<ViewDataBinding>(
            window.decorView.findViewById<ViewGroup>(android.R.id.content),
            0,
            layoutResId
        )!!
        binding = viewBinding
        // The value is discarded. Only the binding call that the getter makes takes effect.
        rootBinding
        val root = viewBinding.root

        // Looked up after setContentView because the toolbar is part of the layout.
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        setupToolbar()

        // Runs after setupToolbar, so subclasses can still change the title or the custom view
        // here.
        initViews()
        initData()
        onPostSetup()

        val toolbarView = toolbar
        if (toolbarView != null) {
            // Registration screens use a fixed colour; all others use the primary colour of the
            // member's settings.
            val toolbarColor = if (isRegistrationScreen()) {
                Color.parseColor("#240644")
            } else {
                settings.getPrimaryColor()
            }
            toolbarView.setBackgroundColor(toolbarColor)
        }
        val activityWindow = window
        // Computed the same way as the toolbar colour. It is applied through the decor view's
        // background whenever insets arrive.
        val statusBarColor = if (isRegistrationScreen()) {
            Color.parseColor("#240644")
        } else {
            settings.getPrimaryColor()
        }
        // Layouts whose binding is a FullScreenBinding skip both listeners, so they get neither
        // the background colour nor inset padding.
        val isFullScreen = viewBinding is FullScreenBinding
        if (!isFullScreen) {
            // Repaints the decor background on every inset pass and then hands the insets to the
            // view's default handling.
            activityWindow.decorView.setOnApplyWindowInsetsListener { view, insets ->
                view.setBackgroundColor(statusBarColor)
                view.onApplyWindowInsets(insets)
            }
        }
        if (!isFullScreen) {
            // Pads the root by the system bar insets. For example, a top inset of 63 and a bottom
            // inset of 126 give the padding (0, 63, 0, 126). The insets are returned unconsumed,
            // so child views still receive them.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }
    }

    /**
     * With a null menu only optionsMenu is cleared.
     */
    fun hideOptionItems(menu: Menu?) {
        optionsMenu = menu;
        menu?.findItem(R.id.action_share)?.setVisible(false);
        menu?.findItem(R.id.action_cart)?.setVisible(false);
        menu?.findItem(R.id.action_notification)?.setVisible(false);
    }

    fun setupToolbar() {
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        val title = getToolbarTitle()
        title?.let { str ->

            Log.e("ToolChk","Tool title $str")

            // A non-empty title turns on the standard title and turns off the custom view. An
            // empty title does the reverse and builds the dropdown.
            val isCustom = str.isNotEmpty()
            supportActionBar?.setDisplayShowTitleEnabled(isCustom)
            supportActionBar?.setDisplayShowCustomEnabled(!isCustom)
            if(isCustom)
                setToolbarTitle(title)
            else
                setupToolbarDropdown()

        }
    }

    /**
     * Lists the dependents in dependent mode and the consumers otherwise, each mapped through
     * DrugRequestMapper. A null source gives the adapter a null list.
     */
    fun showConsummersDialog() {
        val consumers: ArrayList<Datum>? =
            if (userSession.isDependentMode()) {
                userData.getDependents()?.let { DrugRequestMapper.toConsumerList(it, userData) }
            }
            else {
                userData.getConsumers()?.let { DrugRequestMapper.toConsumerList(it, userData) }
            }
        val binding = DataBindingUtil.inflate<BottomSheetDialogConsumersBinding>(
            LayoutInflater.from(this),
            R.layout.bottom_sheet_dialog_consumers,
            null,
            false
        )
        // The sheet's constructor reads edge-to-edge from the theme attribute (false by default).
        val dialog = ConsumersSheetDialog(this, 0)
        dialog.setContentView(binding.root)
        // Marks the current profile before the adapter is built, so that the list can show the
        // active choice.
        ConsumerSelection.select(userData.getSelectedProfile())
        val consumersAdapter = ConsumerAdapter(
            consumers
        )
        binding.list.apply {
            setupRecyclerDivider(this)
            adapter = consumersAdapter
        }

        consumersAdapter.communicator = object :
            ConsumersCommunicator {
            override fun onSelection(
                position: Int
            ) {
                // A negative position, or any position in dependent mode, only dismisses the
                // sheet. Otherwise the chosen consumer is switched in and the toolbar name
                // refreshed. A position past the end of the list throws.
                if (position >= 0) {
                    if (!userSession.isDependentMode()) {
                        val consumer = consumers?.get(position)
                        consumer?.let { c ->
                            accountViewModel.switchConsumer(c)
                            updateToolbarUserInfo()
                        }
                    }
                }
                dialog.dismiss()
            }
        }


        dialog.show()
    }

    /**
     * The views come from the action bar's custom view. Without a custom view all three lookups
     * are null and nothing changes.
     */
    fun updateToolbarUserInfo() {
        val dependentLayout: LinearLayout? = supportActionBar?.customView?.findViewById(R.id.ll_dependent_dropdown)

        val textView: TextView? = supportActionBar?.customView?.findViewById(R.id.tv_user_name)

        val ivAvatar: ImageView? = supportActionBar?.customView?.findViewById(R.id.user_avatar)

        ivAvatar?.setImageResource(R.drawable.ic_profile_icon)
        textView?.let {
            val user: Datum? = userData.getCurrentUser()
            val displayName = user?.let { datum -> DrugRequestMapper.getDisplayName(datum) }
            // A missing or blank display name leaves the name view empty.
            val name = if (displayName != null && !displayName.isBlank()) displayName else null
            // Title-case each word of the user's name
            it.text = if (name != null) {
                val lowerName = name.lowercase(Locale.ROOT)
                // Splitting on single spaces keeps empty words, so "ALPHA  BETA" becomes ["alpha",
                // "", "beta"] and then "Alpha  Beta" with both spaces kept.
                lowerName.split(" ")
                    .map { word -> word.trim() }
                    .map { word -> word.replaceFirstChar { c -> c.titlecase(Locale.ROOT) } }
                    .joinToString(" ")
            } else {
                ""
            }
        }

        textView?.contentDescription = "\u00A0"
        dependentLayout?.contentDescription = "Profile Toggle"

    }

    /**
     * While the config is not loaded, a new IO job fetching the FCM token starts only if there is
     * no job or the last one is no longer active, so repeated calls share one running job. Once
     * the config is loaded, the stored job is returned as it is and may be null.
     */
    fun ensureJob(): Job? {
        if (!ixriLix.configLoaded) {
            val job = ixriLix.configJob
            if (job == null || !job.isActive) {
                ixriLix.configJob = CoroutineScope(Dispatchers.IO).launch(configCursor) {
                    ixriLix.getFCMToken()
                }
            }
        }
        return ixriLix.configJob
    }

    fun setToolbarTitle(title: String?) {
        // A null title is shown as an empty title.
        supportActionBar?.setTitle(title ?: "")
    }

    /** Shows the message in a long snackbar over the screen's content. */
    fun showSnackbar(message: String) {
        com.google.android.material.snackbar.Snackbar.make(
            findViewById(android.R.id.content), message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Centres a wrap-width, full-height custom view in the action bar. Its arrow and click
     * handlers depend on the session, and updateToolbarUserInfo then fills in the name.
     */
    fun setupToolbarDropdown() {
        supportActionBar?.setTitle("")

        val params = ActionBarLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.CENTER
        }

        val customTitleBinding = DataBindingUtil.inflate<ToolbarCustomLayoutBinding>(
            LayoutInflater.from(this),
            R.layout.toolbar_custom_layout,
            null,
            false
        )

        val container = customTitleBinding.container
        val titleView = customTitleBinding.titleView

        if (!userSession.isSwitchingDisabled()) {

            val consumers = userData.getConsumers()
            // Only dependent mode with exactly one consumer drops the arrow. In dependent mode
            // with a null consumer list the size check fails, so the arrow and the sheet stay.
            when {
                (userSession.isDependentMode() && consumers?.size == 1) -> {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    titleView.setOnClickListener(null)
                    container.setOnClickListener(null)

                }
                else -> {
                    titleView.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        R.drawable.ic_down_arrow_white,
                        0
                    )
                    container.setOnClickListener {
                        showConsummersDialog()
                    }
                    titleView.setOnClickListener {
                        showConsummersDialog()
                    }
                }
            }

        } else {
            titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            titleView.setOnClickListener(null)
            container.setOnClickListener(null)
        }


        supportActionBar?.setCustomView(customTitleBinding.root, params)
        updateToolbarUserInfo()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {

        menuInflater.inflate(
            R.menu.dashboard_actions, menu
        )
        val share = menu?.findItem(R.id.action_share)
        // The stored cart count is cast to Int?. A missing value becomes 0, and a stored value of
        // another type throws ClassCastException.
        val count = userData.sharedPreferenceLayer.profile.get(ProfileFields.cartCount) as Int?

        val cart = updateMenuBadge(
            count ?: 0,
            menu,
            R.id.action_cart,
            R.drawable.ic_cart
        )

        cart?.isVisible = userData.isCartEnabled()

        // Handle notification badge.
        val notification = updateMenuBadge(
            menuFlag,
            menu,
            R.id.action_notification,
            R.drawable.ic_alerts_and_notifications
        )

        if (notification != null) {
            val notifications = settings.getFeatureSuppression().notifications
            // Hidden only when the notifications suppression equals 1. A null or any other value
            // keeps the bell visible.
            notification.isVisible = !(notifications != null && notifications == 1)
        }

        // Handle share menu item
        share?.isVisible = false

        return true
    }

    /**
     * Home goes back, the bell opens notifications, and the cart opens for a result under request
     * code 1001. Both of the last two log an event with the screen "TOOLBAR".
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if (itemId == android.R.id.home) {
            onBackPressed()
            return true
        } else if (itemId == R.id.action_notification) {
            trackEvent("alerts_and_notification_cta", null, "TOOLBAR")
            val intent = Intent(this@BaseActivity, NotificationActivity::class.java)
            startActivity(intent)
            return true
        } else if (itemId == R.id.action_cart) {
            trackEvent("cart_cta", null, "TOOLBAR")
            val intent = Intent(this@BaseActivity, CartActivity::class.java)
            startActivityForResult(intent, 1001)
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Sets the badge layout as the item's action view on every call. Because an action view takes
     * the item's clicks, its click listener routes them back through onOptionsItemSelected.
     */
    fun updateMenuBadge(count: Int, menu: Menu?, menuItemId: Int, iconResoruseId: Int): MenuItem? {
        val menuItem = menu?.findItem(menuItemId)
        menuItem?.setActionView(R.layout.badge_icon_layout)

        val actionView = menuItem?.actionView
        val badge = actionView?.findViewById<TextView>(R.id.cart_badge)
        val iconView = actionView?.findViewById<ImageView>(R.id.iv_menu)
        iconView?.setImageResource(iconResoruseId)


        actionView?.setOnClickListener {
            menuItem?.let { item -> onOptionsItemSelected(item) }
        }

        if (badge != null) {
            // A count of zero or less hides the badge, and the icon's description then states that
            // there are no items.
            if (count <= 0) {
                if (badge.visibility != View.GONE) {
                    badge.visibility = View.GONE
                }
                // The !! requires the badge layout to contain iv_menu whenever it contains the
                // badge.
                val icon = iconView!!
                when (menuItemId) {
                    R.id.action_cart -> {
                        icon.contentDescription =
                            String.format(Locale.US, "%1s. %2s", getString(R.string.content_desc_cart_menu), getString(R.string.content_desc_no_items_in_cart))
                    }
                    R.id.action_notification -> {
                        icon.contentDescription =
                            String.format(Locale.US, "%1s. %2s", getString(R.string.content_desc_notification_menu), getString(R.string.content_desc_no_new_notifications))
                    }
                    else -> {
                    }
                }
            } else {
                // The badge is capped at 99 while the description keeps the real count. For
                // example, 150 shows "99" but is announced as 150, and 7 shows "7".
                badge.text = min(count, 99).toString()
                if (badge.visibility != View.VISIBLE) {
                    badge.visibility = View.VISIBLE
                }
                badge.contentDescription = "\u00A0"
                val icon = iconView!!
                when (menuItemId) {
                    R.id.action_cart -> {
                        icon.contentDescription =
                            String.format(Locale.US, "%1s. %2s", getString(R.string.content_desc_cart_menu), String.format(Locale.US, getString(R.string.content_desc_items_in_cart), count))
                    }
                    R.id.action_notification -> {
                        icon.contentDescription =
                            String.format(Locale.US, "%1s. %2s", getString(R.string.content_desc_notification_menu), String.format(Locale.US, getString(R.string.content_desc_new_notifications), count))
                    }
                    else -> {
                    }
                }
            }
        }
        return menuItem
    }

    /**
     * Adds a default item animator and a divider decoration. The decoration uses
     * R.drawable.divider only when that drawable loads.
     */
    fun setupRecyclerDivider(recyclerView: RecyclerView?) {
        recyclerView?.itemAnimator = DefaultItemAnimator()
        val decoration = DividerDecoration(this)
        val drawable = getDrawable(R.drawable.divider)
        if (drawable != null) {
            decoration.divider = drawable
        }
        recyclerView?.addItemDecoration(decoration)
    }

    /**
     * A null screenName logs this activity as the screen. The application must be an IxriLix
     * instance, or the cast throws.
     */
    fun trackEvent(name: String, bundle: Bundle? = null, screenName: Any? = null) {
        (application as IxriLix).logEvent(bundle, screenName ?: this, name)
    }

    /** Logs the page view under the given screen name; a null name logs this activity. */
    fun trackScreen(screenName: String?) {
        IxriLix.logPageView(screenName ?: this)
    }

    // Callers' other names for trackScreen and trackEvent.
    fun trackMemberAppViewScreen(screenName: String?) = trackScreen(screenName)

    fun trackMemberAppButtonClick(name: String, bundle: Bundle? = null, screenName: Any? = null) = trackEvent(name, bundle, screenName)

    /** The shared DialogUtils, created on first use, with the alert theme set before each show. */
    private fun sharedDialogUtils(): DialogUtils {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        return DialogUtils.instance as DialogUtils
    }

    /** Stores the member's profiles a user data reply carries; a null reply or data changes nothing. */
    fun updateUserData(model: MyUserResponseModel?) {
        // The cast throws if the injected session is not a UserAccountStore.
        model?.data?.let { (userSession as UserAccountStore).saveProfiles(it) }
    }

    /** Shows the progress overlay over the current screen. */
    fun showGlobalProgressBar() {
        sharedDialogUtils().showProgress()
    }

    fun hideGlobalProgressBar() {
        sharedDialogUtils().hideProgress()
    }

    /** An alert with the message and an OK button; a null title shows none. */
    fun showAlertDialog(message: String?, title: String?) {
        sharedDialogUtils().showAlertDialog(title = title ?: "", message = message)
    }

    /** A failed call's error: its status message in an alert, or the default error without one. */
    fun showErrorDialog(error: Any?) {
        // For a ResponseStatusKtor whose status is a StatusObject with a message, that message is
        // shown. Otherwise the error's own message is used. Any other error type, or a blank
        // message, shows the default error.
        val status = (error as? ResponseStatusKtor)?.status
        val message = (status as? StatusOrInt.StatusObject)?.status?.message ?: (error as? ResponseStatusKtor)?.message
        if (message.isNullOrBlank()) sharedDialogUtils().showDefaultError() else showAlertDialog(message, null)
    }

    fun setAppLabel(str: String) {
        // The cast throws if the application is not an IxriLix instance. Only the static label
        // call does anything further.
        application as IxriLix
        IxriLix.setLabel(str)
    }

    fun launchCartRequest(request: CartRequest, refresh: Boolean) {
        val viewModel = cartViewModel
        // Runs in the view model's scope, so the request continues across configuration changes
        // until the view model is cleared.
        viewModel.viewModelScope.launch {
            viewModel.submitCartRequest(request, refresh)
        }
    }

    /**
     * super.onResume runs inside checkProfileOnResume, and onLayoutReady always comes last.
     */
    override fun onResume() {
        checkProfileOnResume()

        onLayoutReady()
    }

    /**
     * Calls super.onResume itself, so it must only be called from onResume. It logs out with the
     * reason shown when the stored profile says logged in with the login type checked below and
     * the user is not mid or specialty.
     */
    fun checkProfileOnResume() {
        super.onResume()

        if (((userData.sharedPreferenceLayer.profile.get(ProfileFields.loggedIn) as Boolean?) == true)
            && (userData.sharedPreferenceLayer.profile.get(ProfileFields.loginType) == "okta") && !userData.isMidOrSpecialty())
            {
                cartViewModel.logout(UserLoggedOut("No profile found", 14))
            }

        AppContext.getInstance().currentActivity = this
        // Re-applies the shared count, so a badge change made while another screen was in front
        // shows here.
        updateMenuFlag(menuFlag,this)
    }

    final override fun onBackStackChanged() {}

    /**
     * Hides and forgets every progress dialog recorded under this activity's class name. Removing
     * through the iterator avoids ConcurrentModificationException during the loop.
     */
    override fun onPause() {
        val activityName = this::class.java.name
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        val iterator = dialogUtils.dialogStates.entries.iterator()
        iterator.run {
            while (hasNext()) {
                val (key, value) = next()
                if (value == activityName) {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    val utils = DialogUtils.instance as DialogUtils
                    utils.hideProgress(key)
                    remove()
                }
            }
        }
        super.onPause()
    }

    /**
     * Runs only the head action on each resume. Any others wait for later resumes.
     */
    final override fun onPostResume() {
        super.onPostResume()

        // Execute pending actions
        if (pendingActions.isNotEmpty()) {
            pendingActions.remove().invoke()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        return super.onPrepareOptionsMenu(menu)
    }

    /**
     * Each start builds a new callback for networks with the internet capability and checks the
     * current capabilities at once, so the profile hooks react without waiting for a change. The
     * session timeout is scheduled from here as well.
     */
    override fun onStart() {
        super.onStart()
        val monitor = networkStateMonitor
        Log.d("NetworkMonitor", "Registering NetworkCallback (API " + Build.VERSION.SDK_INT + ")")
        monitor.connectivityCallback = NetworkStateCallback(0, monitor)
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()
        monitor.connectivityManager.registerNetworkCallback(request, monitor.connectivityCallback!!)
        monitor.checkNetworkCapabilities()
        Log.d("NetworkMonitor", "Network monitoring started.")
        SessionTimeoutScheduler.scheduleTimeout(this)
    }

    /**
     * Clears the callback after unregistering it, so a second onStop without an onStart does not
     * unregister again.
     */
    override fun onStop() {
        super.onStop()
        val monitor = networkStateMonitor
        val callback = monitor.connectivityCallback
        if (callback != null) {
            monitor.connectivityManager.unregisterNetworkCallback(callback)
            Log.d("NetworkMonitor", "NetworkCallback unregistered.")
        }
        monitor.connectivityCallback = null
        Log.d("NetworkMonitor", "Network monitoring stopped.")
    }

    /** Set while the session timeout's warning shows, so a second alarm doesn't stack another. */
    private val sessionWarningShown = BooleanBox()

    /**
     * The session timeout's warning (CoroutineTask 23): Continue keeps the session and renews its
     * token, Sign out ends it (SessionDialogClickListener 0 and 1).
     */
    fun showSessionTimeoutWarning() {
        // Does nothing while a warning is already showing or the screen is finishing. Both button
        // listeners receive the same flag box.
        if (sessionWarningShown.value || isFinishing) return
        sessionWarningShown.value = true
        AlertDialogWrapper.Builder(this)
            .setMessage(R.string.session_timeout_warning)
            .setCancelable(false)
            .setPositiveButton(R.string.continue_lbl, SessionDialogClickListener(sessionWarningShown, this, 0))
            .setNegativeButton(R.string.h_child_account_and_settings_sign_out, SessionDialogClickListener(sessionWarningShown, this, 1))
            .show()
    }

    /**
     * Every touch or key event reschedules the timeout, so the warning comes only after a period
     * with no interaction.
     */
    final override fun onUserInteraction() {
        super.onUserInteraction()
        SessionTimeoutScheduler.scheduleTimeout(this)
    }
}
