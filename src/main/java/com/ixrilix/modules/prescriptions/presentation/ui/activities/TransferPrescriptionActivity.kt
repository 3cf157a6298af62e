/*
 * Holds a screen where the user picks a drug and enters a pharmacy to build a
 * TransferPrescriptionRequest. initViews can prefill the drug and pharmacy fields from a stored
 * price response, and wires the drug search field to the shared view model selection.
 * onSubmitPrescription checks the fields in a fixed order and stops at the first empty or invalid
 * one. When every check passes, it adds prescriber details from the intent extras and launches the
 * request in the view model's scope. initData finishes the screen when either observed result
 * emits.
 */
package com.ixrilix.modules.prescriptions.presentation.ui.activities

import android.app.Activity
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugPriceResponse
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.prescriptions.models.network.ContactInfo
import com.ixrilix.modules.prescriptions.models.network.PrescriberInfo
import com.ixrilix.modules.prescriptions.models.network.TransferPrescriptionRequest
import kotlinx.coroutines.launch
import garteto.BaseActivity
import garteto.CommonUtils
import garteto.DrugNameAdapter
import garteto.DrugPriceLogic
import garteto.SubmitOrderResultHolder
import garteto.ActivityTransferPrescriptionBinding
import garteto.TransferPrescriptionViewModel
import garteto.transferPrescriptionRequest
import org.koin.androidx.viewmodel.ext.android.viewModel

class TransferPrescriptionActivity : BaseActivity() {

    /**
     * Injected through Koin's viewModel delegate; its drugRequest is the selected drug, shared by
     * the prefill, the search field listeners and the submit check.
     */
    val viewModel: TransferPrescriptionViewModel by viewModel()
    /**
     * Snapshot read once in initViews; only the prefill logic uses it.
     */
    private var drugPriceResponse: DrugPriceResponse? = null
    /**
     * Attached to drugNameInput, and item clicks read the picked DrugRequestModel back from it by
     * position.
     */
    private var adapter: DrugNameAdapter? = null
    /**
     * Kept in step with viewModel.drugRequest. It is set true with the prefill or a list pick, and
     * set false when the search text is emptied; submit needs both to be set.
     */
    var drugLoaded = false

    override fun getLayoutResId(): Int = R.layout.activity_transfer_prescription

    override fun getToolbarTitle(): String = getString(R.string.transfer_a_prescription)

