package garteto

import android.content.Intent
import android.os.Bundle
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpcnew.ui.activities.GetPricingActivity
import com.ixrilix.modules.medicinechest.views.activities.MCDrugManageActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the price search events of a screen; kind picks the screen. Kind 15: the medicine chest
 * drug screen's price check (MedicineChestClickListener 0 and 1), handled as the prescription
 * detail screen handles its drug search (PrescriptionEventHandler 0): loading shows the
 * "drug-search" progress, success opens the pricing screen for the searched address, an error
 * logs the failure and shows the not-available toast.
 */
class IndexedFlowCollector(
    private val kind: Int,
    private val target: Any
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            15 -> {
                val activity = target as MCDrugManageActivity
                val priceViewModel = activity.reminderViewModel.value as DrugPriceViewModel
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (value as DialogState?) {
                    is Failure -> DialogUtils.showProgress(dialogUtils, "drug-search", null, null, false, 1015)
                    is AddressSuccessEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                        val requestModel = priceViewModel.getDrugRequestModel()
                        PharmacyAnalytics.logSearchSuccess(requestModel?.name ?: "", requestModel?.address ?: "", activity)
                        val intent = Intent(activity, GetPricingActivity::class.java)
                        intent.putExtras(Bundle().apply {
                            putBoolean("get_pricing", true)
                            putString("zip_code", requestModel?.address)
                            putParcelable("geolocation", requestModel?.geoLocation?.let { GeoLocation(it.latitude, it.longitude) })
                        })
                        activity.startActivity(intent)
                    }
                    is AddressErrorEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                        val requestModel = priceViewModel.getDrugRequestModel()
                        PharmacyAnalytics.logSearchFailure(requestModel?.name, requestModel?.address, activity)
                        CommonUtils.showToast(
                            0,
                            "Drug information is not available for this drug, Please try again after sometime!"
                        )
                    }
                    null -> Unit
                }
            }
            else -> throw IllegalStateException("IndexedFlowCollector kind $kind is created by no code")
        }
    }
}
