/*
 * Shows a form for requesting a prescription, prefills the drug when the launching intent carries
 * one, and sends the request through the view model. initViews wires the form's listeners and
 * seeds view model state (selectedDrug, prescriptionsList), and initData subscribes to the view
 * model's LiveData. onSubmitPrescription reads that shared state: it blocks a drug that already
 * appears in the prescription list with one of several statuses, then validates the provider
 * fields in a fixed order. Only when every check passes does it store the request on the view
 * model and launch addPrescription.
 */
package com.ixrilix.modules.prescriptions.presentation.ui.activities

import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.LocatedDrug
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import kotlinx.coroutines.launch
import garteto.RequestPrescriptionScreen
import garteto.DashboardViewModel
import garteto.DialogUtils
import garteto.DrugNameAdapter
import garteto.FieldTextWatcher
import garteto.ItemClickHandler
import garteto.LiveDataObserver
import garteto.PrescriptionFormBinding
import garteto.RequestPrescriptionCallback
import garteto.RequestPrescriptionClickListener
import garteto.RequestPrescriptionEditorActionListener
import garteto.RequestPrescriptionEventListener
import garteto.RequestPrescriptionViewModel
import garteto.ViewModelInitializer3
import garteto.addPrescription
import garteto.initializeData

class RequestPrescriptionActivity : RequestPrescriptionScreen() {

    /**
     * The JvmName renames this property's getter so it does not clash on the JVM with the
     * getViewModel() override below. LazyThreadSafetyMode.NONE does no locking, so both lazies
     * must be first read on one thread.
     */
    @get:JvmName("getViewModelLazy")
    val viewModel =
        lazy(LazyThreadSafetyMode.NONE) { ViewModelInitializer3(this, 0).invoke() as RequestPrescriptionViewModel }
    /**
     * Only read when the intent carries no prescription list, so otherwise it is never created.
     */
    private val loadingState =
        lazy(LazyThreadSafetyMode.NONE) { ViewModelInitializer3(this, 1).invoke() as DashboardViewModel }

