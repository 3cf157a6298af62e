/*
 * Shows the order status card on a dashboard: it supplies the layout, starts two data coroutines
 * on the view lifecycle scope, and switches the card between its shimmer, its order rows and its
 * empty message. The view model and a shared dependency are both created lazily on first access.
 * The companion function chooses between a shipment id and a tracking URL and shows a leave-site
 * dialog for whichever is usable. loadData reads viewLifecycleOwner, so it must run only once the
 * view exists.
 */
package garteto

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrilix.modules.orders.network.response.OrderHistory
import com.ixrilix.modules.orders.network.response.trackingUrl
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class OrderStatusFragment : BaseFragment<DashboardBinding>() {
    /**
     * SYNCHRONIZED makes concurrent first reads share one instance; stateHolder casts it, so any
     * other type throws ClassCastException there.
     */
    private val sharedDependency by lazy(LazyThreadSafetyMode.SYNCHRONIZED, OrderStatusInitializer(this, 1))

    /**
     * NONE skips locking, so this relies on being read from a single thread.
     */
    val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer<OrderStatusViewModel>(this, OrderStatusInitializer(this, 0), 13)
    )
    val viewModel by viewModelLazy

    override fun getLayoutId(): Int {
        return com.ixrilix.cpp.R.layout.dashboard_order_status
    }

    override fun setupViews() {
    }

    override fun loadData() {
        // Tied to the view lifecycle, so both coroutines are cancelled when the view is destroyed,
        // even if the fragment lives on.
        val scope = viewLifecycleOwner.lifecycleScope
        val fragment = this
        // The two launches run concurrently; nothing orders one before the other.
        scope.launch(block = OrderStatusFragmentCoroutine(fragment, null, 0))
        scope.launch(block = OrderStatusFragmentCoroutine(fragment, null, 1))
    }

    override fun setupListeners() {
        binding.actionView.setOnClickListener(ClickActionListener2(7, this))
    }

    /** The profile settings (the member's colours). */
    val stateHolder: StateHolder2
        get() = sharedDependency as StateHolder2

    /** No orders: the card's empty message instead of its rows and its view-more link. */
    fun handleNoOrders() {
        binding.itemsContainer.visibility = View.GONE
        binding.actionView.visibility = View.GONE
        binding.messageView.visibility = View.VISIBLE
    }

    /** Orders came: the card's shimmer and empty message give way to its rows. */
    fun hideProgress() {
        binding.shimmerLayout.root.visibility = View.GONE
        binding.messageView.visibility = View.GONE
        binding.itemsContainer.visibility = View.VISIBLE
    }

    /** Copies the tracking number of the order at position to the clipboard. */
    fun copyTrackingNumber(orders: List<OrderHistory>, position: Int) {
        val clipboard = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // An out-of-range position throws IndexOutOfBoundsException.
        clipboard.setPrimaryClip(ClipData.newPlainText("tracking number", orders[position].shippingTrackingNumber))
    }

    companion object {
        // Offers the shipment id if present, otherwise a tracking URL built from the other two values.
        @JvmStatic
        fun openTrackingUrl(fragment: OrderStatusFragment, trackingInfo: Triple<String?, String?, String?>?) {
            val shipmentIdRef = Ref.ObjectRef<String?>()
            var url: String? = null
            val shipmentId = if (trackingInfo != null) trackingInfo.first else null
            shipmentIdRef.element = shipmentId
            // Strips every double quote, so a quoted id becomes the bare id and an id made only of
            // quotes becomes empty.
            val shipmentIdCleaned = shipmentId?.let { id ->
                id.replace("\"", "")
            }
            shipmentIdRef.element = shipmentIdCleaned
            // A null or empty id falls back to building a URL from the prefix and the third value.
            if (shipmentIdCleaned == null || shipmentIdCleaned.length == 0) {
                if (trackingInfo != null) {
                    val prefix = trackingInfo.second
                    if (prefix != null) {
                        url = trackingUrl(prefix, trackingInfo.third)
                    }
                }
                // With no prefix, or an empty built URL, only a toast appears and no dialog is
                // shown.
                if (url == null || url.length == 0) {
                    CommonUtils.showToast(0, "Tracking URL not found")
                    return
                }
                // Creates the shared instance on first use; the style is reset on every call
                // before the dialog is shown.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = com.ixrilix.cpp.R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showLeaveSiteDialog(DialogClickListener2(11, fragment, trackingInfo), "ORDER SCREEN", fragment.context)
            } else {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = com.ixrilix.cpp.R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Passes the ref holding the cleaned id, not the original triple.
                dialogUtils.showLeaveSiteDialog(DialogClickListener2(10, fragment, shipmentIdRef), "ORDER SCREEN", fragment.context)
            }
        }
    }
}
