/*
 * Drives a prescription page with up to six sub-forms: slot 1 is always shown, and slots 2 to 6
 * are shown or hidden through the binding's visibility flags. A sub-form's inputs are read into a
 * PrescriptionInfoData by collectPrescriptionData and written back by bindPrescription. The refill
 * and compound pickers are stored as their position in refillStates or compoundStates, so those
 * lists must be filled (setupViews) before data is collected or bound. updatePrescriptionList
 * pushes the shown sub-forms into the activity's list on pause and in the coroutines, and
 * restorePrescriptions rebuilds the slots from that list. isFormValid checks one sub-form at a
 * time and flags the first bad field.
 */
package garteto

import com.ixrilix.common.models.StatesModel
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.models.PrescriptionInfoData
import com.ixrilix.modules.document.ui.activities.SelfServiceFormActivity
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
// The form's per-prescription binding and its implementation (not the prescription model Prescription2).
import garteto.FormFieldsBinding as Prescription2
import garteto.PrescriptionFormBinding3 as Prescription2Impl

class DocumentScreen : BaseFragment<PrescriptionViewModel3>() {
    /**
     * Picker choices for the refill field; a choice's position here (0 for new, 1 for refill) is
     * what gets stored as the refill indicator, so the order of the entries matters.
     */
    val refillStates = ArrayList<StatesModel>()
    /**
     * Picker choices for the compound field; position 0 is yes and 1 is no, and that position is
     * stored as the compound indicator.
     */
    val compoundStates = ArrayList<StatesModel>()
    /**
     * Keyed "prescription1" to "prescription6"; insertion order decides the order of the list
     * given to the activity. A slot that is hidden is removed, and if it is shown again it is
     * appended after the others.
     */
    val prescriptionMap = LinkedHashMap<String, PrescriptionInfoData>()

    override fun getLayoutId(): Int = R.layout.fragment_self_form_prescription_info

    override fun setupViews() {
        // Despite the local name, this is the view binding; slot 1 is shown and slots 2 to 6
        // hidden, so the page starts with one sub-form.
        val viewModel = requireBinding()
        viewModel.showPrescription1()
        viewModel.setPrescription2Visible(false)
        viewModel.setPrescription3Visible(false)
        viewModel.setPrescription4Visible(false)
        viewModel.setPrescription5Visible(false)
        viewModel.setPrescription6Visible(false)

        // Cleared first so a repeated setupViews does not append duplicate choices, which would
        // shift the stored indices.
        refillStates.clear()
        refillStates.add(StatesModel(abbreviation = getString(R.string.status_new)))
        refillStates.add(StatesModel(abbreviation = getString(R.string.status_refill)))

        compoundStates.clear()
        compoundStates.add(StatesModel(abbreviation = getString(R.string.compound_yes)))
        compoundStates.add(StatesModel(abbreviation = getString(R.string.compound_no)))

        requireBinding().scrollView.smoothScrollTo(0, 0)
    }

    override fun loadData() {
        val scope = AppContext.getLifecycleScope(viewLifecycleOwner)
        val workerTask = BackgroundTaskCoroutine(this, null, 1)
        CoroutineLauncher.launch(scope, launchContext, null, workerTask, 2)
    }

    override fun observeViewModel() {}

    override fun setupListeners() {
        val binding = requireBinding().prescription1
        configureInputs(binding, 1)

        // Slots 2 to 6 are hidden again after slot 1's inputs are configured, so the add button
        // starts from a single visible sub-form.
        requireBinding().setPrescription2Visible(false)
        requireBinding().setPrescription3Visible(false)
        requireBinding().setPrescription4Visible(false)
        requireBinding().setPrescription5Visible(false)
        requireBinding().setPrescription6Visible(false)
        requireBinding().addButton.setOnClickListener(PrescriptionClickHandler2(this, 0))
        requireBinding().actionButton.setOnClickListener(PrescriptionClickHandler2(this, 1))
    }

