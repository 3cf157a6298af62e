/*
 * Shows notifications in a RecyclerView, keeps a read-alert count from a view model state, and
 * updates single items when a detail screen returns a result. Its view models and services are
 * built lazily from LazyViewModelLoader and DependencyProvider, each picked by a numeric kind.
 * observeViewModel starts two ReminderCoroutine blocks, and show() installs a new adapter filled
 * with placeholder items. onActivityResult reaches the list only through the adapter that show()
 * created.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.alertsnotification.models.NotificationData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerFragment : BaseFragment<ScrollTimingTask>() {

    private var adapter: SessionCleanup? = null

    /**
     * The NONE mode builds the value without locking, so it assumes first access happens on a
     * single thread.
     */
    val notificationsViewModel: NotificationViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LazyViewModelLoader(this, DependencyProvider(this, 0), 6).invoke() as NotificationViewModel
    }

    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        LazyViewModelLoader(this, DependencyProvider(this, 3), 7).invoke()
    }

    /** The banner sync's view model (the lazy above, kind 7); ReminderCoroutine collects its flows. */
    val userInfoViewModel: UserInfoViewModel
        get() = sharedViewModel as UserInfoViewModel

    /** The count of read alerts the banner sync posts to its state (0 when the alerts fail). */
    var readAlertCount = 0

    /**
     * The banner sync's state: an AddressSuccessEvent holding the read-alert count.
     */
    fun handleUiState(state: Any?) {
        // Returns early, leaving readAlertCount unchanged, when the state is not an
        // AddressSuccessEvent or its data is not an Int.
        val count = (state as? AddressSuccessEvent)?.data as? Int ?: return
        readAlertCount = count
    }

    /**
     * The SYNCHRONIZED mode means concurrent first accesses still share one instance.
     */
    val sessionManager: AppPreferences by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider(this, 1).invoke() as AppPreferences
    }

    private val injectedService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyProvider(this, 2).invoke()
    }

    override fun getLayoutId(): Int =
        R.layout.fragment_banner

    override fun setupViews() {}

    override fun observeViewModel() {
        // Both blocks run in the scope obtained for viewLifecycleOwner and differ only in the kind
        // passed to ReminderCoroutine.
        AppContext.getLifecycleScope(viewLifecycleOwner).launch(block = ReminderCoroutine(this, 5))
        AppContext.getLifecycleScope(viewLifecycleOwner).launch(block = ReminderCoroutine(this, 7))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && requestCode == 446 && data != null) {
            val notification = data.getParcelableExtra<NotificationData>("notification")
            if (notification != null) {
                // Nothing happens if show() has not yet created an adapter.
                adapter?.updateItem(notification)
            }
        }
    }

    /**
     * Shows "Shimmer" placeholder items in the RecyclerView.
     */
    fun show() {
        this.binding.recyclerView.setVisibility(View.VISIBLE)

        val shimmerList = ArrayList<NotificationData>()
        // The range 1..3 with step 1 counts 3, so three "Shimmer" placeholders are added.
        val range = IntProgression.fromClosedRange(1, 3, 1)
        val size = range.count()
        for (i in 0 until size) {
            shimmerList.add(NotificationData(subject = "Shimmer"))
        }

        val session = sessionManager
        // Unlike observeViewModel, this scope is taken for the fragment itself, not for its view
        // lifecycle.
        val scope = AppContext.getLifecycleScope(this)

        // Each call replaces the previous adapter, and later onActivityResult updates go to this
        // one.
        adapter = SessionCleanup(
            notificationsViewModel, this,
            shimmerList, session, scope,
            ItemSelectionCallback(this, 0)
        )
        binding.recyclerView.setAdapter(adapter)

        // Scroll back to index 0
        this.binding.recyclerView.getLayoutManager()?.scrollToPosition(0)
    }

    companion object {
        /**
         * Fills a new list of notifications on the IO dispatcher and returns it.
         */
        suspend fun fetchBannerItems(fragment: BannerFragment): ArrayList<NotificationData> {
            val list = ArrayList<NotificationData>()
            // The block runs on the IO dispatcher and fills the given list; the list is returned
            // only after the block finishes.
            withContext(Dispatchers.IO, ApiCallContinuation(fragment, list, 2))
            return list
        }
    }
}
