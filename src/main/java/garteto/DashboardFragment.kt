/*
 * Hosts the dashboard screen as a set of child fragments in fixed containers, and reorders or
 * hides those containers from a widget list held by the view model. setupViews binds the view
 * model and attaches the children, each guarded by a tag lookup. It also schedules a delayed
 * runnable, sets the skeleton state and registers with the dashboard notifier. observeViewModel
 * starts three coroutines tied to the view lifecycle, and setupListeners wires refresh, skeleton
 * click and settings-done handlers. onActivityResult forwards results to five of the child
 * containers. The companion's onDashboardShown starts a "DASHBOARD" walkthrough when the home
 * container holds a DashboardFragment.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.api.CustomizeDashboardData
import com.ixrilix.modules.dashboard.views.component.DashboardSavingsWidget
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.launch

class DashboardFragment :
    BaseFragment<FragmentDashboardBinding>() {

    /**
     * Backs `viewModel`. It is held as a plain Lazy rather than a delegate so the getter below can
     * cast its value. NONE mode does no locking, so the first read must come from a single thread.
     */
    private val dashboardSettingsLazy = lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 3), 18)
    )

    /**
     * Created on first access with no locking, like the other NONE-mode lazies here, so first
     * reads must stay on one thread.
     */
    val memberSettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 4), 19)
    )

    val prescriptionViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 5), 20)
    )

    val benefitViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 6), 21)
    )

    val priorAuthViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 7), 14)
    )

    val orderViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 0), 15)
    )

    val chestViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 1), 16)
    )

    val watsonViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 2), 17)
    )

    /**
     * Unlike its neighbours, this one uses SYNCHRONIZED mode and takes the producer directly.
     * populateWidgets casts its value to UserAccountStore.
     */
    val profileViewModel by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        DashboardFragmentProducer(this, 8)
    )

    val sharedViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        IndexedViewModelInitializer(this, DashboardFragmentProducer(this, 9), 22)
    )

    /**
     * The value is cast on every read, so the lazy must yield a DashboardViewModel2 or each read
     * throws ClassCastException.
     */
    val viewModel: DashboardViewModel2
        get() = dashboardSettingsLazy.value as DashboardViewModel2

    override fun getLayoutId(): Int {
        return R.layout.fragment_dashboard
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opts the fragment into options-menu callbacks from its host activity.
        setHasOptionsMenu(true)
    }

    override fun setupViews() {
        binding.setViewModel(viewModel)

        // After recreation the child manager restores earlier children, so the tag check stops a
        // second instance being stacked in the same container. commitAllowingStateLoss lets the
        // add run even after state is saved, but the add is then not kept in that saved state.
        if (childFragmentManager.findFragmentByTag("prescription") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_prescription_container,
                MyPrescriptionFragment(),
                "prescription"
            ).commitAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("dashboard-header") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.container_dheader,
                DashboardHeaderFragment(),
                "dashboard-header"
            ).commitAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("banner") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.banner_container,
                BannerFragment(),
                "banner"
            ).commitAllowingStateLoss()
        }

        // The savings widget starts on its first tab and is made visible before the delayed
        // runnable is queued.
        binding.savingsWidget.visibility = View.VISIBLE
        val widget: DashboardSavingsWidget = binding.savingsWidget
        widget.visibility = View.VISIBLE
        widget.setSelectedTab(0)
        // Runs one second later on the main thread, holding references to the widget and this
        // fragment.
        Handler(Looper.getMainLooper()).postDelayed(IndexedRunnable(8, widget, this), 1000L)

        if (childFragmentManager.findFragmentByTag("medicine-chest") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_widget_medicine_chest,
                MedicineChestFragment2(),
                "medicine-chest"
            ).commitAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("order-history") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_order_container,
                OrderStatusFragment(),
                "order-history"
            ).commitAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("benefit-highlights") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_benefit_container,
                BenefitHighlightFragment(),
                "benefit-highlights"
            ).commitAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("prior-auth") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_pa_container,
                PriorAuthDashboardFragment(),
                "prior-auth"
            ).commitAllowingStateLoss()
        }

        if (childFragmentManager.findFragmentByTag("my-pharmacy") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.ll_my_pharmacy_container,
                PharmacyFragment(),
                "my-pharmacy"
            ).commitAllowingStateLoss()
        }

        // The dependent child uses the same tag-guarded add, which is kept in its own method.
        addDependentFragment()

        // The pull-to-refresh spinner takes the configured primary colour.
        binding.swipeToRefresh.setColorSchemeColors(
            viewModel.preferences.getPrimaryColor()
        )

        // A null title makes initHeader show the activity's dropdown instead of text.
        initHeader(null)

        binding.skeletonLayout.showLoading(true)
        // Content replaces the skeleton only if the global dashboard-loaded flag is already set;
        // otherwise the skeleton keeps loading.
        if (IxriLix.getInstance().isDashboardLoaded) {
            binding.skeletonLayout.showContent(true)
        } else {
            binding.skeletonLayout.showLoading(true)
        }

        // The ?. call skips registration entirely when no notifier exists.
        IxriLix.getInstance().dashboardNotifier?.register(IndexedCallback(10, this))

        // A missing arguments bundle or a missing key yields false, so setStatusBarTheme then does
        // nothing.
        setStatusBarTheme(arguments?.getBoolean("isDependentChange") == true)
    }

    override fun observeViewModel() {
        // Each job runs in the view lifecycle scope and is cancelled when the view is destroyed.
        // The trailing index picks which job body runs.
        viewLifecycleOwner.lifecycleScope.launch(block = DashboardObserveJob(this, null, 1))
        viewLifecycleOwner.lifecycleScope.launch(block = DashboardObserveJob(this, null, 4))
        viewLifecycleOwner.lifecycleScope.launch(block = DashboardObserveJob(this, null, 6))
    }

    override fun setupListeners() {
        // The refresh, skeleton-click and done handlers all capture this fragment.
        binding.swipeToRefresh.setOnRefreshListener(IndexedRefreshListener(8, this))
        binding.skeletonLayout.setOnClickListener(DashboardClickListener(this, 0))
        binding.widgetDashboardSettings.setDoneClickListener(IndexedDoneListener(27, this))
    }

    /**
     * The home toolbar's header: a title is shown as plain text; with none, the activity's
     * consumer dropdown (as BaseActivity.setupToolbar does for an empty title).
     */
    fun initHeader(title: String?) {
        // Returns silently when the host is not a BaseActivity, or when the fragment is not
        // attached.
        val baseActivity = activity as? BaseActivity ?: return
        // An empty string counts as no title, just like null.
        if (title.isNullOrEmpty()) {
            baseActivity.setupToolbarDropdown()
        } else {
            baseActivity.setToolbarTitle(title)
        }
    }

    fun addDependentFragment() {
        // Safe to call repeatedly; while a "dependent" child exists, later calls add nothing.
        if (childFragmentManager.findFragmentByTag("dependent") == null) {
            childFragmentManager.beginTransaction().add(
                R.id.fl_widget_dependent, DependentFragment(),
                "dependent"
            ).commitAllowingStateLoss()
        }
    }

    fun setStatusBarTheme(hasGuestActionOverlay: Boolean) {
        // Only the true case acts; false leaves the toolbar and status bar untouched and starts no
        // refresh.
        if (hasGuestActionOverlay) {
            // A null activity yields null here, but a host of any other type throws
            // ClassCastException.
            val homeActivity = activity as HomeActivity?
            if (homeActivity != null) {
                homeActivity.toolbar?.setBackgroundColor(viewModel.preferences.getPrimaryColor())
                homeActivity.window?.statusBarColor = viewModel.preferences.getPrimaryColor()
                (homeActivity.rootBinding as DrawerLayoutBinding).panelHolder.bottomNavigationView.applyColorStateList()
                homeActivity.updateMenuVisibility()
            }
            // This runs even when the activity is null. It needs a live view, because
            // viewLifecycleOwner throws when there is none.
            viewLifecycleOwner.lifecycleScope.launch(block = DashboardRefreshJob(this, null, 1))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are forwarded by container id, not by tag. The header, banner, savings, pharmacy
        // and dependent containers do not receive them.
        val fragmentRefillSuccess =
            childFragmentManager.findFragmentById(R.id.fl_prescription_container)
        fragmentRefillSuccess?.onActivityResult(requestCode, resultCode, data)

        val medicineChest = childFragmentManager.findFragmentById(R.id.fl_widget_medicine_chest)
        medicineChest?.onActivityResult(requestCode, resultCode, data)

        val benefitHighlight = childFragmentManager.findFragmentById(R.id.fl_benefit_container)
        benefitHighlight?.onActivityResult(requestCode, resultCode, data)

        val orderHistory = childFragmentManager.findFragmentById(R.id.fl_order_container)
        orderHistory?.onActivityResult(requestCode, resultCode, data)

        val priorAuth = childFragmentManager.findFragmentById(R.id.fl_pa_container)
        priorAuth?.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Containers are appended to llRootContent in call order, so populateWidgets' sorted order
     * becomes the on-screen order. For example, widgets with orders 3, 1, 2 are appended as 1, 2,
     * 3.
     */
    fun setWidgetVisible(visible: Boolean,
                         container: FrameLayout?,
                         viewingOrder: Int) {
        if (visible) {
            // A container without a parent, as happens after removeAllViews, is re-attached and
            // tagged with its order. A container that is already attached only has its visibility
            // changed.
            if (container?.parent == null) {
                container?.tag = viewingOrder
                binding.llRootContent.addView(container)
            }
            container?.visibility = View.VISIBLE
        } else {
            // A hidden container is not re-attached, so after populateWidgets clears the list it
            // stays out of the layout.
            container?.visibility = View.GONE
        }
    }

    fun populateWidgets() {
        val params: ArrayList<CustomizeDashboardData>
        // The argument is true when the dashboard is hidden and false otherwise.
        if (viewModel.isDashboardHidden()) {
            params = viewModel.getWidgets(true)
            // Ascending by viewingOrder; sortWith is stable, so entries with equal orders keep
            // their list order.
            params.sortWith(compareBy { it.viewingOrder })
        } else {
            params = viewModel.getWidgets(false)
            params.sortWith(compareBy { it.viewingOrder })
        }
        // Every container is detached here so that the setWidgetVisible calls below re-append the
        // visible ones in sorted order.
        binding.llRootContent.removeAllViews()
        for (dashboardItem in params) {
            // Only the value 1 counts as visible; 0 or any other value hides the widget.
            val isVisible = dashboardItem.isVisible == 1
            // Widget ids 1 to 7 map to fixed containers, and any other id is skipped. A widget
            // also needs its suppression flag to be false. For example, id 7 with isVisible 1
            // still goes GONE when prior authorization is restricted.
            when (dashboardItem.dashboardWidgetId) {
                1 -> setWidgetVisible(
                    isVisible && !viewModel.preferences.isMedicineChestSuppressed(),
                    binding.flWidgetMedicineChest,
                    dashboardItem.viewingOrder
                )

                2 -> setWidgetVisible(isVisible, binding.flPrescriptionContainer, dashboardItem.viewingOrder)

                3 -> setWidgetVisible(
                    isVisible && !viewModel.preferences.isBenefitHighlightsSuppressed(),
                    binding.flBenefitContainer,
                    dashboardItem.viewingOrder
                )

                4 -> setWidgetVisible(
                    isVisible && !viewModel.preferences.isMemberSettingsSuppressed(),
                    binding.flWidgetDependent,
                    dashboardItem.viewingOrder
                )

                // The order container appears only for mid-or-specialty users, as reported by the
                // profile store.
                6 -> setWidgetVisible(
                    isVisible && (profileViewModel as UserAccountStore).isMidOrSpecialtyUser(),
                    binding.flOrderContainer,
                    dashboardItem.viewingOrder
                )

                7 -> setWidgetVisible(
                    isVisible && !viewModel.preferences.isPriorAuthSuppressed() &&
                            !viewModel.userPreferences.isPriorAuthorizationRestricted(),
                    binding.flPaContainer,
                    dashboardItem.viewingOrder
                )

                // Savings is hidden under dual branding even when the widget is enabled.
                5 -> setWidgetVisible(
                    isVisible && !viewModel.preferences.isDualBranding() &&
                            !viewModel.preferences.isSavingsModuleSuppressed(),
                    binding.flWidgetSavings,
                    dashboardItem.viewingOrder
                )
            }
        }

        // Returns the scroll position to the top once the containers have been rebuilt.
        binding.rootScrollView.smoothScrollTo(0, 0)

        // The settings widget receives the same sorted list that drove the layout.
        binding.widgetDashboardSettings.applyVisibilityRules(params)
    }

    companion object {
        fun onDashboardShown(fragment: DashboardFragment) {
            // Any active walkthrough step is dismissed and the active walkthrough cleared, even
            // when no new one is shown.
            WalkthroughManager.activeStep?.also {
                it.dismiss()
                WalkthroughManager.activeWalkthrough = null
            }
            // A null activity or an empty home container leaves currentFragment null, and nothing
            // more happens.
            val currentFragment = (fragment.activity as HomeActivity?)
                ?.supportFragmentManager
                ?.findFragmentById(R.id.home_frag_container)

            // The check passes for any DashboardFragment in the home container, not only for this
            // instance.
            if (currentFragment is DashboardFragment) {
                val activity = fragment.activity ?: return
                val prescriptionFragment = fragment.childFragmentManager
                    .findFragmentByTag("prescription") as MyPrescriptionFragment?
                val firstPrescription = prescriptionFragment?.binding?.prescriptionContainer?.getChildAt(0)
                // When a first prescription row exists, it scrolls into view and its status and
                // refill views are forced visible.
                if (firstPrescription != null) {
                    fragment.binding.rootScrollView.smoothScrollTo(0, 0)
                    firstPrescription.findViewById<View>(R.id.status_new)?.visibility = View.VISIBLE
                    firstPrescription.findViewById<View>(R.id.ll_refill_now)?.visibility = View.VISIBLE
                }
                val homeActivity = activity as HomeActivity
                val toolbarChild = homeActivity.toolbar?.getChildAt(0)
                val dependentDropdown = homeActivity.findViewById<View>(R.id.ll_dependent_dropdown)
                val bottomNavigation = homeActivity.findViewById<View>(R.id.bottomNavigationView)
                val bottomNavigationView = (homeActivity.rootBinding as DrawerLayoutBinding).panelHolder.bottomNavigationView
                // Assumes the first child of the bottom navigation is its menu view. With five
                // items, lastMenuItem is index 4; with none, getChildAt(-1) returns null.
                val menuView = bottomNavigationView.getChildAt(0) as BottomNavigationMenuView
                val lastMenuItem = menuView.getChildAt(menuView.childCount - 1)
                fragment.binding.flPrescriptionContainer.visibility
                // Keys are walkthrough step numbers. linkedMapOf keeps insertion order, so the
                // steps iterate 1, 2, 4, 5.
                val targets = linkedMapOf<Int, View?>(
                    1 to toolbarChild, 2 to dependentDropdown,
                    4 to bottomNavigation, 5 to lastMenuItem
                )

                // For mid-or-specialty users, key 3 is added with a null view. It is a new key, so
                // it iterates after 5.
                if (fragment.viewModel.userPreferences.isMidOrSpecialtyUser()) {
                    targets[3] = null
                }

                WalkthroughManager.showWalkthrough(
                    homeActivity,
                    "DASHBOARD",
                    targets,
                    listOf(fragment),
                    IndexedThunk(13, fragment),
                    null,
                    0x20
                )
            }
        }
    }
}
