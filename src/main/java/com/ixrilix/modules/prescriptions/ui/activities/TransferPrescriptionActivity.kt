/*
 * Shows a prescription transfer form, fills it in advance from ixriLix.drugPriceResponse, and
 * sends a TransferPrescriptionRequest through TransferPrescriptionViewModel. initViews copies the
 * located drug and the current pharmacy into the fields and into viewModel.drugRequest, then
 * attaches the listeners. The flag hasDrugLoaded and viewModel.drugRequest are shared state:
 * choosing a suggestion or filling in advance sets them, and the first edit of the drug text
 * clears them. On submit the fields are checked one at a time in a fixed order. Prescriber info is
 * added from the intent extras, and the request is launched in the view model's coroutine scope.
 */
package com.ixrilix.modules.prescriptions.ui.activities

import android.content.Context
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
import garteto.ActivityTransferPrescriptionBinding
import garteto.BaseActivity
import garteto.DrugNameAdapter
import garteto.DrugPriceLogic
import garteto.SubmitOrderResultHolder
import garteto.PhoneFormatter
import garteto.StringHelper
import garteto.TransferPrescriptionViewModel
import garteto.transferPrescriptionRequest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class calls getLayoutResId, initViews and initData. Every binding access casts to
 * ActivityTransferPrescriptionBinding, so the layout resource must produce that binding.
 */
class TransferPrescriptionActivity : BaseActivity() {
    /**
     * Gives suggestions to drugNameInput. It starts with an empty list, and the item click
     * listener reads its items to choose a drug.
     */
    private var drugAdapter: DrugNameAdapter? = null
    /**
     * Captured once in initViews and used only to fill the form in advance.
     */
    private var priceResponse: DrugPriceResponse? = null
    /**
     * True only while viewModel.drugRequest holds a drug that was filled in advance or picked from
     * the list. Submit refuses to go on while it is false.
     */
    private var hasDrugLoaded = false

    val viewModel: TransferPrescriptionViewModel by viewModel()

    /**
     * Each observer is registered against this activity's lifecycle. The submit holder is created
     * first because the call uses ?., so observe would be skipped if submitOrderResult were still
     * null.
     */
    override fun initData() {
        (viewModel as TransferPrescriptionViewModel).resultData?.observe(this) { }

        val transferViewModel = viewModel as TransferPrescriptionViewModel
        // the transfer result holder is created on first use
        if (transferViewModel.submitOrderResult == null) {
            transferViewModel.submitOrderResult = SubmitOrderResultHolder()
        }
        transferViewModel.submitOrderResult?.observe(this) { }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_transfer_prescription
    }

    override fun getToolbarTitle(): String {
        return this.getString(R.string.transfer_a_prescription)
    }

