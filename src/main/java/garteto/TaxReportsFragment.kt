package garteto

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import com.ixrilix.cpp.R
import com.ixrilix.modules.taxreports.models.MemberDetail
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import com.ixrilix.modules.taxreports.models.Taxreport
import com.ixrilix.modules.taxreports.views.TaxReportDetailActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The prescriptions tab's tax reports page, which the drawer's Tax reports opens. It fetches the
 * report of the member and the dependents (the stored profiles) for this year and the two before,
 * lists the years and the members with a check box each (PharmacyListAdapter's name list and tax
 * report modes; their boxes fill selectedValues and selectedTaxreports), and the generate button
 * (TaxReportsBinding.onClick) makes the report of the years and members picked, which opens in the
 * detail screen.
 */
class TaxReportsFragment : BaseFragment<TaxReportsBinding>() {

    val viewModelLazy: Lazy<TaxReportViewModel> = viewModel()
    val userData: UserData by inject()

    /** The members' report as fetched; the generate button picks from it. */
    var taxReportResponse: TaxReportResponse? = null

    /** The years and the members' reports whose boxes are checked. */
    @JvmField
    val selectedValues = ArrayList<String>()
    @JvmField
    val selectedTaxreports = ArrayList<Taxreport>()

    /** The same picks under the names the generate button reads. */
    val selectedYears: ArrayList<String>
        get() = selectedValues
    val selectedMembers: ArrayList<Taxreport>
        get() = selectedTaxreports

    override fun getLayoutId(): Int = R.layout.fragment_tax_reports

    fun q(resId: Int): String = getString(resId)

    fun logAnalyticsEvent(name: String, bundle: Bundle?) = trackEvent(name, bundle)

    override fun setupViews() {
        binding.fragment = this
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val years = arrayListOf(year.toString(), (year - 1).toString(), (year - 2).toString())
        binding.rvTaxYears.adapter = PharmacyListAdapter(years, MultiTypeDelegate(0, this), 6)
        val members = userData.getProfiles().orEmpty().map {
            MemberDetail(DrugPriceUtils.getHqCode(it), DrugPriceUtils.getMemberId(it), DrugPriceUtils.getPersonCode(it), if (it.isLoggedInUser) "Y" else "N")
        }
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().time)
        binding.loadingTaxreport.visibility = View.VISIBLE
        viewModelLazy.value.fetchTaxReport(TaxReportRequest("${year - 2}0101", today, members))
    }

    override fun observeViewModel() {
        viewModelLazy.value.reportResult.observe(viewLifecycleOwner, Observer { result ->
            binding.loadingTaxreport.visibility = View.GONE
            val response = result.response as? TaxReportResponse
            taxReportResponse = if (result.isSuccess) response else null
            val reports = ArrayList(taxReportResponse?.data?.taxreport.orEmpty())
            binding.tvNoTaxReport.visibility = if (reports.isEmpty()) View.VISIBLE else View.GONE
            binding.rvTaxParticipants.adapter = PharmacyListAdapter(reports, MultiTypeDelegate(0, this), 2)
        })
        val viewModel = viewModelLazy.value
        if (viewModel.taxReportLiveData == null) {
            viewModel.taxReportLiveData = MutableLiveData()
        }
        // The generated report opens in the detail screen, which reads it from the application.
        viewModel.taxReportLiveData!!.observe(viewLifecycleOwner, Observer { report ->
            app.taxReport = report
            startActivity(Intent(requireContext(), TaxReportDetailActivity::class.java))
        })
    }
}
