/*
 * A click listener for the vaccine detail screen that picks its behaviour from the action code
 * given at construction. Codes 3 and 8 open the shared quantity dialog for days supply or
 * quantity, code 5 opens the sort sheet, and code 11 or any other code opens a confirmation
 * dialog. Each branch reads the fragment's current state (pending rows or pins, the price holder's
 * values, the sort label). The chosen value then goes back through a listener built from the
 * fragment and a code, so the fragment handles the result.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.ixrilix.common.component.theme.ThemeTextViewWithDrawable
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.FilterQsDs
import com.ixrilix.modules.vaccine.ui.details.VaccineDetailActivity
import com.ixrilix.modules.vaccine.ui.main.VideoPlayerActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The sort sheet's pick goes back through FunctionDispatcher's kind 3 (sortByText, re-render). */
typealias SortSelectionCallback = FunctionDispatcher

/** The detail's restore, mark as taken and I don't need it dialogs' buttons. */
typealias VaccineDetailDialogListener = VaccineDialogClickListener2

/**
 * One class serves several buttons: each button gets its own instance with a different action
 * code, and the fragment is the only state it holds.
 */
class VaccineDetailClickHandler(
    val fragment: VaccineDetailFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val it = fragment
        when(action) {
            3 -> {
                val qsDsList: MutableList<FilterQsDs> = mutableListOf()
                // Each pending row adds one days-supply option, even when its daysSupply is null
                // (the option's qs is then null). With no rows, the dialog gets an empty option
                // list.
                if (!it.pendingRows.isNullOrEmpty()) {
                    for (model in it.pendingRows!!) {
                        val qsDs = model.daysSupply
                        qsDsList.add(FilterQsDs(qs = qsDs?.toDouble()))
                    }
                }
                // The dialog starts from the price holder's current days supply, or 30.0 when that
                // is null. Listener code 0 marks the result as days supply; code 1 below marks it
                // as quantity.
                val dialog = DpcQuantityDialogFragment(
                    "LOCAL PRICE",
                    it.requireContext().getString(R.string.days_supply),
                    it.requireContext().getString(R.string.enter_days_supply),
                    it.requireContext().getString(R.string.enter_valid_days_supply),
                    qsDsList,
                    it.binding.drugPricePriceHolder.daySupply?.toDouble() ?: 30.0,
                    VaccineQsDsListener(it, 0)
                )
                // An empty Bundle is set as arguments before showing. Both quantity dialogs use
                // the same fragment tag.
                val data = Bundle()
                dialog.arguments = data
                dialog.show(it.parentFragmentManager, "qsds_dialog_fragment_tag")
            }
            5 -> {
                // Ascending-by-price is passed when the sort label matches the price string,
                // ignoring case, so "PRICE" and "Price" both count.
                val isPriceAscending = it.binding.sortValue.text.toString()
                    .equals(it.getString(R.string.price), ignoreCase = true)
                val sortByFragment = VaccineSortByFragment(isPriceAscending, SortSelectionCallback(3, it))
                // If the fragment has no activity at the moment, the sort sheet is simply not
                // shown.
                it.activity?.supportFragmentManager?.let { manager ->
                    sortByFragment.show(manager, "VaccineSortBYFragment")
                }
            }
            8 -> {
                // The inner it is each pending pin, not the fragment. A null pendingPins gives an
                // empty option list.
                val qsDsList = it.pendingPins?.map {
                    FilterQsDs(qs = it.quantity)
                }?.toMutableList() ?: mutableListOf()
                val pQuantityDialog = DpcQuantityDialogFragment(
                    "LOCAL PRICE",
                    it.getString(R.string.quantity),
                    it.getString(R.string.enter_quantity),
                    it.getString(R.string.enter_valid_quantity),
                    qsDsList,
                    it.binding.drugPricePriceHolder.quantity?.toDouble() ?: 30.0,
                    VaccineQsDsListener(it, 1)
                )
                pQuantityDialog.setArguments(Bundle())
                pQuantityDialog.show(it.parentFragmentManager, "qsds_dialog_fragment_tag")
            }
            11 -> {
                it.trackEvent("mark_as_taken", screenName = "VACCINES (RECOMMENDED) - DETAILED SCREEN")
                // The shared DialogUtils instance is created on first use. The theme is set on the
                // class before showing, so this dialog uses it, and the cast relies on the
                // instance just ensured.
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Listener codes 1 and 2 are the confirm (OK) and cancel actions for "mark as taken".
                dialogUtils.showAlertDialog(
                    title = it.getString(R.string.mark_as_taken),
                    message = it.getString(R.string.mark_as_taken_dialog_msg),
                    beginListener = VaccineDetailDialogListener(it, 1),
                    beginButtonText = it.getString(R.string.cancel),
                    endListener = VaccineDetailDialogListener(it, 2),
                )
            }
            else -> {
                // This branch catches every code other than 3, 5, 8 and 11, so an unexpected code
                // still opens this dialog.
                it.trackEvent("i_dont_need_it", screenName = "VACCINES (RECOMMENDED) - DETAILED SCREEN")
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                // Listener codes 3 and 4 are the confirm (OK) and cancel actions for removing the
                // vaccine to Past Recommendations.
                dialogUtils.showAlertDialog(
                    title = it.getString(R.string.i_do_not_need_it_line),
                    message = "This vaccine will be removed from here. You can find it in \"Past Recommendations\"",
                    beginListener = VaccineDetailDialogListener(it, 3),
                    beginButtonText = it.getString(R.string.cancel),
                    endListener = VaccineDetailDialogListener(it, 4),
                )
            }
        }
    }
}
