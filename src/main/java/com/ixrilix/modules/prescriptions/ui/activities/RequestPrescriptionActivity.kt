/*
 * Shows a form for asking a provider for a new prescription, for a drug passed in by the calling
 * screen. initViews fills the view model's selected drug from the intent, loads the patient's
 * existing prescriptions and wires the form views. initData subscribes to the view model's
 * LiveData. onSubmitPrescription refuses drugs the patient already has, checks the fields one at a
 * time and builds an AddPrescriptionRequest. It then stores the request on the view model and
 * launches the submission there. The activity and the view model share state through selectedDrug,
 * prescriptionsList and request, and the activity keeps the hasLocatedDrug flag.
 */
package com.ixrilix.modules.prescriptions.ui.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.LocatedDrug
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garteto.MainDispatcherHolder
import garteto.DialogUtils
import garteto.DrugNameAdapter
import garteto.FieldTextWatcher
import garteto.ItemClickHandler
import garteto.LiveDataObserver
import garteto.PrescriptionFormBinding
import garteto.RefillStatusUtils
import garteto.RequestPrescriptionCallback
import garteto.RequestPrescriptionClickListener
import garteto.RequestPrescriptionEditorActionListener
import garteto.RequestPrescriptionEventListener
import garteto.RequestPrescriptionScreen
import garteto.RequestPrescriptionViewModel
import garteto.addPrescription
import garteto.initializeData
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Form screen whose submit path depends on the drug supplied through the LOCATED_DRUG intent
 * extra.
 */
class RequestPrescriptionActivity : RequestPrescriptionScreen() {
    // hasLocatedDrug becomes true when a located drug from the intent fills selectedDrug;
    // onSubmitPrescription refuses to submit while it is false.

    @get:JvmName("getViewModelLazy")
    val viewModel: RequestPrescriptionViewModel by viewModel()

    /**
     * The property would otherwise compile to a getter named getViewModel that clashes with this
     * override, so the JvmName above renames it. The base screen therefore receives the same
     * Koin-provided instance.
     */
    override fun getViewModel(): RequestPrescriptionViewModel = viewModel

    override fun getToolbarTitle(): String {
        return getString(R.string.request_a_prescription)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_request_prescription
    }

    override fun initViews() {
        // This replaces the toolbar text with a literal string after the base screen has set it
        // up.
        setToolbarTitle("REQUEST A PRESCRIPTION")

        (binding as PrescriptionFormBinding).firstName.editText?.setOnEditorActionListener(RequestPrescriptionEditorActionListener(this, 0))
        (binding as PrescriptionFormBinding).city.editText?.setOnEditorActionListener(RequestPrescriptionEditorActionListener(this, 1))
        (binding as PrescriptionFormBinding).zip.editText?.setOnEditorActionListener(RequestPrescriptionEditorActionListener(this, 2))

        // The safe cast yields null when the extra is missing or has another type. In that case
        // selectedDrug is left alone and hasLocatedDrug is not set here, so submitting later stops
        // at the drug-name error.
        val locatedDrug = intent.getParcelableExtra<Parcelable>("LOCATED_DRUG") as? LocatedDrug
        locatedDrug?.let {
            viewModel.selectedDrug = DrugRequestModel().apply {
                name = it.brandName
                // gcn is stored as text because the duplicate check compares it with the existing
                // prescription's gcn.toString().
                gcn = it.gcn?.toString()
                brandGenericFlag = it.brandGenericIndicator
                form = it.dosageForm
                strength = it.strengthDesc
            }
            hasLocatedDrug = true
            (binding as PrescriptionFormBinding).drugName.setText("${viewModel.selectedDrug?.name} ${viewModel.selectedDrug?.strength} ${viewModel.selectedDrug?.form}")
        }
        // prescriptionsList is the plain list the duplicate check reads, and it is distinct from
        // the prescriptionList LiveData filled below. When the caller passes a list, nothing is
        // loaded.
        viewModel.prescriptionsList = intent.getParcelableArrayListExtra("pres_list")

        if (viewModel.prescriptionsList == null) {
            val prescriptionList = viewModel.prescriptionList
            // Reuse an already fetched prescription list, otherwise load it from the server
            if ((application as IxriLix).cachedList != null) {
                // postValue hands the value to the main thread, and LiveData gives its latest
                // value to observers that subscribe afterwards, so the observer added in initData
                // still receives it.
                CoroutineScope(MainDispatcherHolder.dispatcher).launch {
                    prescriptionList.postValue(RefillStatusUtils.toPrescriptionList((application as IxriLix).cachedList))
                }
            } else {
                lifecycleScope.launch {
                    // getOrNull turns a failed load into a null value posted to the LiveData, not
                    // an exception.
                    prescriptionList.postValue(viewModel.getPrescriptionRepository().initializeData().getOrNull())
                }
            }
        }

        (binding as PrescriptionFormBinding).viewModel = viewModel
        // The suggestion adapter starts with an empty list.
        adapter = DrugNameAdapter(this, ArrayList<DrugRequestModel>())
        (binding as PrescriptionFormBinding).drugName.setAdapter(adapter)
        (binding as PrescriptionFormBinding).phone.setPhoneNumberMode()
        (binding as PrescriptionFormBinding).zip.setMaxLength(5)

        (binding as PrescriptionFormBinding).state.setTextInputClickListener(RequestPrescriptionClickListener(this, 0))
        (binding as PrescriptionFormBinding).drugName.addTextChangedListener(FieldTextWatcher(4, this))
        (binding as PrescriptionFormBinding).submitButton.setOnClickListener(RequestPrescriptionClickListener(this, 1))
        (binding as PrescriptionFormBinding).drugName.setOnItemClickListener(ItemClickHandler(2, this))
    }