    override fun initViews() {
        val rootBinding = rootBinding as ActivityTransferPrescriptionBinding?
        drugPriceResponse = ixriLix.drugPriceResponse
        adapter = DrugNameAdapter(this, ArrayList<DrugRequestModel>())
        rootBinding!!.drugNameInput.setAdapter(adapter)
        // The prefill runs only when the response and its data exist; otherwise the fields start
        // blank and only the listeners below are wired.
        if (drugPriceResponse != null && drugPriceResponse!!.data != null) {
            if (drugPriceResponse!!.data!!.locatedDrug != null) {
                // Display text is brand, then strength padded with spaces, then form, e.g. "Abc",
                // "10 MG", "TABLET" gives "Abc 10 MG TABLET".
                val builder = StringBuilder()
                builder.append(drugPriceResponse!!.data!!.locatedDrug?.brandName ?: "")
                if (null != drugPriceResponse!!.data!!.locatedDrug?.strengthDesc) {
                    builder.append(" ")
                        .append(drugPriceResponse!!.data!!.locatedDrug?.strengthDesc)
                        .append(" ")
                }
                if (null != drugPriceResponse!!.data!!.locatedDrug?.dosageForm) {
                    builder.append(drugPriceResponse!!.data!!.locatedDrug?.dosageForm)
                }
                rootBinding.drugNameInput.setText(builder)
            }
            // The selection is built whenever data exists, even if locatedDrug is null, in which
            // case every field stays null.
            val req = DrugRequestModel()
            req.name = drugPriceResponse!!.data!!.locatedDrug?.brandName
            // The numeric gcn is kept as text, and a missing gcn stays null rather than becoming
            // the string "null".
            req.gcn = if (drugPriceResponse!!.data!!.locatedDrug?.gcn == null) {
                null
            } else {
                drugPriceResponse!!.data!!.locatedDrug?.gcn.toString()
            }
            req.brandGenericFlag = drugPriceResponse!!.data!!.locatedDrug?.brandGenericIndicator
            req.form = drugPriceResponse!!.data!!.locatedDrug?.dosageForm
            req.strength = drugPriceResponse!!.data!!.locatedDrug?.strengthDesc
            viewModel.drugRequest = req
            drugLoaded = true
            // Each pharmacy field below is filled on its own, so a missing phone or city leaves
            // just that input empty.
            if (drugPriceResponse!!.data!!.currentPharmacy != null
                && drugPriceResponse!!.data!!.currentPharmacy?.claimInformation != null
            ) {
                if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult != null) {
                    if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.phone != null
                        && drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.phone?.phoneNumber != null
                    ) {
                        // The number is passed through CommonUtils.formatPhoneNumber before
                        // display, so the text shown is what the length check in submit later
                        // measures.
                        rootBinding.phoneInput.setText(
                            CommonUtils.formatPhoneNumber(
                                drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.phone?.phoneNumber
                            )
                        )
                    }
                    if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress != null) {
                        if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.streetAddress != null) {
                            rootBinding.addressInput.setText(
                                drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.streetAddress
                            )
                        }
                        if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.city != null) {
                            rootBinding.cityInput.setText(
                                drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.city
                            )
                        }
                        if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.state != null) {
                            rootBinding.stateInput.setText(
                                drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.state
                            )
                        }
                        if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.postalCode != null) {
                            // The postal code is reduced by DrugPriceLogic.getFirstSegment before
                            // it fills the zip field.
                            rootBinding.zipInput.setText(
                                DrugPriceLogic.getFirstSegment(
                                    drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.postalCode
                                )
                            )
                        }
                    }
                    if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyIdentity != null) {
                        if (drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName != null) {
                            rootBinding.pharmacyNameInput.setText(
                                drugPriceResponse!!.data!!.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                            )
                        }
                    }
                }
            }
            // Setting text above can leave the keyboard up. It is hidden only when some view has
            // focus, using the pharmacy name field's window token.
            val imm =
                getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            if (null != this.currentFocus) {
                imm.hideSoftInputFromWindow(
                    rootBinding.pharmacyNameInput.applicationWindowToken, 0
                )
            }
        }
        // These input setups run whether or not a prefill happened.
        rootBinding!!.phoneInput.setPhoneNumberMode()
        rootBinding.zipInput.setMaxLength(5)
        // A click through this listener empties the state field so a new value can be entered.
        rootBinding.stateInput.setTextInputClickListener {
            rootBinding.stateInput.setText("")
        }

        rootBinding.drugNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // An emptied search field drops the selected drug
                if (s.toString().trim().isEmpty()) {
                    drugLoaded = false
                    viewModel.drugRequest = null
                }
            }
        })
        // Emptying the drug text also fires the watcher above, which clears the selection.
        rootBinding.drugImage.setOnClickListener {
            rootBinding.drugNameInput.setText("")
        }
        // A pick from the suggestion list replaces the selection; the cast allows a null item.
        rootBinding.drugNameInput.setOnItemClickListener { _, _, position, _ ->
            viewModel.drugRequest = adapter!!.getItem(position) as DrugRequestModel?
            drugLoaded = true
        }
    }

    /**
     * Either observed result closes the screen.
     */
    override fun initData() {
        viewModel.resultData?.observe(this) {
            finish()
        }
        // The holder is created before observing when the view model has none yet, so the observer
        // below always has a target.
        if (viewModel.submitOrderResult == null) {
            viewModel.submitOrderResult = SubmitOrderResultHolder()
        }
        viewModel.submitOrderResult?.observe(this) {
            finish()
        }
    }

    /**
     * Fields are checked in order: drug, pharmacy name, address, city, state, phone, zip. The
     * first failure sets an error on that input and returns without sending anything.
     */
    fun onSubmitPrescription(view: View?) {
        val rootBinding = rootBinding as ActivityTransferPrescriptionBinding?
        val request = TransferPrescriptionRequest()
        // Both flags are needed, so text typed without picking from the list, or a cleared field,
        // is rejected.
        if (!drugLoaded || viewModel.drugRequest == null) {
            rootBinding!!.drugNameInput.setError(
                getString(
                    R.string.please_select_drug_name
                )
            )
            return
        }
        request.medication = viewModel.drugRequest?.name
        request.dosage = viewModel.drugRequest?.strength
        if (TextUtils.isEmpty(rootBinding!!.pharmacyNameInput.text)) {
            rootBinding.pharmacyNameInput.setError(getString(R.string.please_enter_pharmacy_name))
            return
        }
        request.pharmacyName = rootBinding.pharmacyNameInput.text
        if (TextUtils.isEmpty(rootBinding.addressInput.text)) {
            rootBinding.addressInput.setError(getString(R.string.please_enter_the_address))
            return
        }
        // The second address line is joined with a comma but never checked, e.g. "1 Main St" and
        // an empty second line give "1 Main St,".
        request.pharmacyAddress =
            (rootBinding.addressInput.text.toString() + "," + rootBinding.address2Input.text)
        if (TextUtils.isEmpty(rootBinding.cityInput.text)) {
            rootBinding.cityInput.setError(getString(R.string.please_enter_the_city))
            return
        }
        request.pharmacyCity = rootBinding.cityInput.text
        if (TextUtils.isEmpty(rootBinding.stateInput.text)) {
            rootBinding.stateInput.setError(getString(R.string.please_enter_the_state))
            return
        }
        request.pharmacyState = rootBinding.stateInput.text
        if (TextUtils.isEmpty(rootBinding.phoneInput.text)) {
            rootBinding.phoneInput.setError(getString(R.string.please_enter_the_phone_number))
            return
        }
        // Any phone text shorter than 14 characters is rejected even though it is not empty.
        if (rootBinding.phoneInput.text!!.length < 14) {
            rootBinding.phoneInput.setError(getString(R.string.please_enter_valid_phone_number))
            return
        }
        request.pharmacyPhone = rootBinding.phoneInput.text
        if (TextUtils.isEmpty(rootBinding.zipInput.text)) {
            rootBinding.zipInput.setError(getString(R.string.please_enter_the_zipcode))
            return
        }
        // Hyphens are removed from the zip text before it is stored.
        request.pharmacyZip = rootBinding.zipInput.text?.replace("-", "")

        // daysSupply is always sent as 0.
        request.daysSupply = DEFAULT_VALUE
        trackEvent("midtransfer_rx_submit_cta", screenName = "MID TRANSFER PRESCRIPTION PAGE")
        // Prescriber details are optional. Without a non-empty "contact_info" list in the extras,
        // prescriberInfo is sent as null.
        val trp = intent.extras
        var info: PrescriberInfo? = null
        val contactList = trp?.getParcelableArrayList<ContactInfo>("contact_info")
        // Only the first contact is used, and the names come from separate string extras that may
        // be null.
        if (trp != null && contactList != null && !contactList.isEmpty()) {
            info = PrescriberInfo()
            info.firstName =
                trp.getString("contact_info_firstname", null)
            info.lastName = trp.getString("contact_info_lastname", null)
            info.city = contactList[0].city
            info.state = contactList[0].state
            info.phone = contactList[0].phoneNumber
            info.zip = contactList[0].postalCode
            info.fax = contactList[0].fax
            // A second street line is appended after a space only when the first exists, e.g. "12
            // Oak Rd" and "Suite 4" give "12 Oak Rd Suite 4".
            var address: String? = contactList[0].streetAddress1
            if (address != null) {
                val streetAddress2 = contactList[0].streetAddress2
                if (streetAddress2 != null) address = "$address $streetAddress2"
            }
            info.address = address
        }
        request.prescriberInfo = info
        val transferViewModel = viewModel
        // The request runs in the view model's coroutine scope, not the activity's, and submit
        // returns at once without waiting for it.
        transferViewModel.viewModelScope.launch {
            transferViewModel.transferPrescriptionRequest(request)
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
