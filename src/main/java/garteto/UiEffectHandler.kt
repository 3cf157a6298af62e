package garteto

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.ixrilix.cpp.R
import com.ixrilix.modules.benefitcard.models.BenefitCardResponseData
import com.ixrilix.modules.benefitcard.views.BenefitCardActivity
import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a screen's events; kind names the screen. Kind 10: the drug price events of the
 * filter screen's refreshed search (DpcFilterContinuation). Loading shows the progress bar;
 * success returns RESULT_OK with "from_drug_filter" to DrugRequestHandler (request 201, which
 * refreshes its tabs) and closes the filter; an error shows the pricing error alert. Kind 2: the
 * benefit card request's states (BenefitCardStartupJob, PhoneNumberViewModel.phoneFlow). Loading
 * shows the progress bar; the card's data and its plan's BIN, PCN and group go to the screen's
 * binding; an error shows the default error. Kind 11: the drug price events of the drug
 * attributes screen (StartupLambda).
 */
class UiEffectHandler(val kind: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 2) {
            showBenefitCard(value as DialogState?)
            return
        }
        if (kind == 11) {
            showDrugAttributesPrice(value as DialogState?)
            return
        }
        if (kind != 10) throw IllegalStateException("No collector for kind $kind")
        val activity = target as DpcFilterActivity
        when (value as DialogState?) {
            is LoadingEvent -> activity.showGlobalProgressBar()
            is AddressSuccessEvent -> {
                activity.hideGlobalProgressBar()
                val data = Intent()
                data.putExtra("from_drug_filter", true)
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            }
            is AddressErrorEvent -> {
                activity.hideGlobalProgressBar()
                AlertDialog.Builder(activity).apply {
                    setMessage(R.string.error_pricing)
                    setPositiveButton(android.R.string.ok, null)
                }.create().show()
            }
            else -> Unit
        }
    }

    /**
     * Kind 11: the drug price events the drug attributes screen collects while started
     * (StartupLambda): the loader while the price runs, the price's attributes once it arrives
     * (DrugAttributesFragment.onPriceLoaded); a failed price only takes the loader away.
     */
    private fun showDrugAttributesPrice(state: DialogState?) {
        val fragment = target as DrugAttributesFragment
        when (state) {
            is LoadingEvent -> fragment.setLoadingState(true, true)
            is AddressSuccessEvent -> {
                fragment.setLoadingState(false, false)
                fragment.onPriceLoaded(state.data as DrugPriceResponse?)
            }
            is AddressErrorEvent -> fragment.setLoadingState(false, false)
            else -> Unit
        }
    }

    private fun showBenefitCard(state: DialogState?) {
        val activity = target as BenefitCardActivity
        when (state) {
            is LoadingEvent -> activity.showGlobalProgressBar()
            is AddressSuccessEvent -> {
                activity.hideGlobalProgressBar()
                val binding = activity.rootBinding as BenefitCardBinding
                binding.setBenefitCardData(state.data as BenefitCardResponseData?)
                // The plan's routing (BIN, PCN, group) the card shows, from the member's coverage.
                val routing = state.data?.data?.memberDetails?.mbrGroupCoverage?.rxRoutingInfo
                binding.setRxBin(routing?.bin)
                binding.setRxPcn(routing?.pcn)
                binding.setRxGrp(routing?.rxGroupNo)
            }
            is AddressErrorEvent -> {
                activity.hideGlobalProgressBar()
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                (DialogUtils.instance as DialogUtils).showDefaultError()
            }
            null -> Unit
        }
    }
}