    fun configureInputs(binding: Prescription2, index: Int) {
        // Stores the item index on the binding and schedules a rebind
        val bindingImpl = binding as Prescription2Impl
        // The index is written to the binding and bit 2L is set in its dirty flags under the
        // binding's lock, then property 99 is notified and a rebind requested so the layout picks
        // up the new index.
        bindingImpl.selectedIndex = index
        synchronized(bindingImpl) {
            bindingImpl.mDirtyFlags = bindingImpl.mDirtyFlags or 2L
        }
        bindingImpl.notifyPropertyChanged(99)
        bindingImpl.requestRebind()
        // This tag is what onActionClicked reads to decide which slot to hide; slot 1 gets 1,
        // which that method ignores.
        binding.messageView.setTag(index)

        binding.inputThirteen.setTextInputClickListener(TextFieldClickListener(this, binding, 3))
        binding.inputThirteen.setOnIconClickListener(TextFieldClickListener(binding, this, 4))

        binding.inputTwelve.setTextInputClickListener(TextFieldClickListener(this, binding, 5))
        binding.inputTwelve.setOnIconClickListener(TextFieldClickListener(binding, this, 6))

        binding.messageView.setOnClickListener(PrescriptionClickHandler2(this, 2))
        binding.titleView.setOnClickListener(PrescriptionClickHandler2(this, 3))

        // These limits line up with isFormValid: inputSix's 11 equals the exact NDC length checked
        // there, inputTen's 15 is the top of the 3..15 Rx number range, and inputEight's 10 is the
        // top of its 2..10 range.
        binding.inputSix.setNumericMaxLength(11)
        binding.inputTen.setNumericMaxLength(15)
        binding.inputNine.setDecimalMaxLength(6)
        binding.inputThree.setDecimalMaxLength(6)
        binding.inputOne.setDecimalMaxLength(10)
        binding.inputEleven.setDecimalMaxLength(10)

        binding.inputFour.setAlphaNumericMaxLength(50)
        binding.inputFive.setAlphaNumericMaxLength(50)
        binding.inputSeven.setAlphabetMaxLength(50)
        binding.inputEight.setNumericMaxLength(10)

        binding.etDateFilled.setupPicker(activity, null)

        // Ten fields get formatting watchers; inputSeven and the two picker fields (inputTwelve,
        // inputThirteen) do not.
        binding.inputTen.addFormattingWatcher()
        binding.etDateFilled.addFormattingWatcher()
        binding.inputNine.addFormattingWatcher()
        binding.inputThree.addFormattingWatcher()
        binding.inputSix.addFormattingWatcher()
        binding.inputFour.addFormattingWatcher()
        binding.inputFive.addFormattingWatcher()
        binding.inputEight.addFormattingWatcher()
        binding.inputEleven.addFormattingWatcher()
        binding.inputOne.addFormattingWatcher()
    }

    fun updatePrescriptionList() {
        // Comparing to true treats a null visibility flag as hidden, so that slot is dropped from
        // the map.
        if (requireBinding().prescription1Visible == true) {
            prescriptionMap["prescription1"] = collectPrescriptionData(requireBinding().prescription1)
        } else {
            prescriptionMap.remove("prescription1")
        }

        if (requireBinding().prescription2Visible == true) {
            prescriptionMap["prescription2"] = collectPrescriptionData(requireBinding().prescription2)
        } else {
            prescriptionMap.remove("prescription2")
        }

        if (requireBinding().prescription3Visible == true) {
            prescriptionMap["prescription3"] = collectPrescriptionData(requireBinding().prescription3)
        } else {
            prescriptionMap.remove("prescription3")
        }

        if (requireBinding().prescription4Visible == true) {
            prescriptionMap["prescription4"] = collectPrescriptionData(requireBinding().prescription4)
        } else {
            prescriptionMap.remove("prescription4")
        }

        if (requireBinding().prescription5Visible == true) {
            prescriptionMap["prescription5"] = collectPrescriptionData(requireBinding().prescription5)
        } else {
            prescriptionMap.remove("prescription5")
        }

        if (requireBinding().prescription6Visible == true) {
            prescriptionMap["prescription6"] = collectPrescriptionData(requireBinding().prescription6)
        } else {
            prescriptionMap.remove("prescription6")
        }

        // The map's values are copied into a fresh list in insertion order; for example, if slot 2
        // was hidden and later shown again, the list holds slot 1, slot 3, slot 2.
        val prescriptions = ArrayList<PrescriptionInfoData>()
        for (entry in prescriptionMap.entries) {
            prescriptions.add(entry.value)
        }

        val activity = requireActivity() as SelfServiceFormActivity
        activity.prescriptions = prescriptions
    }

