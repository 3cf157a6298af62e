/*
 * Acts as a function object whose behaviour is fixed by the variant given at construction. Variant
 * 0 passes a paged list to the adapter's differ, and every other variant reads a tracking triple.
 * The tracking path prefers the first element with quotes stripped. Only when that is null or
 * empty does it build a URL from the second and third elements. If neither gives text, a toast is
 * shown. Both dialog paths share one helper, which prepares the shared dialog instance and style
 * before showing it.
 */
package garteto

import androidx.paging.AsyncPagedListDiffer
import androidx.paging.PagedList
import com.ixrilix.cpp.R
import com.ixrilix.modules.orders.network.response.trackingUrl

/**
 * Shared handler for the order list screen: variant 0 hands a new order history list to the
 * adapter's differ, any other variant opens the tracking link of a shipment.
 */
class OrderEventHandler(
    val owner: OrderListFragment2,
    val variant: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (variant) {
            0 -> {
                // The adapter's differ (androidx.paging's AsyncPagedListDiffer) shows the new pages.
                @Suppress("UNCHECKED_CAST")
                (owner.orderAdapter?.source as AsyncPagedListDiffer<Any>?)?.submitList(value as PagedList<Any>?)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val tracking = value as Triple<String?, String?, String?>?
                val trackingNumber = ValueHolder2()
                var fallbackUrl: String? = null
                val first: String? = tracking?.first
                trackingNumber.value = first
                // Quotes are removed only when the value starts with one, and then every quote in
                // it is dropped, so "\"AB12\"" becomes AB12.
                if (first != null && first.startsWith("\"", false)) {
                    trackingNumber.value = (trackingNumber.value as String).replace("\"", "")
                }

                // This check runs after stripping, so a value made only of quotes, such as "\"\"",
                // becomes empty and falls through to the carrier URL.
                if ((trackingNumber.value as CharSequence?).isNullOrEmpty().not()) {
                    launchInAppBrowser(IndexedAction(12, owner, trackingNumber))
                }
                else {
                    if (tracking != null) {
                        val carrier = tracking.second
                        if (carrier != null) {
                            // The built URL only decides which branch runs, because the dialog
                            // action receives the whole triple and not this string.
                            fallbackUrl = trackingUrl(carrier, tracking.third)
                        }
                    }
                    if (fallbackUrl.isNullOrEmpty().not()) {
                        launchInAppBrowser(IndexedAction(13, owner, tracking))
                    }
                    else {
                        // Reached when the first element is empty and either the triple is null,
                        // the carrier is null, or the built URL is null or empty.
                        CommonUtils.showToast(0, "Tracking URL not found")
                    }
                }
            }
        }
    }

    private fun launchInAppBrowser(onConfirm: IndexedAction) {
        // The shared instance is created lazily, and the style is set again on every call before
        // the dialog is shown.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showLeaveSiteDialog(onConfirm, "ORDER SCREEN", owner.requireContext())
    }
}
