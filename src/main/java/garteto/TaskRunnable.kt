/*
 * Runs one of two UI actions, chosen by kind, on a typed target and argument. Kind 20 swaps a
 * prescription screen's results for a loading indicator and starts a search coroutine in its
 * ViewModel's scope with the entered text. Kind 22 reveals the tax report detail layout and fills
 * its rows from the session store, today's date, the report's year totals and its report list. Any
 * other kind throws.
 */
package garteto

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.ixrilix.cpp.R
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity
import kotlinx.coroutines.launch

/**
 * A small task whose work is selected by [kind] and applied to [target] and [argument]. Kinds that
 * were renamed library internals live in TaskRunnableLibraryCopies, out of the build; kinds nothing
 * creates in TaskRunnableUncreated. Kind 22 shows the tax report detail screen's report (its
 * observer, ObserverProvider kind 0, runs it with the report).
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val argument: Any?) : Runnable {

    override fun run() {
        when (kind) {
            20 -> {
                val target = target as RequestPrescriptionScreen
                // The argument must be non-null: the !! below throws a NullPointerException for a
                // null Editable.
                val argument = argument as Editable?
                (target.rootBinding as PrescriptionFormBinding).resultsContainer.visibility = View.GONE
                (target.rootBinding as PrescriptionFormBinding).loadingIndicator.visibility = View.VISIBLE

                val vm = target.getViewModel()
                val query = argument!!.toString()
                // The views are switched before the launch, which returns at once. Nothing here
                // restores the results container or hides the indicator again.
                vm.viewModelScope.launch(block = PrescriptionSearchTask(vm, query, null, 20))
            }
            22 -> {
                val target = target as TaxReportDetailActivity
                val argument = argument as TaxReportResponse?
                (target.binding as TaxReportBinding).contentLayout.visibility = View.VISIBLE
                // With no report, or no data in it, only contentLayout is made visible and every
                // row keeps whatever it showed before.
                if (argument != null && argument.data != null) {
                    (target.binding as TaxReportBinding).memberNumberRow.keyText.text = target.getString(R.string.member_number)
                    // A missing member number is shown as an empty string.
                    val memberNumber = ((target.sessionStore as Lazy<*>).value as UserAccountStore).dataStore.values.get(ConfigKeys.memberNo) as String?
                    (target.binding as TaxReportBinding).memberNumberRow.valueText.text = memberNumber ?: ""
                    (target.binding as TaxReportBinding).insuredNameRow.keyText.text = target.getString(R.string.insured_name)
                    // A missing name becomes an empty string before capitalizeWords runs on it.
                    val insuredName = ((target.sessionStore as Lazy<*>).value as UserAccountStore).dataStore.values.get(ProfileFields.fullName) as String?
                    (target.binding as TaxReportBinding).insuredNameRow.valueText.text = CommonUtils.capitalizeWords(insuredName ?: "")
                    (target.binding as TaxReportBinding).todaysDateRow.keyText.text = target.getString(R.string.todays_date)
                    (target.binding as TaxReportBinding).todaysDateRow.valueText.text = CommonUtils.formatToday("MM/dd/yyyy")



                    (target.binding as TaxReportBinding).yearTotalsContainer.removeAllViews()
                    // The year container was emptied just above, so running this again for another
                    // report replaces the year rows instead of appending to them.
                    val data = argument.data
                    if (data != null) {
                        val yearTotal = data.yearTotal
                        if (yearTotal != null) {
                            val size = yearTotal.size
                            // One row is added per year total, in list order: two entries give two
                            // rows.
                            for (i in 0 until size) {
                                // The row is inflated with no parent and not attached; the addView
                                // call below places it in the container.
                                val bindingYear = BindingInflater.inflate<TaxReportItemBinding>(LayoutInflater.from(target.baseContext), R.layout.activity_taxreport_detail_item, null, false)
                                val amountView: TextView = bindingYear.valueText
                                val titleView: TextView = bindingYear.keyText
                                // The year is appended straight after the label, with no
                                // separator. A null entry or year appends "null".
                                titleView.text = StringBuilder().append(target.getString(R.string.grand_total_for_all_members)).append(argument.data?.yearTotal?.get(i)?.year)
                                amountView.text = CommonUtils.formatPrice(argument.data?.yearTotal?.get(i)?.yearTotal)
                                // Each amount is drawn in the primary color from the client
                                // configuration.
                                amountView.setTextColor(((target.clientConfig as Lazy<*>).value as StateHolder2).getPrimaryColor())
                                (target.binding as TaxReportBinding).yearTotalsContainer.addView(bindingYear.root)
                            }
                        }
                    }

                    // The adapter receives the report list as it is, even when that list is null.
                    val adapter = TaxReportAdapter(argument.data?.taxreport)
                    (target.binding as TaxReportBinding).taxReportList.itemAnimator = DefaultItemAnimator()
                    (target.binding as TaxReportBinding).taxReportList.adapter = adapter
                }

            }
            else -> throw IllegalStateException("no body for kind $kind")
        }
    }
}
