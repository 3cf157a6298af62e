package garteto

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.ixrilix.common.network.models.ResponseStatusKtor
import com.ixrilix.cpp.R
import com.ixrilix.modules.dashboard.bean.BenefitHighlightsReqBody
import com.ixrilix.modules.dashboard.network.response.BenefitCostModel
import com.ixrilix.modules.dashboard.network.response.BenefitHighlight
import com.ixrilix.modules.dashboard.network.response.GetBenefitHighlightsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/** A fresh benefit highlights result, posted to BenefitHighlightsViewModel.resultHolder. */
class BenefitHighlightsMessage(val benefitHighlights: BenefitHighlight?)

/** A failed benefit highlights request, posted to BenefitHighlightsViewModel.resultHolder. */
class ErrorMessage(val error: Error) {
    /** The failed response's status. */
    class Error(val status: ResponseStatusKtor?) {
        /** The server's message, else its error text, else null. */
        fun message(): String? = status?.message ?: status?.error
    }
}

/**
 * View model of the benefit highlights screen (BenefitHighlightsActivity): loads the highlights
 * (POST BENEFIT_HIGHLIGHTS through the drug price client) and posts the outcome to resultHolder,
 * keeps the bound highlight in messagePresenter and builds the copayment and other-benefit rows.
 */
class BenefitHighlightsViewModel(
    application: Application,
    val settingsRepository: StateHolder2,
    val memberRepository: Sentinel,
    val apiService: ApiService,
) : ViewModelBase(application) {

    val context: Context
        get() = getApplication()

    /** BenefitHighlightsMessage or ErrorMessage of the last request. */
    var resultHolder: MutableLiveData<Any?>? = null

    /** The highlight the screen last bound. */
    var messagePresenter: MessagePresenter<BenefitHighlight>? = null

    /**
     * Sends the request held in [holder]; hides [progressBar] when the call ends and posts the
     * result (or the error) to resultHolder.
     */
    suspend fun getBenefitHighlightsList(holder: Ref.ObjectRef<BenefitHighlightsReqBody>, progressBar: View) {
        val result = apiService.fetchBenefitHighlights2(holder.element)
        withContext(Dispatchers.Main) { progressBar.visibility = View.GONE }
        if (resultHolder == null) {
            resultHolder = MutableLiveData()
        }
        if (result.isSuccess()) {
            resultHolder?.postValue(BenefitHighlightsMessage((result.response as GetBenefitHighlightsResponse).data))
        } else {
            resultHolder?.postValue(ErrorMessage(ErrorMessage.Error(result.response)))
        }
    }

    /** Explains the member's M3P enrollment status in an alert. */
    fun showM3pInfo(view: View) {
        val status = (memberRepository as UserAccountStore).mp3EnrolledStatus
        val message = when (status) {
            "enrolled" -> R.string.tool_tip_m3p_enrolled
            "vol_out" -> R.string.tool_tip_m3p_vol_out
            "invol_out" -> R.string.tool_tip_m3p_invol_out
            else -> R.string.tool_tip_m3p_not_enrolled
        }
        AlertDialog.Builder(view.context)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** One row per copayment of the bound highlight: its title, then each benefit and amount. */
    fun addCopaymentRow(container: LinearLayout) {
        val copayments = messagePresenter?.value?.copaymentAmounts ?: return
        for (copayment in copayments) {
            val title = TextView(container.context)
            title.text = CommonUtils.getTranslatedName(copayment.title)
            container.addView(title)
            for (benefit in copayment.benefits ?: emptyList()) {
                val row = TextView(container.context)
                row.text = String.format("%s: %s", benefit.description ?: "", benefit.amount ?: "NA")
                container.addView(row)
            }
        }
    }

    companion object {
        /** One row per additional limit: its label, the amount reached and the limit ("NA" when missing). */
        @JvmStatic
        fun addOtherBenefitRows(container: LinearLayout, limits: List<BenefitCostModel>) {
            for (limit in limits) {
                val row = TextView(container.context)
                row.text = String.format(
                    "%s: %s / %s",
                    limit.label ?: "",
                    limit.amounts?.toString() ?: "NA",
                    limit.limits?.toString() ?: "NA"
                )
                container.addView(row)
            }
        }
    }
}
