package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.ixrilix.modules.taxreports.models.TaxReportRequest
import com.ixrilix.modules.taxreports.models.TaxReportResponse
import kotlinx.coroutines.launch

/**
 * View model of the tax reports page (TaxReportsFragment): the members' report as the request
 * fetches it ([reportResult]), and the report the generate button makes of the years and members
 * picked ([taxReportLiveData], TaxReportsBinding.onClick), which the page opens in the detail screen.
 */
class TaxReportViewModel(application: Application, val memberServicesRepository: Any?) : ViewModelBase(application) {

    /** The generated report; TaxReportsBinding creates it on its first use. */
    @JvmField
    var taxReportLiveData: MutableLiveData<TaxReportResponse>? = null

    /** The answer of the last report request (SuspendTaskLambda kind 28). */
    val reportResult = MutableLiveData<ResponseResult>()

    fun fetchTaxReport(request: TaxReportRequest) {
        viewModelScope.launch {
            reportResult.value = SuspendTaskLambda(this@TaxReportViewModel, request, null, 28).invoke(this) as ResponseResult
        }
    }
}