    override fun getLayoutResId(): Int {
        return R.layout.activity_request_prescription
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.request_a_prescription)
    }

    override fun initViews() {
        setAppLabel("REQUEST A PRESCRIPTION")
        (rootBinding as PrescriptionFormBinding).apply {
            firstName.editText?.setOnEditorActionListener(
                RequestPrescriptionEditorActionListener(this@RequestPrescriptionActivity, 0)
            )
            city.editText?.setOnEditorActionListener(
                RequestPrescriptionEditorActionListener(this@RequestPrescriptionActivity, 1)
            )

            zip.editText?.setOnEditorActionListener(
                RequestPrescriptionEditorActionListener(this@RequestPrescriptionActivity, 2)
            )

            // Only a LocatedDrug extra is used; anything else leaves the drug unset. gcn is stored
            // as a string because the refill check compares it with gcn.toString(). The field
            // shows name, strength and form joined by spaces, e.g. "X", "10 MG", "TABLET" become
            // "X 10 MG TABLET".
            intent.getParcelableExtra<Parcelable>("LOCATED_DRUG")?.let {
                if (it is LocatedDrug) {
                    val locatedDrug = DrugRequestModel()
                    locatedDrug.name = it.brandName
                    locatedDrug.gcn = it.gcn.toString()
                    locatedDrug.brandGenericFlag = it.brandGenericIndicator
                    locatedDrug.form = it.dosageForm
                    locatedDrug.strength = it.strengthDesc
                    // This flag and selectedDrug are the two conditions onSubmitPrescription
                    // checks before anything else.
                    hasLocatedDrug = true
                    this@RequestPrescriptionActivity.getViewModel().selectedDrug = locatedDrug
                    drugName.setText(
                        ((locatedDrug.name + " " + (locatedDrug.strength) + " " + (locatedDrug.form)))
                    )
                }
            }
            // The list may be null when the launcher passed none; the refill check is then skipped
            // unless the list is filled in elsewhere.
            this@RequestPrescriptionActivity.getViewModel().prescriptionsList =
                intent.getParcelableArrayListExtra("pres_list")

            if (this@RequestPrescriptionActivity.getViewModel().prescriptionsList == null)
                loadingState.value.loadDashboard(false)
            // The adapter starts empty; drug suggestions are observed in initData.
            viewModel = this@RequestPrescriptionActivity.getViewModel()
            adapter = DrugNameAdapter(this@RequestPrescriptionActivity, ArrayList<DrugRequestModel>())
            drugName.setAdapter(adapter)
            // Mask the phone number input
            phone.setPhoneNumberMode()
            // set max length of zip field
            zip.setMaxLength(5)
            state.setTextInputClickListener(RequestPrescriptionClickListener(this@RequestPrescriptionActivity, 0))
            drugName.addTextChangedListener(FieldTextWatcher(4, this@RequestPrescriptionActivity))
            submitButton.setOnClickListener(RequestPrescriptionClickListener(this@RequestPrescriptionActivity, 1))
            drugName.setOnItemClickListener(ItemClickHandler(2, this@RequestPrescriptionActivity))
        }

    }

    override fun initData() {
        // Each LiveData gets its own observer bound to this activity's lifecycle. The response
        // event is taken from the current value, so when that value is null no observer is
        // attached.
        getViewModel().drugSuggestions.observe(
            this,
            LiveDataObserver(RequestPrescriptionCallback(this, 0), 25)
        )
        getViewModel().submitProgress.observe(this, LiveDataObserver(RequestPrescriptionEventListener(this, 0), 25))
        getViewModel().submitError.observe(this, LiveDataObserver(RequestPrescriptionEventListener(this, 1), 25))
        (getViewModel().addPrescriptionResponseEvent.value)?.observe(
            this,
            LiveDataObserver(RequestPrescriptionCallback(this, 1), 25)
        )
        // Runs in lifecycleScope, so the repository setup is cancelled if the activity is
        // destroyed first.
        lifecycleScope.launch {
            getViewModel().getPrescriptionRepository().initializeData()
        }
    }

    /**
     * The first call creates the view model through the lazy above.
     */
    override fun getViewModel() = viewModel.value

    override fun onSubmitPrescription(view: View) {

        val addPrescriptionRequest = AddPrescriptionRequest()
        // The request is only built once a drug has been chosen and the flag is set.
        if (!hasLocatedDrug || getViewModel().selectedDrug == null) {
            (rootBinding as PrescriptionFormBinding).drugName.error =
                getString(R.string.please_select_drug_name)
        } else {

            /** Refilling Rules start here **/
            val formViewModel = (getViewModel())
            // Entries missing the indicator, name or gcn are skipped. A match needs all three: the
            // indicator's first character equal to the selected flag ignoring case (e.g. "Xyz"
            // gives "X", which matches "x"), the name equal ignoring case, and the gcn equal as a
            // string.
            if (formViewModel.prescriptionsList != null && !formViewModel.prescriptionsList.isNullOrEmpty()) {
                for (prescription in formViewModel.prescriptionsList!!) {
                    val brandGenericFlag = prescription.brandGenericIndicator
                    var refillStatus = prescription.status
                    val gcn = prescription.gcn
                    val name = prescription.drugName
                    if (brandGenericFlag == null || name == null || gcn == null)
                        continue
                    if (brandGenericFlag[0].toString().equals(formViewModel.selectedDrug!!.brandGenericFlag, true) &&
                        name.equals(formViewModel.selectedDrug!!.name, true) &&
                        gcn.toString() == formViewModel.selectedDrug!!.gcn
                    ) {
                        if (refillStatus != null) {
                            // A status that contains this phrase with extra text around it is
                            // reduced to the bare phrase so it matches the list below.
                            if (refillStatus.contains("NOT_ELIGIBLE - RECOMMENDED REFILL DATE")) {
                                refillStatus = "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"
                            }
                            // A listed status shows the alert and ends the submit. Any other
                            // status, or a null one, leaves the loop to check the next entry.
                            when (refillStatus) {
                                "ELIGIBLE",
                                "AUTH_REQ - NO REFILLS LEFT",
                                "AUTH_REQ - RX EXPIRED",
                                "NOT_ELIGIBLE - CALL FOR REFILL",
                                "NOT_ELIGIBLE - PLAN NOT STARTED",
                                "NOT_ELIGIBLE - REFILL PROCESSING",
                                "NOT_ELIGIBLE - REFILL CANCELED",
                                "NOT_ELIGIBLE - RECOMMENDED REFILL DATE" -> {
                                    // Creates the shared instance on first use and sets the dialog
                                    // theme on the class before showing.
                                    if (DialogUtils.instance == null) {
                                        DialogUtils.instance = DialogUtils()
                                    }
                                    DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                                    val dialogUtils = DialogUtils.instance as DialogUtils
                                    dialogUtils.showAlertDialog(
                                        message = getString(R.string.prescription_is_already_available_message)
                                    )
                                    // Returns from onSubmitPrescription itself, so nothing is
                                    // validated or sent.
                                    return
                                }
                            }
                        }
                    }
                }
            }

            /** Refilling Rules ends here **/

            val formBinding = rootBinding as PrescriptionFormBinding

            // Fields are checked top to bottom. The first empty or invalid one gets an error and
            // ends the method, so only one error shows at a time and the partly filled request is
            // dropped.
            addPrescriptionRequest.medication = formViewModel.selectedDrug!!.name
            addPrescriptionRequest.dosage = formViewModel.selectedDrug!!.strength
            if (TextUtils.isEmpty(formBinding.firstName.text)) {
                formBinding.firstName.setError(getString(R.string.please_enter_the_first_name))
                return
            } else {
                addPrescriptionRequest.providerFirstName = formBinding.firstName.text
            }

            if (TextUtils.isEmpty(formBinding.lastName.text)) {
                formBinding.lastName.setError(getString(R.string.please_enter_the_last_name))
                return
            } else {
                addPrescriptionRequest.providerLastName = formBinding.lastName.text
            }

            if (TextUtils.isEmpty(formBinding.address.text)) {
                formBinding.address.setError(getString(R.string.please_enter_the_address))
                return
            } else {
                // The two address lines are joined with a comma, e.g. "12 Main St" and "Apt 4"
                // give "12 Main St,Apt 4"; an empty second line leaves "12 Main St,".
                addPrescriptionRequest.providerAddress =
                    StringBuilder().append(formBinding.address.text).append(",")
                        .append(formBinding.address2.text).toString()
            }

            if (TextUtils.isEmpty(formBinding.city.text)) {
                formBinding.city.setError(getString(R.string.please_enter_the_city))
                return
            } else {
                addPrescriptionRequest.providerCity = formBinding.city.text
            }

            if (TextUtils.isEmpty(formBinding.state.text)) {
                formBinding.state.setError(getString(R.string.please_enter_the_state))
                return
            } else {
                addPrescriptionRequest.providerState = formBinding.state.text
            }

            if (TextUtils.isEmpty(formBinding.phone.text)) {
                formBinding.phone.setError(getString(R.string.please_enter_the_phone_number))
                return
            } else if (formBinding.phone.text?.length!! < 14) {
                formBinding.phone.setError(getString(R.string.please_enter_valid_phone_number))
                return
            } else {
                addPrescriptionRequest.providerPhone = formBinding.phone.text
            }

            // Exactly five characters are required, matching the max length set in initViews.
            if (TextUtils.isEmpty(formBinding.zip.text) || formBinding.zip.text?.length != 5) {
                formBinding.zip.setError(getString(R.string.please_enter_zip_code))
                return
            } else {
                try {
                    // Non-digit input throws here and is reported as an invalid zip. The zip is
                    // sent as typed, so "01234" keeps its leading zero.
                    addPrescriptionRequest.providerZip = formBinding.zip.text?.also { it.toInt() }
                } catch (e: Exception) {
                    formBinding.zip.setError(getString(R.string.please_enter_valid_zip_code))
                    return
                }
            }
            addPrescriptionRequest.ePostPatientId = 0
            addPrescriptionRequest.daysSupply = 0
            // Stored on the view model before the launch so it is in place when addPrescription
            // runs.
            getViewModel().request = addPrescriptionRequest
            val bundle = Bundle()
            bundle.putString("drug_name", getViewModel().selectedDrug!!.name)
            // The selected drug's name is sent with the submit event.
            trackEvent("request_rx_submit_cta", bundle)
            val submitViewModel = getViewModel()
            // viewModelScope is not cancelled when the activity is recreated, so the submit keeps
            // running across configuration changes.
            submitViewModel.viewModelScope.launch {
                submitViewModel.addPrescription()
            }
        }
    }

    /**
     * Runs the back handling first, then returns the superclass result.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
