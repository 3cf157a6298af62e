/*
 * Handles dialog states emitted by a flow on behalf of a DrugAttributesFragment2, with the
 * handling chosen by kind. Each state drives a progress spinner under a tag: Failure shows it,
 * while AddressErrorEvent and AddressSuccessEvent hide it, so both sides must use the same tag.
 * For kind 0, an error logs a search failure and shows a toast, and success logs and opens
 * GetPricingActivity. For other kinds, an error shows a not-found alert, and success fills the
 * uses text, repopulates attributes and posts a new DrugPriceRequest.
 */
package garteto

import android.content.Intent
import android.os.Bundle
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugInput
import com.ixrilix.modules.dpc.api.DrugPriceRequest
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.GeoLocation
import com.ixrilix.modules.dpcnew.ui.activities.GetPricingActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * The fragment supplies the view model, binding, stored NDC and activity to every branch.
 * requireActivity and requireContext throw if it is no longer attached when a state arrives.
 */
class DrugEventHandler(
    val drugAttributesFragment: DrugAttributesFragment2,
    val kind: Int
) : FlowCollector<Any?> {

    // kind 0 collects the drug search state, any other kind the drug attributes state
    override suspend fun emit(value: Any?) {
        when (kind) {
            // A non-null value that is not a DialogState throws ClassCastException, and null goes
            // to the no-op branch.
            0 -> when (value as DialogState?) {
                is AddressErrorEvent -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).hideProgress("drug-search");
                    // The request model may be null, and the failure log then gets nulls, whereas
                    // the success branch substitutes empty strings.
                    val requestModel = drugAttributesFragment.getDrugPriceViewModel().getDrugRequestModel()
                    PharmacyAnalytics.logSearchFailure(
                        requestModel?.name,
                        requestModel?.address,
                        drugAttributesFragment.requireActivity() as BaseActivity
                    )
                    CommonUtils.showToast(
                        0,
                        "Drug information is not available for this drug, Please try again after sometime!"
                    )
                }
                is Failure -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils)
                        .showProgress(tag = "drug-search")
                }
                is AddressSuccessEvent -> {

                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).hideProgress("drug-search");
                    drugAttributesFragment.getDrugPriceViewModel().getDrugRequestModel().also { requestModel ->
                        PharmacyAnalytics.logSearchSuccess(
                            requestModel?.name ?: "",
                            requestModel?.address ?: "",
                            drugAttributesFragment.requireActivity() as BaseActivity
                        )
                        // The !! throws NullPointerException when the request model or its address
                        // is null. Past this line requestModel is known to be non-null, which is
                        // why the next lines drop the safe call.
                        val address = requestModel?.address!!
                        // Stays null when the model has no location, and the bundle then stores
                        // null under geolocation.
                        val geoLocation =
                            requestModel.geoLocation?.let {
                                GeoLocation(
                                    it.latitude,
                                    it.longitude
                                )
                            }
                        val intent =
                            Intent(drugAttributesFragment.requireContext(), GetPricingActivity::class.java)
                        val bundle = Bundle().apply {
                            putBoolean("get_pricing", true)
                            putString("zip_code", address)
                            putParcelable("geolocation", geoLocation)
                        }
                        intent.putExtras(bundle)
                        // Request code 2000 marks the pricing result when it comes back to the
                        // fragment.
                        drugAttributesFragment.startActivityForResult(intent, 2000)
                    }
                }
                null -> Unit
            }
            else -> when (val state = value as DialogState?) {
                is AddressErrorEvent -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).hideProgress("drug-attributes");
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).showAlertDialog(
                        null,
                        "Drug info not found",
                        null,
                        DialogClickListener(9, drugAttributesFragment)
                    )
                }
                is Failure -> {
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils)
                        .showProgress(tag = "drug-attributes")
                }
                is AddressSuccessEvent -> {

                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                    (DialogUtils.instance as DialogUtils).hideProgress("drug-attributes");

                    // The payload is cast to DrugPriceResponse?, so null is kept and any other
                    // type throws. It is saved on the fragment before populateAttributes runs.
                    val response: DrugPriceResponse? = (state.data as DrugPriceResponse?)
                    drugAttributesFragment.priceResponse = response
                    // The app-level response, not this payload, supplies the located drug used to
                    // build the new request.
                    val response2 = drugAttributesFragment.app.getDrugPriceResponse()

                    val drugInfo = response?.data?.drugInfo
                    // Both uses views are set only when drugInfo and uses are non-null, and
                    // otherwise they keep their earlier text.
                    if (drugInfo != null) {
                        val drugInfoUses = response?.data?.drugInfo?.uses
                        if (drugInfoUses != null) {
                            val uiState = drugAttributesFragment.binding
                            uiState.usesText.text = response?.data?.drugInfo?.uses
                            drugAttributesFragment.binding.usesDetailText.text =
                                response?.data?.drugInfo?.uses
                        }
                    }
                    drugAttributesFragment.populateAttributes()
                    val priceRequest = DrugPriceRequest()

                    val drugInput = DrugInput()
                    // A null or blank fragment NDC falls back to the located drug's ndcCode. For
                    // example, a fragment NDC of spaces gives the located code, while a fragment
                    // NDC of 555 with a null located code keeps 555.
                    if (drugAttributesFragment.ndc?.trim()
                            .isNullOrEmpty()
                    ) drugInput.ndc =
                        response2?.data?.locatedDrug?.ndcCode?.toString() else drugInput.ndc =
                        drugAttributesFragment.ndc

                    response2?.apply {
                        // drugInput is attached to the request only inside this block, so when
                        // response2 or its located drug is null, the request goes out without the
                        // drugInput built above.
                        if (data?.locatedDrug != null) {
                            if (data?.locatedDrug?.ndcCode != null) {
                                // A non-null located ndcCode overrides whichever NDC was chosen
                                // above.
                                drugInput.ndc = data?.locatedDrug?.ndcCode?.toString()
                            }
                            if (data?.locatedDrug?.brandName != null) {
                                drugInput.name = data?.locatedDrug?.brandName
                            }
                            // Unlike the neighbouring fields, gcn is assigned without a null
                            // check, so a null located gcn leaves it null.
                            drugInput.gcn = data?.locatedDrug?.gcn?.toString()
                            if (data?.locatedDrug?.strengthDesc != null) {
                                drugInput.strength =
                                    data?.locatedDrug?.strengthDesc
                            }
                            priceRequest.drugInput = drugInput
                        }

                    }

                    // The request goes out the way the drug detail screen re-sends its stored one.
                    ((drugAttributesFragment.attributesViewModelLazy as Lazy<*>).value as DpcViewModel)
                        .requestLive.setValue(priceRequest)

                }
                // A null state does nothing and leaves any spinner as it was.
                null -> Unit
            }
        }
    }

}