    fun updateAddButtonVisibility() {
        // The add button disappears only when all of slots 2 to 6 are shown; if any one is hidden
        // or its flag is null, it stays visible.
        if (requireBinding().prescription2Visible == true
            && requireBinding().prescription3Visible == true
            && requireBinding().prescription4Visible == true
            && requireBinding().prescription5Visible == true
            && requireBinding().prescription6Visible == true
        ) {
            requireBinding().addButton.visibility = View.GONE
        } else {
            requireBinding().addButton.visibility = View.VISIBLE
        }
    }

    fun restorePrescriptions() {
        val activity = requireActivity() as SelfServiceFormActivity
        val list = activity.prescriptions

        // Slot 1 is always shown; with an empty list its fields are left as they were.
        requireBinding().showPrescription1()

        val prescription1 = list.getOrNull(0)
        if (prescription1 != null) {
            bindPrescription(requireBinding().prescription1, prescription1)
        }

        // List position i fills slot i + 1, so a list of three entries shows slots 1 to 3 and
        // hides 4 to 6, whatever slots those entries came from.
        val prescription2 = list.getOrNull(1)
        if (prescription2 != null) {
            requireBinding().setPrescription2Visible(true)
            bindPrescription(requireBinding().prescription2, prescription2)
        } else {
            requireBinding().setPrescription2Visible(false)
        }

        val prescription3 = list.getOrNull(2)
        if (prescription3 != null) {
            requireBinding().setPrescription3Visible(true)
            bindPrescription(requireBinding().prescription3, prescription3)
        } else {
            requireBinding().setPrescription3Visible(false)
        }

        val prescription4 = list.getOrNull(3)
        if (prescription4 != null) {
            requireBinding().setPrescription4Visible(true)
            bindPrescription(requireBinding().prescription4, prescription4)
        } else {
            requireBinding().setPrescription4Visible(false)
        }

        val prescription5 = list.getOrNull(4)
        if (prescription5 != null) {
            requireBinding().setPrescription5Visible(true)
            bindPrescription(requireBinding().prescription5, prescription5)
        } else {
            requireBinding().setPrescription5Visible(false)
        }

        val prescription6 = list.getOrNull(5)
        if (prescription6 != null) {
            requireBinding().setPrescription6Visible(true)
            bindPrescription(requireBinding().prescription6, prescription6)
        } else {
            requireBinding().setPrescription6Visible(false)
        }
    }

    fun collectPrescriptionData(binding: Prescription2?): PrescriptionInfoData {
        // A null binding yields an empty PrescriptionInfoData rather than failing.
        if (binding == null) {
            return PrescriptionInfoData()
        }

        val compoundView = binding.inputTwelve
        val medicationStrengthView = binding.inputFive
        val medicationNameView = binding.inputFour
        val refillView = binding.inputThirteen

        val rxNumber = binding.inputTen.getText().toString()
        val dateFilled = binding.etDateFilled.getText().toString()

        // The position of the selected state in its list is stored as the indicator
        var refillIndicatorValue: Int? = null
        // The tag, when set, must be a StatesModel. The loop does not stop at a match, so with
        // duplicate abbreviations the last position wins; no match leaves the indicator null.
        // Example: a tag with the refill abbreviation matches position 1 and is stored as "1".
        if (refillView.getTag() != null) {
            for ((index, state) in refillStates.withIndex()) {
                val tagState = refillView.getTag() as StatesModel
                if (tagState.abbreviation == state.abbreviation) {
                    refillIndicatorValue = index
                }
            }
        }
        val refillIndicator = refillIndicatorValue?.toString()

        val quantity = binding.inputNine.getText().toString()
        val daySupply = binding.inputThree.getText().toString()
        val nationalDrugCode = binding.inputSix.getText().toString()
        val medicationName = medicationNameView.getText().toString()
        val medicationStrength = medicationStrengthView.getText().toString()

        // The full name joins name and strength with one space, e.g. name "A" and strength "5"
        // give "A 5"; an empty strength still leaves the trailing space.
        val fullMedicationName = StringFormatter.concat(
            medicationNameView.getText(),
            " ",
            medicationStrengthView.getText(),
        )

        val prescriberName = binding.inputSeven.getText().toString()
        val physicianNPINumber = binding.inputEight.getText().toString()
        val rxPrice = binding.inputEleven.getText().toString()
        val coPay = binding.inputOne.getText().toString()

        // Same lookup as the refill indicator, against compoundStates: yes becomes "0", no becomes
        // "1", and no tag or no match gives null.
        var compoundIndicatorValue: Int? = null
        if (compoundView.getTag() != null) {
            for ((index, state) in compoundStates.withIndex()) {
                val tagState = compoundView.getTag() as StatesModel
                if (tagState.abbreviation == state.abbreviation) {
                    compoundIndicatorValue = index
                }
            }
        }

        return PrescriptionInfoData(
            rxNumber,
            dateFilled,
            refillIndicator,
            quantity,
            daySupply,
            nationalDrugCode,
            fullMedicationName,
            prescriberName,
            physicianNPINumber,
            rxPrice,
            coPay,
            compoundIndicatorValue?.toString(),
            medicationName,
            medicationStrength,
        )
    }