    override fun initViews() {
        // With no stored response, the let block below is skipped and the form starts empty apart
        // from the listeners.
        priceResponse = ixriLix.drugPriceResponse
        // An empty ArrayList makes the adapter start with no suggestions.
        drugAdapter = DrugNameAdapter(this, ArrayList<DrugRequestModel>())
        (binding as ActivityTransferPrescriptionBinding).drugNameInput.setAdapter(drugAdapter)

        // Everything in this block needs non-null data. The fields below are filled one by one,
        // and each source value that is null is skipped.
        priceResponse?.data?.let { data ->
            val searchDrugName = StringBuilder()

            if (priceResponse != null && (priceResponse?.data != null
                            && priceResponse?.data!!.locatedDrug != null))
            {
                // Builds "brand strength form" with a space before each of the last two parts. For
                // example "Lipitor", "10 MG", "TABLET" gives "Lipitor 10 MG TABLET". A null brand
                // adds nothing, so the text then starts with a space, as in " 10 MG TABLET".
                searchDrugName.append(if(priceResponse?.data!!.locatedDrug!!.brandName != null)
                                                priceResponse?.data!!.locatedDrug!!.brandName else "")
                                        ?.append(if(priceResponse?.data!!.locatedDrug!!.strengthDesc != null)
                                            " "+priceResponse?.data!!.locatedDrug!!.strengthDesc else "")
                                        ?.append(if(priceResponse?.data!!.locatedDrug!!.dosageForm != null)
                                            " "+priceResponse?.data!!.locatedDrug!!.dosageForm else "")

                (binding as ActivityTransferPrescriptionBinding).drugNameInput.setText(searchDrugName)
            }

            // If locatedDrug is null, every field of this model stays null, and hasDrugLoaded
            // below becomes false. The gcn value is turned into a String.
            val request = DrugRequestModel()
            request.name = data.locatedDrug?.brandName
            request.gcn = data.locatedDrug?.gcn?.toString()
            request.brandGenericFlag = data.locatedDrug?.brandGenericIndicator
            request.form = data.locatedDrug?.dosageForm
            request.strength = data.locatedDrug?.strengthDesc

            (viewModel as TransferPrescriptionViewModel).drugRequest = request
            // Set after the setText above and before the TextWatcher is attached, so filling the
            // drug name in advance does not clear the request that was just stored.
            hasDrugLoaded = data.locatedDrug != null

            // The phone number is shown through PhoneFormatter, so the text in the field may
            // differ from the raw value. The 14-character check on submit applies to this shown
            // text.
            if (data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.phone
                    ?.phoneNumber != null) {
                (binding as ActivityTransferPrescriptionBinding).phoneInput.setText(
                    PhoneFormatter.format(
                        data
                            .currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.phone?.phoneNumber
                    )
                )
            }
            // The street line fills only addressInput. address2Input is never filled in advance.
            if ( data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.streetAddress
                != null) {
                (binding as ActivityTransferPrescriptionBinding).addressInput
                    .setText(
                        data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress!!.streetAddress
                    )
            }
            if (data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.city
                != null) {
                (binding as ActivityTransferPrescriptionBinding).cityInput
                    .setText(
                        data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress!!.city
                    )
            }
            if (data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.state
                != null) {
                (binding as ActivityTransferPrescriptionBinding).stateInput
                    .setText(
                        data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress!!.state
                    )
            }
            // The postal code goes through DrugPriceLogic.getFirstSegment instead of being copied
            // whole. zipInput is also limited to 5 characters further down.
            if (data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.postalCode
                != null) {
                (binding as ActivityTransferPrescriptionBinding).zipInput
                    .setText(
                        DrugPriceLogic.getFirstSegment(
                            data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyContact?.pharmacyAddress?.postalCode
                        )
                    )
            }
            if (data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                != null) {
                (binding as ActivityTransferPrescriptionBinding).pharmacyNameInput
                    .setText(
                        data.currentPharmacy?.claimInformation?.pharmacyLocateResult?.pharmacyIdentity?.pharmacyName
                    )
            }

            // The keyboard is hidden only when some view has focus. Flag 0 is passed, and
            // pharmacyNameInput's window token is used whichever view holds focus.
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (this.currentFocus != null) {
                inputManager.hideSoftInputFromWindow(
                    (binding as ActivityTransferPrescriptionBinding).pharmacyNameInput.applicationWindowToken, 0
                )
            }
        }

        (binding as ActivityTransferPrescriptionBinding).phoneInput.setPhoneNumberMode()

        (binding as ActivityTransferPrescriptionBinding).zipInput.setMaxLength(5)

        (binding as ActivityTransferPrescriptionBinding).stateInput.setTextInputClickListener { }
        (binding as ActivityTransferPrescriptionBinding).drugNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // The first change after a drug was loaded clears the flag and replaces drugRequest
            // with an empty model. Later keystrokes do nothing here. Submit then fails on the drug
            // check until a suggestion is picked again.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (hasDrugLoaded) {
                    hasDrugLoaded = false
                    val transferViewModel = viewModel as TransferPrescriptionViewModel
                    // A null request is left null. Submit rejects both cases the same way, because
                    // hasDrugLoaded is already false.
                    if (transferViewModel.drugRequest != null) {
                        // clear previous selected Drug Model for request
                        transferViewModel.drugRequest = DrugRequestModel()
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        (binding as ActivityTransferPrescriptionBinding).submitButton.setOnClickListener {
            onSubmitPrescription(it)
        }

        (binding as ActivityTransferPrescriptionBinding).drugNameInput.setOnItemClickListener { _, _, position, _ ->
            val suggestions = drugAdapter?.items
            // Guards against a position outside the current suggestion list. A null list or a
            // position out of range leaves the selection and the flag unchanged.
            if (suggestions != null && position < suggestions.size) {
                val suggestion = suggestions[position]
                val transferViewModel = viewModel as TransferPrescriptionViewModel
                // Stores the picked model and sets hasDrugLoaded, so the next submit passes the
                // drug check.
                transferViewModel.drugRequest = suggestion as DrugRequestModel?
                hasDrugLoaded = true
            }
        }
    }

    /**
     * Checks the fields in the order drug, pharmacy name, address, city, state, phone, zip. It
     * stops at the first failure, puts an error on that field, and sends nothing.
     */
    fun onSubmitPrescription(view: View?) {
        val request = TransferPrescriptionRequest()
        if (!hasDrugLoaded || (viewModel as TransferPrescriptionViewModel).drugRequest == null) {
            (binding as ActivityTransferPrescriptionBinding).drugNameInput.setError(getString(R.string.please_select_drug_name))
            return
        }
        // Only the name and strength of the chosen drug are sent. gcn, form and the brand/generic
        // flag stay in the view model.
        request.medication = (viewModel as TransferPrescriptionViewModel).drugRequest?.name
        request.dosage = (viewModel as TransferPrescriptionViewModel).drugRequest?.strength

        if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).pharmacyNameInput.text)) {
            (binding as ActivityTransferPrescriptionBinding).pharmacyNameInput.setError(getString(R.string.please_enter_pharmacy_name))
            return
        } else
            request.pharmacyName = (binding as ActivityTransferPrescriptionBinding).pharmacyNameInput.text
        // When the second address line is empty, only the first line is sent. Otherwise the two
        // are joined by a comma with no space, so "12 Main St" and "Apt 4" become "12 Main St,Apt
        // 4".
        if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).addressInput.text)) {
            (binding as ActivityTransferPrescriptionBinding).addressInput.setError(getString(R.string.please_enter_the_address))
            return
        } else
            request.pharmacyAddress = if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).address2Input.text)) (binding as ActivityTransferPrescriptionBinding).addressInput.text.toString()
                else (binding as ActivityTransferPrescriptionBinding).addressInput.text+","+(binding as ActivityTransferPrescriptionBinding).address2Input.text
        if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).cityInput.text)) {
            (binding as ActivityTransferPrescriptionBinding).cityInput.setError(getString(R.string.please_enter_the_city))
            return
        } else
            request.pharmacyCity = (binding as ActivityTransferPrescriptionBinding).cityInput.text
        if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).stateInput.text)) {
            (binding as ActivityTransferPrescriptionBinding).stateInput.setError(getString(R.string.please_enter_the_state))
            return
        } else
            request.pharmacyState = (binding as ActivityTransferPrescriptionBinding).stateInput.text
        if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).phoneInput.text)) {
            (binding as ActivityTransferPrescriptionBinding).phoneInput.setError(getString(R.string.please_enter_the_phone_number))
            return
        } else {
            // The text must have at least 14 characters, counting any formatting characters in the
            // field. For example, ten bare digits are 10 characters long and are rejected.
            if((binding as ActivityTransferPrescriptionBinding).phoneInput.text!!.length<14)
            {
                (binding as ActivityTransferPrescriptionBinding).phoneInput.setError(getString(R.string.please_enter_valid_phone_number))
                return
            }
            request.pharmacyPhone = (binding as ActivityTransferPrescriptionBinding).phoneInput.text
        }

        // Hyphens are removed from the zip text before it is stored. An empty zip stops the
        // submit.
        if (TextUtils.isEmpty((binding as ActivityTransferPrescriptionBinding).zipInput.text)) {
            (binding as ActivityTransferPrescriptionBinding).zipInput.setError(getString(R.string.please_enter_the_zipcode))
            return
        } else
            request.pharmacyZip = (binding as ActivityTransferPrescriptionBinding).zipInput.text?.replace("-", "")
        // The days' supply is always sent as 0 from this screen.
        request.daysSupply = 0

        // The event is tracked only after every field has passed, so forms that fail a check are
        // never counted.
        trackEvent("midtransfer_rx_submit_cta", screenName = "MID TRANSFER PRESCRIPTION PAGE")

        // Set Prescriber Info
        val bundle = intent.extras
        var prescriberInfo: PrescriberInfo? = null

        // Prescriber info is built only when the intent holds a non-empty "contact_info" list.
        // Otherwise the request carries null.
        if(bundle != null) {
            val contactInfoList = bundle.getParcelableArrayList<ContactInfo>("contact_info")
            if (contactInfoList != null && !contactInfoList.isEmpty()) {
                prescriberInfo = PrescriberInfo()
                // The names come from separate extras and default to null. Every other prescriber
                // field comes from the first ContactInfo only.
                prescriberInfo.firstName = bundle.getString("contact_info_firstname", null)
                prescriberInfo.lastName = bundle.getString("contact_info_lastname", null)
                prescriberInfo.city = contactInfoList[0].city
                prescriberInfo.state = contactInfoList[0].state
                prescriberInfo.phone = contactInfoList[0].phoneNumber
                prescriberInfo.zip = contactInfoList[0].postalCode
                prescriberInfo.fax = contactInfoList[0].fax
                val add1 = contactInfoList[0].streetAddress1
                var address: String? = null
                if (add1 != null) {
                    val add2 = contactInfoList[0].streetAddress2
                    // With both lines, the result is "line1 line2", separated by a space. If
                    // StringHelper.join returns null, or there is no second line, only the first
                    // line is used. With no first line, the address stays null.
                    address = if (add2 != null) StringHelper.join(add1, " ", add2) ?: add1 else add1
                }
                prescriberInfo.address = address
            }
        }
        request.prescriberInfo = prescriberInfo

        val transferViewModel = viewModel as TransferPrescriptionViewModel
        // This is created on demand here as well as in initData, so submit always has a
        // holder to post to.
        if (transferViewModel.submitOrderResult == null) {
            // A second null check covers a holder that is missing or was cleared after initData
            // ran.
            transferViewModel.submitOrderResult = SubmitOrderResultHolder()
        }
        // The transfer goes through the view model's prescription service, which posts the
        // result to submitOrderResult.
        transferViewModel.viewModelScope.launch {
            transferViewModel.transferPrescriptionRequest(request)
        }
    }
}
