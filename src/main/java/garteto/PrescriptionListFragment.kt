/*
 * Shows the user's prescription list, switching between the list and an empty state, and drives it
 * through view models and helpers held in lazy fields that are only created on first access.
 * setupViews binds labels and the filter button's sync state, resets the filters to status
 * "Active" and refreshes both the filters and the prescriptions view model. loadData starts three
 * observer jobs tied to the view lifecycle, and onPrescriptionsLoaded either hands a non-empty
 * list to an update job or shows the empty container. Results from started activities are routed
 * by request code to hide, highlight or refresh entries or to update auto refill. Other methods
 * show a walkthrough once the list is laid out and add a prescription to the cart through checkout
 * validation.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.view.View
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.ixrilix.IxriLix
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * [PrescriptionListFragment]
 *
 * <p>
 * User prescriptions list fragment.
 */
class PrescriptionListFragment : BaseFragment<FragmentPrescriptionListNewBinding>() {

    /** List adapter instance. */
    var listAdapter: PrescriptionListAdapter? = null
    /**
     * The initializer sets false, but the init block runs after it in declaration order, so the
     * field is true once construction ends.
     */
    @JvmField var ready: Boolean = false
    init {
        ready = true
    }

    /**
     * SYNCHRONIZED holders may be first read from any thread. The NONE holders below skip locking,
     * so their first read must come from one thread, or the value may be built twice.
     */
    private val cartState: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrescriptionListLambda(this, 2))
    val presFilterHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLambda(this, PrescriptionListLambda(this, 5), 6))
    private val cartViewModelHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLambda(this, PrescriptionListLambda(this, 6), 7))
    private val rxViewModelHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLambda(this, PrescriptionListLambda(this, 1), 4))
    @JvmField val autoRefillHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLambda(this, PrescriptionListLambda(this, 7), 8))
    private val viewModelHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLambda(this, PrescriptionListLambda(this, 8), 9))
    private val filtersHolder: Lazy<Any?> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelLazyLambda(this, PrescriptionListLambda(this, 9), 5))
    /**
     * Read in setupViews as UserData to decide whether the request-prescription row is shown.
     */
    private val summaryHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrescriptionListLambda(this, 3))
    /**
     * Public so other classes can reach it. What it yields depends only on the lambda kind 4.
     */
    @JvmField val navigatorHolder: Lazy<Any?> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrescriptionListLambda(this, 4))
    /** The list rows' view model (AutoRefillViewModel2): builds the rows and takes their auto refill switches. */
    private val rowsViewModelHolder: Lazy<AutoRefillViewModel2> =
        lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer<AutoRefillViewModel2>(this, PrescriptionListLambda(this, 5), 4))

    override fun getLayoutId(): Int {
        return R.layout.fragment_prescription_list_new
    }

    /**
     * The order matters: dateLabel is assigned before statusLabel reads it, and the view model is
     * bound to the layout after that.
     */
    override fun setupViews() {
        binding.requestPrescriptionLayout.visibility =
            ViewExtensions.toVisibility((summaryHolder.value as UserData).isRequestPrescriptionEnabled())
        getViewModel().dateLabel = "Refill Date"
        binding.statusLabel.text = getViewModel().dateLabel
        binding.notification = getViewModel()
        binding.filterBar.filterButton.showIdle(true)
        // The filter button shows busy while a sync runs. Otherwise it stays idle.
        if(IxriLix.instance.isSyncing){
            binding.filterBar.filterButton.showBusy(true)
        } else {
            binding.filterBar.filterButton.showIdle(true)
        }
        // syncJob may be null, and then no completion callback is registered. If the job has
        // already finished, invokeOnCompletion calls the handler at once.
        IxriLix.instance.syncJob?.invokeOnCompletion(PrescriptionListCallback(this, 6))
        val filters = getFilters()
        val state = filters.selection
        // Each filter list is copied and then replaced rather than cleared in place. Every screen
        // start resets the filters to status "Active" only (the
        // prescription status category; the other six are cleared).
        state.prescriptionStatusFilter = state.prescriptionStatusFilter.toMutableList().apply { clear(); add("Active") }
        state.drugNameFilter = state.drugNameFilter.toMutableList().apply { clear() }
        state.statusFilter = state.statusFilter.toMutableList().apply { clear() }
        state.pharmacyFilter = state.pharmacyFilter.toMutableList().apply { clear() }
        state.physicianFilter = state.physicianFilter.toMutableList().apply { clear() }
        state.lastFillFilter = state.lastFillFilter.toMutableList().apply { clear() }
        state.priceFilter = state.priceFilter.toMutableList().apply { clear() }
        // Refresh runs only after all seven lists are replaced, so it sees the complete reset
        // selection.
        filters.refresh()
        getRxViewModel().refresh()
    }

    override fun loadData() {
        // All three jobs run in the view lifecycle scope, so they are cancelled when the
        // fragment's view is destroyed. Kinds 1, 3 and 5 pick what each job observes.
        viewLifecycleOwner.lifecycleScope.launch(block = PrescriptionListObserveJob(this, null, 1))
        viewLifecycleOwner.lifecycleScope.launch(block = PrescriptionListObserveJob(this, null, 3))
        viewLifecycleOwner.lifecycleScope.launch(block = PrescriptionListObserveJob(this, null, 5))
    }

    override fun setupListeners() {
        // One listener class serves all buttons and is told apart by kind 0 to 4. The empty-state
        // action can later be given kind 5 in onPrescriptionsLoaded.
        binding.filterBar.filterButton.setOnClickListener(PrescriptionListClickListener(this, 0))
        binding.requestPrescriptionLayout.setOnClickListener(PrescriptionListClickListener(this, 1))
        binding.emptyStateBinding.emptyStateAction.setOnClickListener(PrescriptionListClickListener(this, 2))
        binding.sortButton.setOnClickListener(PrescriptionListClickListener(this, 3))
        binding.addButton.setOnClickListener(PrescriptionListClickListener(this, 4))
    }

    /**
     * Method facilitates the update of prescription list header view.
     */
    fun updateHeaderVisibility() {
        // The "no prescriptions" text is visible exactly when the prescriptions view model reports
        // no items.
        binding.noPrescriptionsText.visibility =
            ViewExtensions.toVisibility(!getRxViewModel().hasItems())
        viewLifecycleOwner.lifecycleScope.launch(block = PrescriptionViewUpdater(this, null, 2) as suspend CoroutineScope.() -> Unit)
    }

    fun getFilters(): PrescriptionFilterViewModel{
        // Each getter casts its holder's value, so a lazy producing another type fails here with
        // ClassCastException.
        return filtersHolder.value as PrescriptionFilterViewModel
    }

    fun getViewModel(): PrescriptionListViewModel{
        return viewModelHolder.value as PrescriptionListViewModel
    }

    fun getRxViewModel(): DashboardViewModel{
        return rxViewModelHolder.value as DashboardViewModel
    }

    /** The view model that builds the list's rows (the list job, SelfMemberLookupCoroutine kind 2). */
    fun prescriptionRepository(): AutoRefillViewModel2 = rowsViewModelHolder.value

    /** The auto refill view model the rows' auto refill states are worked out with. */
    val prescriptionSettings: AutoRefillViewModel
        get() = autoRefillHolder.value as AutoRefillViewModel


    /**
     * Method called when an activity started from this fragment finishes with a result.
     *
     * @param requestCode The requestCode provided when starting the activity.
     * @param resultCode The resultCode from the finishing activity
     * @param data Intent data
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // Request 1001 is handled before the when and returns, so it never reaches the other
            // request codes.
            if (requestCode == 1001) {
                val deletedRxs = data?.getStringArrayListExtra("deleted_rxs")
                // deletedRxs is null when data or the extra is missing, and it is passed on as is.
                getRxViewModel().hideMatching(deletedRxs, PrescriptionListCallback(this, 0))
                return
            }
            when (requestCode) {
                100 -> getRxViewModel().refresh()
                101 -> data?.let {
                    val rxId = it.getStringExtra("rx_id")
                    it.getBooleanExtra("is_added", false)
                    val deletedRxs = it.getStringArrayListExtra("deleted_rxs")
                    // The captured deletedRxs list travels with the callback, so it is available
                    // once the highlight completes.
                    getRxViewModel().highlightMatching(rxId, CapturingCallback(3, this, deletedRxs))
                }
                102, 103 -> data?.let {
                    // The default -1 makes findViewByPosition return null, so the tag and click
                    // steps below are skipped.
                    val position = it.getIntExtra("position", -1)
                    // The extra must be present and must be a Prescription2. Otherwise the !! or
                    // the cast throws.
                    val drugItem = it.getParcelableExtra<Parcelable>("auto_refill_prescriptions")!! as Prescription2
                    val isEligible = it.getBooleanExtra("is_drug_eligible", false)
                    val status = it.getBooleanExtra("drug",false)
                    // Active follows the prescription's activeRxState.
                    val isInactivePrescription = drugItem.activeRxState.not()
                    // isActive ends up equal to activeRxState; the double negation only flips it
                    // twice.
                    val isActive = isInactivePrescription.not()
                    (autoRefillHolder.value as AutoRefillViewModel).updateDrugRefill(
                        drugItem.rxId, isActive, true, PrescriptionListCallback(this, 5)
                    )
                    // Example: activeRxState true, is_drug_eligible true and drug false give a
                    // click on the row's status view. If any of these differ, only the refill
                    // update above runs.
                    if(isInactivePrescription.not() && isEligible && status.not()) {
                        // The tag is set before performClick, so the click listener can already
                        // read the prescription from the view.
                        binding.presList.layoutManager?.findViewByPosition(position)
                            ?.findViewById<ThemeTextViewWithDrawable>(R.id.status_new)?.tag = drugItem
                        binding.presList.layoutManager?.findViewByPosition(position)
                            ?.findViewById<ThemeTextViewWithDrawable>(R.id.status_new)?.performClick()
                    }
                }
            }
        } else if ((resultCode == Activity.RESULT_CANCELED) &&
            (requestCode == 102 || requestCode == 103)
        ) {
            // Only a cancelled 102 or 103 refreshes. Other cancelled requests are ignored.
            getRxViewModel().refresh()
        }
    }

    /**
     * Method called when the prescription filters are applied.
     */
    fun onFiltersApplied(prescriptions: List<*>?){
        // The items are stored before both refreshes, so the filters and the list rebuild from the
        // new set.
        getRxViewModel().storeItems(prescriptions)
        getFilters().refresh()
        getRxViewModel().refresh()
    }

    /**
     * Method called when prescriptions are loaded
     */
    fun onPrescriptionsLoaded(prescriptions: List<*>?) {
        // A non-empty list launches the update job with the tutorial flag read now, then returns.
        // The tutorial check at the end only runs for null or empty input.
        if (!prescriptions.isNullOrEmpty()) {
            binding.emptyStateBinding.emptyStateAction.visibility = View.VISIBLE
            binding.emptyContainer.visibility = View.GONE
            binding.presList.visibility = View.VISIBLE
            val showTutorial = getViewModel().shouldShowTutorial()
            viewLifecycleOwner.lifecycleScope.launch(
                block = PrescriptionListUpdateJob(prescriptions, null, this, showTutorial)
            )
            return
        } else {
            if (prescriptions == null) {
                // Null hides the empty-state action and clears its listener. An empty list instead
                // shows the action wired to listener kind 5.
                hideList()
            } else {
                binding.emptyStateBinding.emptyStateAction.visibility = View.VISIBLE
                binding.emptyStateBinding.emptyStateAction.setOnClickListener(PrescriptionListClickListener(this, 5))
                binding.emptyContainer.visibility = View.VISIBLE
                binding.presList.visibility = View.GONE
            }
        }
        // This check is reached for both null and empty input.
        if (getViewModel().shouldShowTutorial()) {
            showPrescriptionTutorial()
        }
    }

    /**
     * Launches the list job for the given prescriptions and waits for it to finish.
     */
    suspend fun sync(prescriptions: List<*>?): Boolean {
        // join suspends the caller until the launched job finishes. If the caller is cancelled
        // while waiting, join throws CancellationException. Otherwise the result is always true.
        viewLifecycleOwner.lifecycleScope.launch(
            block = SelfMemberLookupCoroutine(this, prescriptions, null, 2) as suspend CoroutineScope.() -> Unit
        ).join()
        return true
    }

    fun hideList(){
        binding.emptyStateBinding.emptyStateAction.visibility = View.GONE
        // The listener is removed as well as hidden, so a stale kind 5 handler cannot fire.
        binding.emptyStateBinding.emptyStateAction.setOnClickListener(null)
        binding.emptyContainer.visibility = View.VISIBLE
        binding.presList.visibility = View.GONE
    }

    /**
     * Shows the prescription tutorial once the list has been laid out.
     */
    fun showPrescriptionTutorial() {
        val list = binding.presList
        // doOnLayout runs the block at once if the list is already laid out. Otherwise it waits
        // for the next layout, so child views exist when they are looked up.
        list.doOnLayout {
            // getChildAt returns null when the list has fewer children, and the targets then stay
            // null.
            val prescriptionSearch = binding.presList.getChildAt(0)
                ?.findViewById<View>(R.id.bottom_strip_new_prescription_card)
            val refillAction = binding.presList.getChildAt(1)?.findViewById<View>(R.id.iv_activeinactive_label)
            val cartButton = (activity as HomeActivity?)?.
            toolbar?.menu?.findItem(R.id.action_cart)?.actionView
            // as? yields null when the container holds another fragment type, so the tab target is
            // skipped.
            val bottomNav =
                ((activity?.supportFragmentManager?.findFragmentById(R.id.home_frag_container)) as?
                        PrescriptionTabsFragment)?.
                        view?.findViewById<View>(R.id.tab_layout_new)
            // The request row is a target only while it is visible.
            val addPrescription = if (binding.requestPrescriptionLayout.visibility == View.VISIBLE) {
                binding.requestPrescriptionLayout
            } else {
                null
            }
            // Keys are the tutorial step ids of the targeted views
            val views = linkedMapOf(
                53 to prescriptionSearch,
                54 to cartButton,
                51 to bottomNav,
                52 to addPrescription,
                56 to refillAction
            )
            // linkedMapOf keeps insertion order, so the steps are passed in the order 53, 54, 51,
            // 52, 56, null targets included.
            WalkthroughManager.showWalkthrough(
                activity as AppActivity?,
                "PRESCRIPTION",
                views,
                listOf(getViewModel(), binding, this),
                null,
                PrescriptionListLambda(this, 0),
                0x10
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // Each hideProgress call has its own instance check and style assignment; keep them paired
        // if calls are moved.
        if (DialogUtils.instance == null) {
            // The shared DialogUtils instance is created lazily, and the style is set on the class
            // before each hide.
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideProgress("plist-post")
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.styleRes = R.style.IxriLixAlertDialogStyle
        (DialogUtils.instance as DialogUtils).hideProgress("add-to-cart")
    }


    fun addToCart(fragment: androidx.fragment.app.Fragment, order: Prescription2){
        // The activity must be a HomeActivity, and cartViewModelHolder must yield SortOptions, or
        // the casts throw before validation runs.
        val currentOrder = cartState.value as CheckoutValidationHelper
        // Checkout is validated for ADD_TO_CART. The captured order and this fragment go into the
        // callback that follows validation.
        currentOrder.validateCheckout(
            (activity as HomeActivity),
            cartViewModelHolder.value as SortOptions,
            RequestType.ADD_TO_CART,
            false,
            CapturingCallback(2, order, this),
            UiActionDispatcher(14),
            PrescriptionListCallback(this, 4)
        )
    }

}