    fun bindPrescription(binding: Prescription2, data: PrescriptionInfoData) {
        // Null text fields are shown as empty strings.
        binding.inputSix.setText(data.nationalDrugCode ?: "")
        binding.inputTen.setText(data.rxNumber ?: "")
        binding.inputNine.setText(data.quantity ?: "")
        binding.inputOne.setText(data.coPay ?: "")
        binding.inputEleven.setText(data.rxPrice ?: "")
        binding.inputThree.setText(data.daySupply ?: "")
        binding.inputFour.setText(data.medicationName ?: "")
        binding.inputFive.setText(data.medicationStrength ?: "")
        binding.inputSeven.setText(data.prescriberName ?: "")
        binding.inputEight.setText(data.physicianNPINumber ?: "")
        binding.etDateFilled.setText(data.dateFilled)

        // Reverses the index encoding used by collectPrescriptionData: "1" gives
        // compoundStates[1]. A non-numeric or out-of-range indicator yields null, which clears
        // both the tag and the text.
        val compoundModel = data.compoundIndicator
            ?.toIntOrNull()
            ?.let { compoundStates.getOrNull(it) }
        binding.inputTwelve.setTag(compoundModel)
        binding.inputTwelve.setText(compoundModel?.abbreviation ?: "")

        val refillModel = data.refillIndicator
            ?.toIntOrNull()
            ?.let { refillStates.getOrNull(it) }
        binding.inputThirteen.setTag(refillModel)
        binding.inputThirteen.setText(refillModel?.abbreviation ?: "")
    }

    fun updateCompoundVisibility(binding: Prescription2) {
        // titleView is hidden outright unless the activity's intent carries a "DocumentItem"
        // extra.
        val flag = activity
            ?.getIntent()
            ?.hasExtra("DocumentItem") == true
        if (!flag) {
            binding.titleView.visibility = View.GONE
            return
        }

        // With that extra present, titleView shows only when the compound field reads "Yes" in any
        // case, e.g. "yes" or "YES"; "No" or empty hides it.
        val visibility = if (binding.inputTwelve.getText().equals("Yes", ignoreCase = true)) View.VISIBLE else View.GONE
        binding.titleView.visibility = visibility
    }

    override fun onPause() {
        super.onPause()
        // Saving on pause keeps the activity's list in step with what the user typed when the page
        // is left.
        updatePrescriptionList()
    }