    override fun initData() {
        // Each observer is bound to this activity's lifecycle, so it gets updates only while the
        // screen is started and is removed when the activity is destroyed.
        viewModel.drugSuggestions.observe(this, LiveDataObserver(RequestPrescriptionCallback(this, 0), 7))
        viewModel.submitProgress.observe(this, LiveDataObserver(RequestPrescriptionEventListener(this, 0), 7))
        viewModel.submitError.observe(this, LiveDataObserver(RequestPrescriptionEventListener(this, 1), 7))
        // The value is read first, so this observes the object held in
        // addPrescriptionResponseEvent at the moment initData runs.
        viewModel.addPrescriptionResponseEvent.value
            .observe(this, LiveDataObserver(RequestPrescriptionCallback(this, 1), 7))
        viewModel.prescriptionList
            .observe(this, LiveDataObserver(RequestPrescriptionCallback(this, 2), 7))
    }

    /**
     * Checks run in a fixed order: the duplicate check, then first name, last name, address, city,
     * state, phone and zip. The first failure shows its message and returns, so at most one error
     * appears per tap and nothing is sent.
     */
    override fun onSubmitPrescription(view: View) {
        val addPrescriptionRequest = AddPrescriptionRequest()
        // A request needs both a located drug and a selectedDrug. Without them only the drug-name
        // error is shown.
        if (hasLocatedDrug && viewModel.selectedDrug != null) {
            viewModel.prescriptionsList?.let {
                if (!it.isNullOrEmpty()) {
                    for (x in it) {
                        // Entries missing any of the four fields are skipped, which also keeps the
                        // !! dereferences below from throwing.
                        if (x.brandGenericIndicator != null && x.drugName != null && x.gcn != null && x.status != null) {
                            // Only the first letter of the indicator is compared, ignoring case.
                            // For example, "Brand" matches a flag of "b", and the name and gcn
                            // must also match.
                            if (x.brandGenericIndicator!!.first()
                                    .toString().equals(viewModel.selectedDrug?.brandGenericFlag, ignoreCase = true) && x.drugName.equals(
                                    viewModel.selectedDrug?.name, ignoreCase = true
                                ) && x.gcn.toString() == viewModel.selectedDrug?.gcn
                            ) {
                                // A status that contains the refill-date phrase with extra text is
                                // reduced to the bare phrase so the when below can match it. This
                                // contains check is case-sensitive, and the when needs exact text.
                                val stringToCheck = if (x.status!!.contains(
                                        "NOT_ELIGIBLE - RECOMMENDED REFILL DATE",
                                        false
                                    )
                                )
                                    "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"
                                else
                                    x.status!!

                                // A matching entry whose status is one of these eight values ends
                                // the submission with an alert. Any other status lets the loop go
                                // on to the next entry.
                                when (stringToCheck) {
                                    "AUTH_REQ - RX EXPIRED", "NOT_ELIGIBLE - REFILL CANCELED",
                                    "NOT_ELIGIBLE - PLAN NOT STARTED", "NOT_ELIGIBLE - CALL FOR REFILL",
                                    "AUTH_REQ - NO REFILLS LEFT", "NOT_ELIGIBLE - REFILL PROCESSING",
                                    "ELIGIBLE", "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"
                                    -> {
                                        // The shared DialogUtils is created on first use (its
                                        // constructor fills in its maps, queue and scope) before
                                        // it is published to instance.
                                        if (DialogUtils.instance == null) {
                                            val dialogUtils = DialogUtils()
                                            DialogUtils.instance = dialogUtils
                                        }
                                        // The theme is set on the companion before every alert, so
                                        // this dialog uses the app's alert style.
                                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                                        (DialogUtils.instance as DialogUtils).showAlertDialog(
                                            message = getString(R.string.prescription_is_already_available_message)
                                        )
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Only the name and strength go into the request. Form, gcn and the brand flag are
            // used just for the duplicate check.
            addPrescriptionRequest.medication = viewModel.selectedDrug?.name
            addPrescriptionRequest.dosage = viewModel.selectedDrug?.strength
        } else {
            (binding as PrescriptionFormBinding).drugName.setError(getString(R.string.please_select_drug_name))
            return
        }

        if (!(binding as PrescriptionFormBinding).firstName.text.isNullOrEmpty())
            addPrescriptionRequest.providerFirstName = (binding as PrescriptionFormBinding).firstName.text
        else {
            (binding as PrescriptionFormBinding).firstName.setError(getString(R.string.please_enter_the_first_name))
            return
        }
        if (!(binding as PrescriptionFormBinding).lastName.text.isNullOrEmpty()) {
            addPrescriptionRequest.providerLastName = (binding as PrescriptionFormBinding).lastName.text
        } else {
            (binding as PrescriptionFormBinding).lastName.setError(getString(R.string.please_enter_the_last_name))
            return
        };
        if (!(binding as PrescriptionFormBinding).address.text.isNullOrEmpty()) {
            // The two address lines are joined with a bare comma: "12 Main St" and "Apt 4" become
            // "12 Main St,Apt 4". An empty second line leaves a trailing comma.
            addPrescriptionRequest.providerAddress =
                (binding as PrescriptionFormBinding).address.text.toString() + "," + (binding as PrescriptionFormBinding).address2.text
        } else {
            (binding as PrescriptionFormBinding).address.setError(getString(R.string.please_enter_the_address))
            return
        }
        if (!(binding as PrescriptionFormBinding).city.text.isNullOrEmpty())
            addPrescriptionRequest.providerCity = (binding as PrescriptionFormBinding).city.text
        else {
            (binding as PrescriptionFormBinding).city.setError(getString(R.string.please_enter_the_city))
            return
        }

        if (!(binding as PrescriptionFormBinding).state.text.isNullOrEmpty())
            addPrescriptionRequest.providerState = (binding as PrescriptionFormBinding).state.text
        else {
            (binding as PrescriptionFormBinding).state.setError(getString(R.string.please_enter_the_state))
            return
        }

        if (!(binding as PrescriptionFormBinding).phone.text.isNullOrEmpty())
            // A ten-digit number written as (555) 123-4567 is exactly 14 characters, and shorter
            // text is rejected as invalid.
            if ((binding as PrescriptionFormBinding).phone.text?.length!! >= 14)
                addPrescriptionRequest.providerPhone = (binding as PrescriptionFormBinding).phone.text
            else {
                (binding as PrescriptionFormBinding).phone.setError(getString(R.string.please_enter_valid_phone_number))
                return
            }
        else {
            (binding as PrescriptionFormBinding).phone.setError(getString(R.string.please_enter_the_phone_number))
            return
        }

        // Exactly five characters are required, and setMaxLength(5) in initViews keeps the field
        // from growing past that.
        if (!(binding as PrescriptionFormBinding).zip.text.isNullOrEmpty() && (binding as PrescriptionFormBinding).zip.text?.length == 5) {
            try {
                // Non-digit text makes toInt throw, which is reported as an invalid zip. The zip is
                // sent as typed, so "02134" keeps its leading zero.
                addPrescriptionRequest.providerZip = (binding as PrescriptionFormBinding).zip.text?.also { it.toInt() }

            } catch (e: Exception) {
                (binding as PrescriptionFormBinding).zip.setError(getString(R.string.please_enter_valid_zip_code))
                return
            }
        } else {
            (binding as PrescriptionFormBinding).zip.setError(getString(R.string.please_enter_zip_code))
            return
        }

        // Both fields are sent as 0 on every request from this screen.
        addPrescriptionRequest.ePostPatientId = 0
        addPrescriptionRequest.daysSupply = 0

        // The request is stored on the view model before the call below, because addPrescription
        // takes no arguments.
        viewModel.request = addPrescriptionRequest
        val args = Bundle().apply {
            putString("drug_name", viewModel.selectedDrug?.name)
        }
        // The analytics event carries the selected drug's name under drug_name.
        trackEvent("request_rx_submit_cta", bundle = args)

        // The view model sends the request through the repository's patient account API. The
        // response reaches addPrescriptionResponseEvent, which is observed in initData.
        val submitViewModel = viewModel
        // viewModelScope outlives a configuration change of the activity and is cancelled only
        // when the view model is cleared.
        submitViewModel.viewModelScope.launch {
            submitViewModel.addPrescription()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The back action runs first, and the superclass result is then returned to the toolbar.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
