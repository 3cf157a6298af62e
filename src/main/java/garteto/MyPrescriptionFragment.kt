/*
 * Fragment that shows the user's prescriptions and takes actions on them. It resolves its view
 * models, repositories and stores lazily through FragmentDependencyProvider, each under its own
 * index. setupViews hands the prescription view model to the data binding, and observeViewModel
 * starts three collectors tied to the view's lifecycle. onActivityResult routes results from
 * screens it started, by request code, to highlight or hide list rows or to reload data.
 * refreshPrescriptions puts a new list into the list view model and then refreshes the filter and
 * the list.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixrilix.modules.home.views.activities.HomeActivity

class MyPrescriptionFragment : BaseFragment<PrescriptionFragmentBinding>() {
    /**
     * NONE-mode lazies do no locking, so each must be first read from a single thread only, such
     * as the main thread.
     */
    private val prescriptionViewModel by lazy(LazyThreadSafetyMode.NONE, LazyViewModelLoader(this, FragmentDependencyProvider(this, 0), 26))
    private val rxListViewModel by lazy(LazyThreadSafetyMode.NONE, LazyViewModelLoader(this, FragmentDependencyProvider(this, 1), 27))
    private val prescriptionsFilter by lazy(LazyThreadSafetyMode.NONE, LazyViewModelLoader(this, FragmentDependencyProvider(this, 2), 28))
    /**
     * SYNCHRONIZED lazies lock during their first read, so they can be created from any thread.
     */
    private val cartRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 3))
    private val cartConfig by lazy(LazyThreadSafetyMode.NONE, LazyViewModelLoader(this, FragmentDependencyProvider(this, 6), 29))
    private val sessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 4))
    private val deleteDialogState by lazy(LazyThreadSafetyMode.NONE, LazyViewModelLoader(this, FragmentDependencyProvider(this, 7), 30))
    private val updateDialogState by lazy(LazyThreadSafetyMode.NONE, LazyViewModelLoader(this, FragmentDependencyProvider(this, 8), 31))
    private val prescriptionRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED, FragmentDependencyProvider(this, 5))

    companion object {
        @JvmStatic
        fun hideEmptyState(fragment: MyPrescriptionFragment) {
            fragment.binding.prescriptionContainer.removeAllViews()
            fragment.binding.emptyStateView.visibility = View.GONE
            fragment.binding.prescriptionListView.visibility = View.VISIBLE
        }
    }

    /**
     * The fragment must be attached to a HomeActivity, because the cast throws if its activity is
     * of another type or is null.
     */
    fun addPrescriptionToCart(fragment: MyPrescriptionFragment, prescription: Prescription2) {
        (this.cartRepository as CheckoutValidationHelper).validateCheckout(fragment.activity as HomeActivity, this.cartConfig as SortOptions, CartAction.ADD_TO_CART, false, SwitchLambda(28, this, prescription), UiActionDispatcher(2), PrescriptionCallback(this, 3))
    }

    override fun getLayoutId(): Int {
        return com.ixrilix.cpp.R.layout.dashboard_my_prescription
    }

    override fun setupViews() {
        // Sets the binding's view model and schedules a rebind (145 is the view model's binding id)
        val bindingImpl = this.binding as PrescriptionFragmentBinding
        bindingImpl.mViewModel = this.getPrescriptionViewModel()
        // The dirty flag is OR-ed in under the binding's lock so that flag updates made at the
        // same time on other threads are not lost.
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 4L
        }
        bindingImpl.notifyPropertyChanged(145)
        bindingImpl.requestRebind()
    }

    override fun observeViewModel() {
        // All three collectors run in the view's lifecycle scope, so they are cancelled when the
        // view is destroyed and started again when it is recreated.
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this.getViewLifecycleOwner()), null, null, ReminderSyncContinuation(this, null, 0), 3)
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this.getViewLifecycleOwner()), null, null, ReminderSyncContinuation(this, null, 2), 3)
        CoroutineLauncher.launch(AppContext.getLifecycleScope(this.getViewLifecycleOwner()), null, null, ReminderSyncContinuation(this, null, 4), 3)
    }

    public final fun getPrescriptionRepository(): PrescriptionRepository {
        return this.prescriptionRepository as PrescriptionRepository
    }

    public final fun getPrescriptionViewModel(): EventStreamViewModel {
        return this.prescriptionViewModel as EventStreamViewModel
    }

    /**
     * The card's rows as the prescription list builds its rows (AutoRefillViewModel2, the auto
     * refill view model), each the list row a tap hands the detail (ClickHandler3 kind 11).
     */
    fun dashboardItems(prescriptions: List<*>): List<PrescriptionItem> =
        ViewModelInitializer<AutoRefillViewModel2>(this, FragmentDependencyProvider(this, 0), 4)()
            .buildDashboardItems(prescriptions, updateDialogState as AutoRefillViewModel)

    public final fun getRxListViewModel(): DashboardViewModel {
        return this.rxListViewModel as DashboardViewModel
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK results are handled; a cancelled result or any other result code is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 101) {
                val rxId: String?
                if (data != null) {
                    rxId = data.getStringExtra("rx_id")
                } else {
                    rxId = null
                }
                if (data != null) {
                    data.getBooleanExtra("is_added", false)
                }
                val deletedRxs: java.util.ArrayList<String>?
                if (data != null) {
                    deletedRxs = data.getStringArrayListExtra("deleted_rxs")
                } else {
                    deletedRxs = null
                }
                // The row matching the returned rx_id is highlighted first, and then the deleted
                // rows are hidden.
                this.getRxListViewModel().highlightMatching(rxId, PrescriptionCallback(this, 1))
                this.getRxListViewModel().hideMatching(deletedRxs, PrescriptionCallback(this, 2))
            } else if (requestCode == 5001) {
                val viewModel = this.getPrescriptionViewModel()
                // This request code reloads through a coroutine in the view model's scope and does
                // not read the Intent.
                CoroutineLauncher.launch(ViewModelScopes.scopeOf(viewModel), null, null, ViewModelCoroutine(viewModel, null, 24), 3)
            } else if (requestCode == 1001) {
                val deletedRxs: java.util.ArrayList<String>?
                if (data != null) {
                    deletedRxs = data.getStringArrayListExtra("deleted_rxs")
                } else {
                    deletedRxs = null
                }
                // This request code only hides the deleted prescriptions and highlights nothing.
                this.getRxListViewModel().hideMatching(deletedRxs, PrescriptionCallback(this, 0))
            }
        }
    }

    public fun refreshPrescriptions(list: List<Prescription2>) {
        // The new list is stored before either refresh is called.
        this.getRxListViewModel().storeItems(list)
        (this.prescriptionsFilter as PrescriptionFilterViewModel).refresh()
        this.getRxListViewModel().refresh()
    }
}
