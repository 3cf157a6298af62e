/*
 * The activity collects prescription filter choices from seven collapsible sections and a custom
 * price range, stages them in the view model, and then returns to its caller. initViews resets
 * every section, attaches adapters that report each pick through one listener into updateFilter,
 * and builds the first option lists. updateFilter rewrites one category's entry in
 * selectedFilters, keeps activeCategories in step, runs refilter, rebuilds every option list, and
 * resyncs the price fields; Reset all runs the same rebuild after clearing everything.
 * onApplyClicked checks the custom range only when its toggle is on, and applyFilters then
 * commits, tracks events, sets RESULT_OK with sort_by and finishes.
 */
package com.ixrilix.modules.prescriptions.presentation.ui.activities

import android.content.Intent
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.ixrilix.cpp.R
import kotlinx.serialization.json.Json
import garteto.BaseActivity
import garteto.FilterSelection
import garteto.FilterSelectionListener
import garteto.PrescriptionFilterAdapter
import garteto.PrescriptionFilterViewModel
import garteto.Price
import garteto.SelectionListAdapter
import garteto.ThemeButtonViewHolder
import garteto.CommonUtils.showToast
import garteto.PrescriptionFilterContentBinding
import garteto.ViewDataBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrescriptionFilterActivity : BaseActivity(), View.OnClickListener {
    /**
     * Read from the "sort_by" extra in initViews and handed back unchanged, possibly null, in the
     * result intent built by applyFilters.
     */
    var sortBy: String? = null
    /**
     * The adapters stay null until initViews creates them; onPick notifies all of them after each
     * pick, so they are kept as fields.
     */
    var priceFilterHolder: PrescriptionFilterAdapter? = null
    var drugNameFilterHolder: PrescriptionFilterAdapter? = null
    var physicianFilterHolder: PrescriptionFilterAdapter? = null
    var pharmacyFilterHolder: PrescriptionFilterAdapter? = null
    var statusFilterHolder: PrescriptionFilterAdapter? = null
    var lastFillFilterHolder: SelectionListAdapter? = null
    var prescriptionStatusFilterHolder: PrescriptionFilterAdapter? = null
    private val viewModel by viewModel<PrescriptionFilterViewModel>()
    /**
     * The injected FilterSelection is read only in applyFilters, where its
     * prescriptionStatusFilter decides which page event fires.
     */
    private val filterState by inject<FilterSelection>()
    /**
     * Shared by updateFilter and Reset all so the price range fields are resynced after each
     * rebuild of the option lists.
     */
    private val refreshFilters: () -> Unit = {
        setupPriceRange()
    }
    // The screen's sections sit in the binding's container (layout activity_prescription_filter).
    private val ViewDataBinding.container: PrescriptionFilterContentBinding
        get() = (this as ThemeButtonViewHolder).container
    override fun getToolbarTitle(): String = getString(R.string.filters)
    override fun getLayoutResId(): Int = R.layout.activity_prescription_filter

    /**
     * All setup is done in initViews.
     */
    override fun initData() {}

    override fun initViews() {
        sortBy = intent.getStringExtra("sort_by")
        intent.getStringExtra("show")
        // set the screen name...
        setAppLabel("PRESCRIPTION FILTER SCREEN")
        // A title's isSelected flag doubles as its section's open state, so every title starts
        // unselected and every list starts hidden, and the first tap in onClick opens a section.
        binding.container.refillStatusTitle.isSelected = false
        binding.container.lastFillTitle.isSelected = false
        binding.container.prescriptionStatusTitle.isSelected = false
        binding.container.drugNameTitle.isSelected = false
        binding.container.pharmacyTitle.isSelected = false
        binding.container.priceTitle.isSelected = false
        binding.container.physiciansTitle.isSelected = false
        binding.container.refillStatusList.visibility = View.GONE
        binding.container.lastFillList.visibility = View.GONE
        binding.container.prescriptionStatusList.visibility = View.GONE
        binding.container.drugNameList.visibility = View.GONE
        binding.container.pharmacyList.visibility = View.GONE
        binding.container.physiciansList.visibility = View.GONE
        binding.container.priceList.visibility = View.GONE
        // All seven titles send their taps to onClick.
        binding.container.refillStatusTitle.setOnClickListener(this)
        binding.container.lastFillTitle.setOnClickListener(this)
        binding.container.prescriptionStatusTitle.setOnClickListener(this)
        binding.container.drugNameTitle.setOnClickListener(this)
        binding.container.pharmacyTitle.setOnClickListener(this)
        binding.container.priceTitle.setOnClickListener(this)
        binding.container.physiciansTitle.setOnClickListener(this)
        // Each section lists its options (the adapter's constructor picks the category); a tap
        // stages the pick, and every list then shows the options left.
        val onPick = object : FilterSelectionListener {
            override fun invoke(key: Any?, value: Any?, selected: Any?): Any? {
                // The listener gets untyped arguments and casts them, so a key or value that is
                // not a String, or a flag that is not a Boolean, throws ClassCastException.
                updateFilter(key as String, value as String, selected as Boolean)
                // Notification comes after updateFilter has rebuilt the option lists, so each list
                // redraws from the new options; a list still null is skipped by the safe call.
                listOf(priceFilterHolder, drugNameFilterHolder, physicianFilterHolder, pharmacyFilterHolder, statusFilterHolder,
                    lastFillFilterHolder, prescriptionStatusFilterHolder).forEach { it?.notifyDataSetChanged() }
                return null
            }
        }
        prescriptionStatusFilterHolder = PrescriptionFilterAdapter(this, viewModel, onPick, 0)
        statusFilterHolder = PrescriptionFilterAdapter(this, viewModel, onPick, 0.toByte(), false)
        drugNameFilterHolder = PrescriptionFilterAdapter(this, viewModel, onPick, 0.toByte())
        physicianFilterHolder = PrescriptionFilterAdapter(this, viewModel, onPick, ' ')
        priceFilterHolder = PrescriptionFilterAdapter(this, viewModel, onPick, 0.toShort())
        pharmacyFilterHolder = PrescriptionFilterAdapter(this, viewModel, onPick) // its last fill options
        lastFillFilterHolder = SelectionListAdapter(this, viewModel, onPick) // its pharmacy options
        // Each list widget gets its adapter here. lastFillList shows pharmacyFilterHolder and
        // pharmacyList shows lastFillFilterHolder, as the notes on their constructors say.
        binding.container.prescriptionStatusList.adapter = prescriptionStatusFilterHolder
        binding.container.refillStatusList.adapter = statusFilterHolder
        binding.container.drugNameList.adapter = drugNameFilterHolder
        binding.container.physiciansList.adapter = physicianFilterHolder
        binding.container.priceList.adapter = priceFilterHolder
        binding.container.lastFillList.adapter = pharmacyFilterHolder
        binding.container.pharmacyList.adapter = lastFillFilterHolder

        val onFiltersLoaded = {
            setupPriceRange()
        }
        // Startup first updates the active categories and reruns refilter, then builds each option
        // list from that state, and finally sets isFilterOpen from whether any filter is selected.
        viewModel.updateActiveCategories()
        viewModel.refilter()
        viewModel.prescriptionStatusOptions.value = viewModel.buildPrescriptionStatusOptions()
        viewModel.priceOptions.value = viewModel.buildPriceOptions()
        viewModel.statusOptions.value = viewModel.buildStatusOptions()
        viewModel.drugOptions.value = viewModel.buildDrugOptions()
        viewModel.pharmacyOptions.value = viewModel.buildPharmacyOptions()
        viewModel.physicianOptions.value = viewModel.buildPhysicianOptions()
        viewModel.lastFillOptions.value = viewModel.buildLastFillOptions()
        viewModel.isFilterOpen.value = viewModel.isAnyFilterSelected()
        // The price fields are filled last, after the price options exist, so a stored custom
        // range appears in the fields.
        onFiltersLoaded.invoke()
    }

    fun hasValidPriceRange(): Boolean {
        val rangeFrom = binding.container.priceRangeLayout.rangeFrom.text.toString()
            .takeIf { it.isNotEmpty() }
        val rangeTo = binding.container.priceRangeLayout.rangeTo.text.toString().takeIf { it.isNotEmpty() }
        val priceFrom: Double = rangeFrom?.replace("$", "")?.toDouble() ?: 0.0
        val priceTo: Double = rangeTo?.replace("$", "")?.toDouble() ?: 0.0
        return priceFrom < priceTo
    }

    fun setupPriceRange() {
        // When the view model reports a custom price, the toggle is marked on and both fields are
        // filled from the first selected price entry whose decoded isCustom is true. Otherwise the
        // toggle is cleared and both fields are emptied.
        if (viewModel.hasCustomPrice()) {
            binding.container.priceRangeLayout.selected.isSelected = true
            var customRangeString: Price? = null
            if (viewModel.hasCustomPrice()) {
                // Each stored price selection is a JSON string of a Price. ignoreUnknownKeys lets
                // entries with extra fields decode here.
                val customValue = viewModel.getSelectedValues("price").find {
                    Json { ignoreUnknownKeys = true }.decodeFromString(Price.Companion.serializer(), it).isCustom
                }
                if (customValue != null) {
                    customRangeString = Json.decodeFromString(Price.Companion.serializer(), customValue)
                }
            }

            // The bounds are cut to whole numbers by toInt and given a "$" prefix, so a minValue
            // of 12.75 shows as "$12".
            val minValueString = "$${customRangeString?.minValue?.toInt()}"
            val maxValueString =
                "$${customRangeString?.maxValue?.toInt()}"
            binding.container.priceRangeLayout.rangeFrom.setText(
                minValueString
            )
            binding.container.priceRangeLayout.rangeTo.setText(
                maxValueString
            )

        } else {
            binding.container.priceRangeLayout.selected.isSelected = false
            binding.container.priceRangeLayout.rangeFrom.setText("")
            binding.container.priceRangeLayout.rangeTo.setText("")
        }
        // On gaining focus a field is cleared for fresh typing. On losing focus "$" is put in
        // front of what was typed, so typing 40 and leaving shows "$40", and leaving it empty
        // shows "$". These setters replace any earlier listener, so repeated calls to
        // setupPriceRange do not stack them.
        binding.container.priceRangeLayout.rangeTo.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                val field = view as EditText
                if (hasFocus) {
                    field.setText("")
                } else {
                    field.setText("$" + field.text)
                }
            }
        binding.container.priceRangeLayout.rangeFrom.onFocusChangeListener =
            View.OnFocusChangeListener { view, hasFocus ->
                val field = view as EditText
                if (hasFocus) {
                    field.setText("")
                } else {
                    field.setText("$" + field.text)
                }
            }

        // Any editor action on the upper field hides the keyboard, and returning true marks the
        // action as handled.
        binding.container.priceRangeLayout.rangeTo.setOnEditorActionListener(
            TextView.OnEditorActionListener { _, _, _ ->
                hideKeyboard()
                true
            }
        )
        // onApplyClicked reads this toggle state to decide whether the typed range must be
        // checked.
        binding.container.priceRangeLayout.selected.setOnClickListener(
            View.OnClickListener { view ->
                view.isSelected = !view.isSelected
            }
        )
    }

    /**
     * The soft keyboard is hidden using each field's window token.
     */
    fun hideKeyboard() {
        val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(binding.container.priceRangeLayout.rangeTo.windowToken, 0)

        val inputManager2 = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager2.hideSoftInputFromWindow(binding.container.priceRangeLayout.rangeFrom.windowToken, 0)

        // isFocusable = false clears focus from a focused field, which fires the focus listener
        // that adds the "$" prefix. isFocusableInTouchMode = true makes the field focusable again,
        // so a later touch can still edit it.
        binding.container.priceRangeLayout.rangeTo.isFocusable = false
        binding.container.priceRangeLayout.rangeTo.isFocusableInTouchMode = true
        binding.container.priceRangeLayout.rangeFrom.isFocusable = false
        binding.container.priceRangeLayout.rangeFrom.isFocusableInTouchMode = true
    }

    fun applyFilters() {
        // The view model and a fresh ArrayList copy of the loaded prescriptions go to the
        // companion's applyFilters. If loadPrescriptions returns null, the list argument is null.
        PrescriptionFilterViewModel.applyFilters(viewModel, viewModel.loadPrescriptions()?.let { ArrayList(it) })
        val returnIntent = Intent()
        returnIntent.putExtra("sort_by", sortBy)
        // A page event fires only when the sole committed prescription status is "Active" or
        // "Inactive". Any mix sends just "apply".
        if (filterState.prescriptionStatusFilter.size == 1
            && filterState.prescriptionStatusFilter.contains("Active")
        ) {
            trackEvent(
                "active_prescriptions_page",
                screenName = "PRESCRIPTIONS - ACTIVE"
            )
        } else if (filterState.prescriptionStatusFilter.size == 1
            && filterState.prescriptionStatusFilter.contains("Inactive")
        ) {
            trackEvent(
                "inactive_prescriptions_page",
                screenName = "PRESCRIPTIONS - INACTIVE"
            )
        }
        // "apply" is tracked on every apply, after any page event above.
        trackEvent("apply")
        // The result is set before finish so the caller receives RESULT_OK and the sort_by extra.
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * Works on a mutable copy of the category's current selections and writes the copy back, then
     * refreshes everything that depends on it.
     */
    fun updateFilter(
        categoryName: String,
        value: String,
        selected: Boolean
    ) {
        val vm = viewModel
        var selections = vm.getSelectedValues(categoryName).toMutableList()
        if (selected) {
            // For physicianName, drugName and pharmacy, picking "Select All" (any case) replaces
            // the selection with the whole current option list. For any other category it leaves
            // the selection unchanged, and "Select All" itself is never stored.
            if (value.equals("Select All", ignoreCase = true)) {
                when (categoryName) {
                    "physicianName" -> selections = (vm.physicianOptions.value ?: emptyList()).toMutableList()
                    "drugName" -> selections = (vm.drugOptions.value ?: emptyList()).toMutableList()
                    "pharmacy" -> selections = (vm.pharmacyOptions.value ?: emptyList()).toMutableList()
                }
            } else if (categoryName == "price") {
                // Price entries are compared as decoded Price objects with ==, not as raw JSON
                // strings.
                val priceJson = Json { ignoreUnknownKeys = true }
                val alreadySelected = selections.any {
                    priceJson.decodeFromString(Price.Companion.serializer(), it) ==
                        Json.decodeFromString(Price.Companion.serializer(), value)
                }
                if (Json { ignoreUnknownKeys = true }.decodeFromString(Price.Companion.serializer(), value).isCustom) {
                    if (!alreadySelected) {
                        // Only one custom range may be selected at a time
                        val customJson = Json { ignoreUnknownKeys = true }
                        // Example: with a preset and a custom 10–50 range selected, picking a
                        // custom 20–80 range leaves the preset plus 20–80.
                        selections.removeAll { customJson.decodeFromString(Price.Companion.serializer(), it).isCustom }
                        selections.add(value)
                    }
                } else if (!alreadySelected) {
                    selections.add(value)
                }
            } else if (selections.none { it.equals(value, ignoreCase = true) }) {
                selections.add(value)
            }
        } else if (value.equals("Select All", ignoreCase = true)) {
            // Deselecting "Select All" removes everything currently selected in that category,
            // leaving it empty.
            selections.removeAll(vm.getSelectedValues(categoryName))
        } else if (categoryName == "price") {
            val priceJson = Json { ignoreUnknownKeys = true }
            // Every stored price equal to the deselected one after decoding is removed, not just
            // the first match.
            selections.removeAll {
                priceJson.decodeFromString(Price.Companion.serializer(), it) ==
                    Json.decodeFromString(Price.Companion.serializer(), value)
            }
        } else {
            // A plain deselect removes only the first exact-case match.
            selections.remove(value)
        }
        vm.selectedFilters[categoryName] = selections.toList()
        // activeCategories follows the stored list: the category is added when its selection is
        // non-empty and missing (checked without regard to case), and removed when its selection
        // is empty.
        if (vm.getSelectedValues(categoryName).isNotEmpty()) {
            val categories = vm.activeCategories.toMutableList()
            if (vm.activeCategories.none { it.equals(categoryName, ignoreCase = true) }) {
                categories.add(categoryName)
            }
            vm.activeCategories = categories
        } else {
            val categories = vm.activeCategories.toMutableList()
            if (vm.activeCategories.any { it.equals(categoryName, ignoreCase = true) }) {
                categories.remove(categoryName)
            }
            vm.activeCategories = categories
        }
        // Logs the selected price strings and a freshly built price option list under the
        // "CustomPriceChk" tag; buildPriceOptions runs a second time only for this log.
        Log.e("CustomPriceChk", "In set temp filter")
        for (price in vm.getSelectedValues("price")) {
            Log.e("CustomPriceChk", price.toString())
        }
        // The same rebuild as in initViews, minus updateActiveCategories, because activeCategories
        // was just adjusted above.
        vm.refilter()
        vm.prescriptionStatusOptions.value = vm.buildPrescriptionStatusOptions()
        vm.statusOptions.value = vm.buildStatusOptions()
        vm.drugOptions.value = vm.buildDrugOptions()
        vm.physicianOptions.value = vm.buildPhysicianOptions()
        vm.pharmacyOptions.value = vm.buildPharmacyOptions()
        vm.lastFillOptions.value = vm.buildLastFillOptions()
        vm.priceOptions.value = vm.buildPriceOptions()
        Log.e("CustomPriceChk", "In priceList")
        vm.buildPriceOptions()?.forEach { price ->
            Log.e("CustomPriceChk", price.toString())
        }
        vm.isFilterOpen.value = vm.isAnyFilterSelected()
        refreshFilters.invoke()
    }

    /**
     * The typed range is checked only when the custom price toggle is on; otherwise filters are
     * applied at once. With the toggle on: one blank field shows the error, two filled fields
     * apply only if hasValidPriceRange passes, and two blank fields show the error. For example
     * "$10" to "$5" shows the toast and the screen stays open.
     */
    fun onApplyClicked(view: View) {
        // Get the values from the edit text fields
        // Remove the dollar sign if it exists
        val rangeFrom = binding.container.priceRangeLayout.rangeFrom.text?.toString()?.replace("$", "") ?: null
        val rangeTo = binding.container.priceRangeLayout.rangeTo.text?.toString()?.replace("$", "") ?: null

        if (binding.container.priceRangeLayout.selected.isSelected) {
            // Invalid if only one field is non-empty
            if (PrescriptionFilterViewModel.onlyOneBlank(rangeFrom, rangeTo)) {
                showInvalidRangeError()
                return
            }

            // If both fields are non blank,
            // Invalid if both fields are equal
            // Invalid if rangeFrom > rangeTo
            if (PrescriptionFilterViewModel.bothNonBlank(rangeFrom, rangeTo)) {
                if (hasValidPriceRange()) {
                    applyFilters()
                } else {
                    // This path shows the toast without hiding the keyboard, unlike
                    // showInvalidRangeError.
                    showToast(0, getString(R.string.enter_a_valid_range))
                }
                return
            }

            // Invalid if both are blank
            if (rangeTo != null && rangeTo.length <= 0 && rangeFrom != null && rangeFrom.length <= 0) {
                showInvalidRangeError()
            }
            return
        }

        // Price range is not selected
        applyFilters()
    }

    /**
     * "cancel" is tracked before the default back handling. No result is set here, so the caller
     * gets RESULT_CANCELED.
     */
    override fun onBackPressed() {
        trackEvent("cancel")
        super.onBackPressed()
    }

    /**
     * The nested checks compare the id with each of the seven title ids. A matching title flips
     * its selected flag, shows its own list when selected and hides it otherwise. Any other id
     * does nothing.
     */
    override fun onClick(view: View?) {
        if (view == null) return
        val viewId = view.id
        if (viewId != R.id.refill_status_title) {
            if (viewId != R.id.price_title) {
                if (viewId != R.id.last_fill_title) {
                    if (viewId != R.id.prescription_status_title) {
                        if (viewId != R.id.physicians_title) {
                            if (viewId != R.id.pharmacy_title) {
                                if (viewId == R.id.drug_name_title) {
                                    view.isSelected = !view.isSelected
                                    if (view.isSelected) {
                                        binding.container.drugNameList.visibility = View.VISIBLE
                                    } else {
                                        binding.container.drugNameList.visibility = View.GONE
                                    }
                                }
                            } else {
                                view.isSelected = !view.isSelected
                                if (view.isSelected) {
                                    binding.container.pharmacyList.visibility = View.VISIBLE
                                } else {
                                    binding.container.pharmacyList.visibility = View.GONE
                                }
                            }
                        } else {
                            view.isSelected = !view.isSelected
                            if (view.isSelected) {
                                binding.container.physiciansList.visibility = View.VISIBLE
                            } else {
                                binding.container.physiciansList.visibility = View.GONE
                            }
                        }
                    } else {
                        view.isSelected = !view.isSelected
                        if (view.isSelected) {
                            binding.container.prescriptionStatusList.visibility = View.VISIBLE
                        } else {
                            binding.container.prescriptionStatusList.visibility = View.GONE
                        }
                    }
                } else {
                    view.isSelected = !view.isSelected
                    if (view.isSelected) {
                        binding.container.lastFillList.visibility = View.VISIBLE
                    } else {
                        binding.container.lastFillList.visibility = View.GONE
                    }
                }
            } else {
                view.isSelected = !view.isSelected
                if (view.isSelected) {
                    binding.container.priceList.visibility = View.VISIBLE
                } else {
                    binding.container.priceList.visibility = View.GONE
                }
            }
        } else {
            view.isSelected = !view.isSelected
            if (view.isSelected) {
                binding.container.refillStatusList.visibility = View.VISIBLE
            } else {
                binding.container.refillStatusList.visibility = View.GONE
            }
        }
    }

    /**
     * Returning true makes the inflated filter menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Reset all keeps every category key but stores an empty list for it, empties
        // activeCategories, and runs the same rebuild and price-field resync as updateFilter. The
        // item still goes on to super, whose result is returned for all items.
        if (item.itemId == R.id.action_reset_all) {
            trackEvent("reset_all")
            val vm = viewModel
            for ((key, value) in vm.selectedFilters.toMap()) {
                val cleared = value.toMutableList()
                cleared.clear()
                vm.selectedFilters[key] = cleared
            }
            val categories = vm.activeCategories.toMutableList()
            categories.clear()
            vm.activeCategories = categories
            vm.refilter()
            vm.prescriptionStatusOptions.value = vm.buildPrescriptionStatusOptions()
            vm.statusOptions.value = vm.buildStatusOptions()
            vm.drugOptions.value = vm.buildDrugOptions()
            vm.physicianOptions.value = vm.buildPhysicianOptions()
            vm.pharmacyOptions.value = vm.buildPharmacyOptions()
            vm.lastFillOptions.value = vm.buildLastFillOptions()
            vm.priceOptions.value = vm.buildPriceOptions()
            vm.isFilterOpen.value = vm.isAnyFilterSelected()
            refreshFilters.invoke()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hiding the keyboard here also drops focus from both fields, so their "$" prefix is restored.
     */
    fun showInvalidRangeError() {
        showToast(0, getString(R.string.enter_a_valid_range))
        hideKeyboard()
    }

    /**
     * Up navigation goes through onBackPressed so "cancel" is tracked as well.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
