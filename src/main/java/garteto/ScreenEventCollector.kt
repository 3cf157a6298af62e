package garteto

import com.ixrilix.cpp.R
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of a screen's drug price events; kind picks the screen. Kind 12: the drug
 * interaction add-drug page (StateObserverSuspend collects its DrugPriceViewModel's request
 * events). Loading shows the "drug-search" progress; a priced drug opens DrugAttributesFragment in
 * the home container and collapses the add-drug component, as a drug picked from the search or
 * the prescriptions does (the page's onActivityResult); a failure shows the not-available toast,
 * as the other drug searches do.
 */
class ScreenEventCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            12 -> {
                val fragment = target as DrugInteractionAddDrugFragment
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                when (value as DialogState?) {
                    is LoadingEvent -> DialogUtils.showProgress(dialogUtils, "drug-search", null, null, false, 1015)
                    is AddressSuccessEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                        val attributes = DrugAttributesFragment()
                        fragment.parentFragmentManager.beginTransaction()
                            .add(R.id.home_frag_container, attributes, DrugAttributesFragment::class.java.name)
                            .addToBackStack(DrugAttributesFragment::class.java.name)
                            .commit()
                        fragment.isFirstLaunch = false
                        fragment.updateComponentState(false)
                    }
                    is AddressErrorEvent -> {
                        DialogUtils.hideProgress(dialogUtils, "drug-search", 2)
                        CommonUtils.showToast(
                            0,
                            "Drug information is not available for this drug, Please try again after sometime!"
                        )
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalStateException("ScreenEventCollector kind $kind is created by no code")
        }
    }
}
