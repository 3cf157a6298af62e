/*
 * Binds the tax reports screen and builds its report on demand. The constructor maps the view tree
 * into a 7-slot array, and init clears the tags and schedules a first binding. executeBindings
 * then attaches the click callback to the generate button. onClick checks the fragment's selected
 * years and members, rebuilds a TaxReportResponse filtered to them, and posts it to the view
 * model's LiveData. Dirty state lives in dirtyFlags, always read and written under
 * synchronized(this).
 */
package garteto

import android.os.Bundle
import android.util.SparseIntArray
import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.common.component.theme.ThemeButton
import com.ixrilix.modules.taxreports.models.Data
import com.ixrilix.modules.taxreports.models.MemberReport
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.taxreports.models.Taxreport
import com.ixrilix.modules.taxreports.models.YearTotalModel
import java.util.Collections

/**
 * The tax reports screen's binding (its generate button, year and member lists), told apart from
 * the detail screen's binding base TaxReportBinding, whose name it shared.
 * Binding indices 2 to 6 come from the ids put into SPARSE_INT_ARRAY. Indices 0 to 6 are read, so
 * the array holds at least 7 entries.
 */
class TaxReportsBinding private constructor(view: View, bindings: Array<Any?>) : TaxReportsBindingBase(
    null,
    view,
    bindings[1] as ThemeButton,
    bindings[3] as IxriLixTextView,
    bindings[4] as RelativeLayout,
    bindings[6] as RecyclerView,
    bindings[5] as RecyclerView,
    bindings[2] as IxriLixTextView
), BindingClickListener {

    /**
     * -1 marks every bit dirty until invalidateAll() narrows it to 2.
     */
    @JvmField
    var dirtyFlags: Long = -1L

    @JvmField
    val callback: CallbackHandlerUi

    /**
     * The mapped array is passed to the private constructor once, so the superclass and init read
     * the same views.
     */
    constructor(view: View) : this(view, ViewDataBinding.mapBindings(view, 7, null, SPARSE_INT_ARRAY))

    /**
     * CallbackHandlerUi(this, 1) routes button clicks back into onClick. invalidateAll runs last,
     * after callback is assigned, so the next executeBindings has a listener to attach.
     */
    init {
        btnGenerateReport.tag = null
        (bindings[0] as RelativeLayout).tag = null
        setRootTag(view)
        callback = CallbackHandlerUi(this, 1)
        invalidateAll()
    }

    /**
     * Does nothing when no fragment is set; sourceId is not read. Checks run in order: if both
     * selections are empty a combined message is shown, then an empty year list, then an empty
     * member list. Example: no years but some members shows the year message.
     */
    override fun onClick(view: View, sourceId: Int) {
        val reportFragment = fragment
        if (reportFragment != null) {
            val years = reportFragment.selectedYears
            if (years == null || years.isEmpty()) {
                val members = reportFragment.selectedMembers
                if (members == null || members.isEmpty()) {
                    ToastHelper.show(0, reportFragment.q(com.ixrilix.cpp.R.string.please_select_a_member_and_year))
                    return
                }
            }
            val selectedYears = reportFragment.selectedYears
            if (selectedYears == null || selectedYears.isEmpty()) {
                ToastHelper.show(0, reportFragment.q(com.ixrilix.cpp.R.string.please_select_a_year))
                return
            }
            val selectedMembers = reportFragment.selectedMembers
            if (selectedMembers == null || selectedMembers.isEmpty()) {
                ToastHelper.show(0, reportFragment.q(com.ixrilix.cpp.R.string.please_select_a_member))
                return
            }
            // Both flags are always true here, because the checks above returned for any empty
            // selection.
            val bundle = Bundle()
            bundle.putBoolean("tax_report_year_selected", true)
            bundle.putBoolean("tax_report_member_selected", true)
            reportFragment.logAnalyticsEvent("tax_report_generate_report_cta", bundle)
            // Without a current response, nothing is built or posted.
            val currentResponse = reportFragment.taxReportResponse
            if (currentResponse != null) {
                val viewModel = reportFragment.viewModelLazy.value
                val reportYears = reportFragment.selectedYears
                val reportMembers = reportFragment.selectedMembers
                if (reportYears != null) {
                    // Sorts the fragment's own year list in place, so its order stays descending
                    // after the click.
                    Collections.sort(reportYears, Collections.reverseOrder())
                    val newResponse = TaxReportResponse()
                    newResponse.status2 = currentResponse.status2
                    val emptyData = Data()
                    val currentData = currentResponse.data
                    // Only grandTotal is carried over from the current data. The member reports
                    // and year totals are rebuilt below, and grandTotal is not recomputed from
                    // them.
                    val dataWithTotal = emptyData.copy(grandTotal = currentData?.grandTotal)
                    val memberReports = ArrayList<Taxreport>()
                    val yearTotals = ArrayList<YearTotalModel>()
                    if (reportMembers != null) {
                        val yearCount = reportYears.size
                        // Years form the outer loop, so there is one Taxreport per year and
                        // member, grouped by year in descending order with members in selection
                        // order. Example: 2 years and 3 members give 6 Taxreports and 2
                        // YearTotalModels.
                        for (yearIndex in 0 until yearCount) {
                            val memberCount = reportMembers.size
                            var yearTotal = 0.0
                            for (memberIndex in 0 until memberCount) {
                                val emptyReport = Taxreport()
                                val firstName = reportMembers[memberIndex].firstName
                                val lastName = reportMembers[memberIndex].lastName
                                val memberReport = reportMembers[memberIndex].memberReport
                                // This copy still carries the member's full report list, which is
                                // replaced by the filtered list at the second copy.
                                val yearReport = emptyReport.copy(
                                    firstName = firstName,
                                    year = reportYears[yearIndex],
                                    lastName = lastName,
                                    memberReport = memberReport
                                )
                                val matchingReports = ArrayList<MemberReport>()
                                val allReports = reportMembers[memberIndex].memberReport
                                var amountTotal = 0.0
                                if (allReports != null) {
                                    val reportCount = allReports.size
                                    for (reportIndex in 0 until reportCount) {
                                        val fillDate = allReports[reportIndex].fillDate
                                        // Only reports with a non-null fillDate that passes startsWith
                                        // against the year are counted for that year.
                                        if (fillDate != null && fillDate.startsWith(reportYears[yearIndex], false)) {
                                            matchingReports.add(allReports[reportIndex])
                                            val amountPaid = allReports[reportIndex].amountPaid
                                            // A null amountPaid adds 0. Example: matching amounts
                                            // 100.0, null and 50.5 give a member total of 150.5.
                                            amountTotal += amountPaid ?: 0.0
                                        }
                                    }
                                }
                                Collections.sort(matchingReports, MemberReportComparator())
                                val finalReport = yearReport.copy(
                                    memberTotal = amountTotal,
                                    memberReport = matchingReports
                                )
                                // yearTotal sums the member totals for the current year only and
                                // is reset for each year.
                                yearTotal += amountTotal
                                memberReports.add(finalReport)
                            }
                            yearTotals.add(YearTotalModel().copy(reportYears[yearIndex], yearTotal))
                        }
                    }
                    val updatedResponse = newResponse.copy(
                        dataWithTotal.copy(dataWithTotal.grandTotal, memberReports, yearTotals)
                    )
                    // The LiveData is created on first use. postValue can be called from any
                    // thread, and the value is delivered to observers on the main thread.
                    if (viewModel.taxReportLiveData == null) {
                        viewModel.taxReportLiveData = MutableLiveData()
                    }
                    val liveData = viewModel.taxReportLiveData
                    if (liveData != null) {
                        liveData.postValue(updatedResponse)
                        return
                    }
                }
            }
        }
    }

    /**
     * Flags are swapped to 0 under the lock and acted on outside it. Bit 2 is the only bit
     * checked, and the initial -1 includes it.
     */
    override fun executeBindings() {
        val flags = synchronized(this) {
            val current = dirtyFlags
            dirtyFlags = 0L
            current
        }
        if ((flags and 2L) != 0L) {
            btnGenerateReport.setOnClickListener(callback)
        }
    }

    /**
     * Reports pending work whenever any dirty bit is set.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Sets exactly bit 2, replacing the initial -1.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L
        }
        m()
    }

    /**
     * No observable fields are bound, so no change is ever handled.
     */
    override fun onFieldChange(localFieldId: Int, value: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {

        @JvmField
        val SPARSE_INT_ARRAY = SparseIntArray()

        /**
         * Maps each view id to its slot in the bindings array, matching the indices the
         * constructor casts.
         */
        init {
            SPARSE_INT_ARRAY.put(com.ixrilix.cpp.R.id.tv_no_tax_report, 2)
            SPARSE_INT_ARRAY.put(com.ixrilix.cpp.R.id.loading_taxreport, 3)
            SPARSE_INT_ARRAY.put(com.ixrilix.cpp.R.id.rl_root, 4)
            SPARSE_INT_ARRAY.put(com.ixrilix.cpp.R.id.rv_tax_years, 5)
            SPARSE_INT_ARRAY.put(com.ixrilix.cpp.R.id.rv_tax_participants, 6)
        }
    }
}