    /**
     * The submit button: the shown sub-forms are checked (ValidationCoroutine 1) on the main thread;
     * when all pass, the activity's list is refreshed (ValidationCoroutine 0) and the pager moves on
     * to the pharmacy page (position 2).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitPrescriptions() {
        val valid = withContext(Dispatchers.Main, ValidationCoroutine(this, null, 1) as suspend CoroutineScope.() -> Any?)
        // Only an exact true result continues; false, null or any other value stops before the
        // list refresh and the page change.
        if (valid != true) {
            return
        }
        // The list refresh runs before the page change, so the next page sees the current entries.
        withContext(Dispatchers.Main, ValidationCoroutine(this, null, 0) as suspend CoroutineScope.() -> Any?)
        (activity as SelfServiceFormActivity).setCurrentPage(2)
    }

    /**
     * A sub-form's note link (shown on slots 2 to 6; its tag is the slot number) hides that slot;
     * the add button shows again and the activity's list drops the slot (ValidationCoroutine 2).
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun onActionClicked(view: View?) {
        // Tags 2 to 6 come from configureInputs. Tag 1, a missing tag or a null view returns at
        // once, leaving the add button and the activity's list untouched.
        when (view?.getTag()) {
            2 -> requireBinding().setPrescription2Visible(false)
            3 -> requireBinding().setPrescription3Visible(false)
            4 -> requireBinding().setPrescription4Visible(false)
            5 -> requireBinding().setPrescription5Visible(false)
            6 -> requireBinding().setPrescription6Visible(false)
            else -> return
        }
        // Hiding a slot always makes the add button visible again, because at least one of slots 2
        // to 6 is now hidden.
        updateAddButtonVisibility()
        withContext(Dispatchers.Main, ValidationCoroutine(this, null, 2) as suspend CoroutineScope.() -> Any?)
    }

    fun isFormValid(binding: Prescription2?): Boolean {
        // A missing sub-form counts as valid.
        if (binding == null) {
            return true
        }

        // Checks run in a fixed order and stop at the first failure, so only one error message is
        // set per call.
        val rxNumber = binding.inputTen
        val rxValue = rxNumber.getText()
        // The Rx number is optional: empty passes, otherwise its length must be 3 to 15. For
        // example, "12" fails and "123" passes.
        if (rxValue != null && rxValue.length > 0 && rxValue.length !in 3..15) {
            rxNumber.setError(getString(R.string.please_enter_valid_rx_number))
            return false
        }

        val dateFilled = binding.etDateFilled.getText()
        if (dateFilled == null || dateFilled.isBlank()) {
            binding.etDateFilled.setError(getString(R.string.please_enter_date_filled))
            return false
        }

        val quantity = binding.inputNine.getText()
        if (quantity == null || quantity.isBlank()) {
            binding.inputNine.setError(getString(R.string.please_enter_qty))
            return false
        }

        // The inputEight value is optional: blank passes, otherwise its length must be 2 to 10.
        // The error shown is the NPI message.
        val nationalDrugCode = binding.inputEight.getText()
        if (nationalDrugCode != null && !nationalDrugCode.isBlank() && nationalDrugCode.length !in 2..10) {
            binding.inputEight.setError(getString(R.string.please_enter_valid_npi_number))
            return false
        }

        val daySupply = binding.inputThree.getText()
        if (daySupply == null || daySupply.isBlank()) {
            binding.inputThree.setError(getString(R.string.please_enter_dayssupply))
            return false
        }

        // Text that does not parse as a number becomes 0.0 and passes. Values of 1000 or more
        // fail, so "999.5" passes and "1000" fails; the two checks set the same message.
        val parsedDaySupply = daySupply.toDoubleOrNull()
        val daySupplyValue = parsedDaySupply ?: 0.0
        if (daySupplyValue == 1000.0) {
            binding.inputThree.setError("Days Supply cannot be a value greater than or equal to 1000")
            return false
        }
        if (daySupplyValue > 1000.0) {
            binding.inputThree.setError("Days Supply cannot be a value greater than or equal to 1000")
            return false
        }

        val ndc = binding.inputSix.getText()
        if (ndc == null || ndc.isBlank()) {
            binding.inputSix.setError(getString(R.string.please_enter_ndc))
            return false
        }

        // The NDC must be exactly 11 characters long, so "1234567890" (ten) fails.
        if (ndc.toString().length != 11) {
            binding.inputSix.setError(getString(R.string.please_enter_valid_ndc))
            return false
        }

        val medicationName = binding.inputFour.getText()
        if (medicationName == null || medicationName.isBlank()) {
            binding.inputFour.setError(getString(R.string.please_enter_medication_name))
            return false
        }

        val medicationStrength = binding.inputFive.getText()
        if (medicationStrength == null || medicationStrength.isBlank()) {
            binding.inputFive.setError(getString(R.string.please_enter_medicaton_strength))
            return false
        }

        val rxPrice = binding.inputEleven.getText()
        if (rxPrice == null || rxPrice.isBlank()) {
            binding.inputEleven.setError(getString(R.string.please_enter_rx_price))
            return false
        }

        val copay = binding.inputOne.getText()
        if (copay == null || copay.isBlank()) {
            binding.inputOne.setError(getString(R.string.please_enter_copay))
            return false
        }

        // Reached only when every required field is filled and every optional field that has a
        // value is within range.
        return true
    }
}
