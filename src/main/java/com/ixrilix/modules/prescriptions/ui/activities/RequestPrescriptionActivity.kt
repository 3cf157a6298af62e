package com.ixrilix.modules.prescriptions.ui.activities

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.dpc.api.LocatedDrug
import com.ixrilix.modules.prescriptions.models.network.AddPrescriptionRequest
import com.ixrilix.modules.prescriptions.models.network.RequestPrescriptionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import garteto.ActivityRequestPrescriptionBinding
import garteto.AppDispatchers
import garteto.AppPreferences
import garteto.ApiFactory
import garteto.BaseActivity
import garteto.ClickHandler
import garteto.DialogUtils
import garteto.DrugNameAdapter
import garteto.DrugNameTextWatcher
import garteto.DrugSearchProvider
import garteto.EditorActionHandler
import garteto.ItemClickHandler
import garteto.LazyValue
import garteto.ListenerHandler
import garteto.LiveDataObserver
import garteto.ObserverHandler
import garteto.PrescriptionCache
import garteto.PrescriptionListCallback
import garteto.PrescriptionLoader
import garteto.RequestPrescriptionViewModel
import garteto.Requests
import garteto.ResponseCallback
import garteto.ViewModelFactory
import retrofit2.Call
import java.util.LinkedHashMap

class RequestPrescriptionActivity :
    BaseActivity<ActivityRequestPrescriptionBinding, RequestPrescriptionViewModel>() {
    /**
     * This becomes true when a located drug from the intent fills drugRequest.
     * onSubmitPrescription refuses to submit while it is false.
     */
    var hasLocatedDrug = false
    lateinit var adapter: DrugNameAdapter

    override fun createViewModel(): RequestPrescriptionViewModel {
        val factory = ViewModelFactory(11, this)
        return LazyValue(factory).value as RequestPrescriptionViewModel
    }

    override fun getScreenTitle(): String {
        return getString(R.string.request_a_prescription)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_request_prescription
    }

    override fun initViews() {
        setToolbarTitle("REQUEST A PRESCRIPTION")

        binding.firstNameLayout.editText?.setOnEditorActionListener(EditorActionHandler(this, 0))
        binding.cityLayout.editText?.setOnEditorActionListener(EditorActionHandler(this, 1))
        binding.zipLayout.editText?.setOnEditorActionListener(EditorActionHandler(this, 2))

        val locatedDrug = intent.getParcelableExtra<Parcelable>("LOCATED_DRUG") as? LocatedDrug
        locatedDrug?.let {
            viewModel.drugRequest = DrugRequestModel().apply {
                name = it.brandName
                gcn = it.gcn?.toString()
                brandGenericFlag = it.brandGenericIndicator
                form = it.dosageForm
                strength = it.strengthDesc
            }
            hasLocatedDrug = true
            // The input shows name, strength and form separated by spaces. A null field is
            // rendered as the text "null".
            binding.drugNameInput.setText("${viewModel.drugRequest?.name} ${viewModel.drugRequest?.strength} ${viewModel.drugRequest?.form}")
        }
        // When the caller passes no list, one is taken from the cache or loaded below. Either way
        // it arrives through prescriptionList.
        viewModel.prescriptions = intent.getParcelableArrayListExtra("pres_list")

        if (viewModel.prescriptions == null) {
            val prescriptionList = viewModel.prescriptionList
            // Reuse an already fetched prescription list, otherwise load it from the server
            if (PrescriptionCache.getInstance().prescriptionListResponse?.data != null) {
                CoroutineScope(AppDispatchers.dispatcher).launch {
                    // postValue can be called off the main thread. Observers receive the value on
                    // the main thread.
                    prescriptionList.postValue(PrescriptionCache.getInstance().prescriptionListResponse)
                }
            } else {
                PrescriptionLoader.lastResponse = null
                Requests.executor.loadPrescriptions(true, PrescriptionListCallback(prescriptionList))
            }
        }

        binding.viewModel = viewModel
        adapter = DrugNameAdapter(this, DrugSearchProvider())
        binding.drugNameInput.setAdapter(adapter)
        binding.phoneLayout.applyMask()
        binding.zipLayout.setMaxLength(5)

        binding.stateLayout.setTextInputClickListener(ClickHandler(this, 0))
        binding.drugNameInput.addTextChangedListener(DrugNameTextWatcher(4, this))
        binding.submitButton.setOnClickListener(ClickHandler(this, 1))
        binding.drugNameInput.setOnItemClickListener(ItemClickHandler(2, this))
    }

    override fun observeViewModel() {
        viewModel.drugSearchResult.observe(this, LiveDataObserver(ObserverHandler(this, 0), 7))
        viewModel.dialogEvent.subscribe(ListenerHandler(this, 0))
        viewModel.errorEvent.subscribe(ListenerHandler(this, 1))
        viewModel.prescriptionRequestResult
            .observe(this, LiveDataObserver(ObserverHandler(this, 1), 7))
        viewModel.prescriptionList
            .observe(this, LiveDataObserver(ObserverHandler(this, 2), 7))
    }

    fun onSubmitPrescription(view: View) {
        val addPrescriptionRequest = AddPrescriptionRequest()
        // A request needs both a located drug and a drugRequest. Without them only the drug-name
        // error is shown.
        if (hasLocatedDrug && viewModel.drugRequest != null) {
            viewModel.prescriptions?.let {
                if (!it.isNullOrEmpty()) {
                    for (x in it) {
                        if (x.brandGenericIndicator != null && x.drugName != null && x.gcn != null && x.status != null) {
                            // A prescription counts as the same drug only when the first character
                            // of its brand/generic indicator matches the request flag (ignoring
                            // case), the name matches ignoring case, and the gcn is equal. Entries
                            // missing any of the four fields are skipped.
                            if (x.brandGenericIndicator!!.first()
                                    .toString().equals(viewModel.drugRequest?.brandGenericFlag, ignoreCase = true) && x.drugName.equals(
                                    viewModel.drugRequest?.name, ignoreCase = true
                                ) && x.gcn == viewModel.drugRequest?.gcn
                            ) {
                                // A status containing the recommended-refill text may carry more
                                // after it, so it is reduced to that bare phrase for the when
                                // below to match. The containment check is case-sensitive.
                                val stringToCheck = if (x.status!!.contains(
                                        "NOT_ELIGIBLE - RECOMMENDED REFILL DATE",
                                        false
                                    )
                                )
                                    "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"
                                else
                                    x.status!!

                                // Any listed status for a matching drug shows the
                                // already-available dialog, and the return leaves
                                // onSubmitPrescription without sending anything. Other statuses
                                // fall through to the normal request.
                                when (stringToCheck) {
                                    "AUTH_REQ - RX EXPIRED", "NOT_ELIGIBLE - REFILL CANCELED",
                                    "NOT_ELIGIBLE - PLAN NOT STARTED", "NOT_ELIGIBLE - CALL FOR REFILL",
                                    "AUTH_REQ - NO REFILLS LEFT", "NOT_ELIGIBLE - REFILL PROCESSING",
                                    "ELIGIBLE", "NOT_ELIGIBLE - RECOMMENDED REFILL DATE"
                                    -> {
                                        // The shared DialogUtils is created on first use, and its
                                        // maps, queue and scope are filled in before it is
                                        // published to instance.
                                        if (DialogUtils.instance == null) {
                                            val dialogUtils = DialogUtils()
                                            dialogUtils.activeDialogs = LinkedHashMap()
                                            dialogUtils.dialogCallbacks = LinkedHashMap()
                                            dialogUtils.dialogQueue = ArrayList()
                                            if (dialogUtils.coroutineScope == null) {
                                                dialogUtils.coroutineScope = CoroutineScope(AppDispatchers.dispatcher)
                                            }
                                            DialogUtils.instance = dialogUtils
                                        }
                                        // The theme is a static field, so it is set again before
                                        // every dialog this screen shows.
                                        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                                        (DialogUtils.instance as DialogUtils).showDialog(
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
            addPrescriptionRequest.medication = viewModel.drugRequest?.name
            addPrescriptionRequest.dosage = viewModel.drugRequest?.strength
        } else {
            binding.drugNameInput.error = getString(R.string.please_select_drug_name)
            return
        }

        // Fields are checked in screen order, and each failing check sets its error and returns.
        // At most one new error appears per tap, and nothing is submitted until all fields pass.
        if (!binding.firstNameLayout.text.isNullOrEmpty())
            addPrescriptionRequest.providerFirstName = binding.firstNameLayout.text
        else {
            binding.firstNameLayout.error = getString(R.string.please_enter_the_first_name)
            return
        }
        if (!binding.lastNameLayout.text.isNullOrEmpty()) {
            addPrescriptionRequest.providerLastName = binding.lastNameLayout.text
        } else {
            binding.lastNameLayout.error = getString(R.string.please_enter_the_last_name)
            return
        };
        if (!binding.addressLayout.text.isNullOrEmpty()) {
            // The second address line is appended after a comma even when it is blank. "12 Main
            // St" with an empty second line gives "12 Main St,".
            addPrescriptionRequest.providerAddress =
                binding.addressLayout.text.toString() + "," + binding.address2Layout.text
        } else {
            binding.addressLayout.error = getString(R.string.please_enter_the_address)
            return
        }
        if (!binding.cityLayout.text.isNullOrEmpty())
            addPrescriptionRequest.providerCity = binding.cityLayout.text
        else {
            binding.cityLayout.error = getString(R.string.please_enter_the_city)
            return
        }

        if (!binding.stateLayout.text.isNullOrEmpty())
            addPrescriptionRequest.providerState = binding.stateLayout.text
        else {
            binding.stateLayout.error = getString(R.string.please_enter_the_state)
            return
        }

        if (!binding.phoneLayout.text.isNullOrEmpty())
            // Text shorter than 14 characters, counted as it appears in the masked field, is
            // rejected as an invalid number.
            if (binding.phoneLayout.text?.length!! >= 14)
                addPrescriptionRequest.providerPhone = binding.phoneLayout.text
            else {
                binding.phoneLayout.error = getString(R.string.please_enter_valid_phone_number)
                return
            }
        else {
            binding.phoneLayout.error = getString(R.string.please_enter_the_phone_number)
            return
        }

        // The zip must be exactly 5 characters, matching the length cap set in initViews.
        if (!binding.zipLayout.text.isNullOrEmpty() && binding.zipLayout.text?.length == 5) {
            try {
                // Non-digit text makes toInt throw, which is reported as an invalid zip. Storing
                // the zip as an Int drops leading zeros, so "02134" is sent as 2134.
                addPrescriptionRequest.providerZip = binding.zipLayout.text?.toInt() ?: 0

            } catch (e: Exception) {
                binding.zipLayout.error = getString(R.string.please_enter_valid_zip_code)
                return
            }
        } else {
            binding.zipLayout.error = getString(R.string.please_enter_zip_code)
            return
        }

        // These two fields are always sent as 0 from this screen.
        addPrescriptionRequest.ePostPatientId = 0
        addPrescriptionRequest.daysSupply = 0

        viewModel.prescriptionRequests.submit(addPrescriptionRequest)
        val args = Bundle().apply {
            putString("drug_name", viewModel.drugRequest?.name)
        }
        logEvent("request_rx_submit_cta", bundle = args)

        // The request is read back from prescriptionRequests after submit. This cast throws
        // ClassCastException if the pending request is not an AddPrescriptionRequest.
        val pendingRequest = viewModel.prescriptionRequests.pendingRequest as AddPrescriptionRequest
        val requestResult = viewModel.prescriptionRequestResult
        val executor = Requests.executor
        val callback = ResponseCallback(29, requestResult)
        val api = ApiFactory.instance.createApi("https://api.example/api/mid/")
        val call: Call<RequestPrescriptionResponse> = api.requestPrescription(
            pendingRequest,
            AppPreferences.getInstance().preferences.getString("master_person_id", "")
        )
        // The cast to Call<Any> is unchecked and has no runtime effect. The response reaches
        // prescriptionRequestResult through the callback, and that field is observed in
        // observeViewModel.
        executor.execute(call as Call<Any>, "REQUEST_PRESCRIPTION", callback, true)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
