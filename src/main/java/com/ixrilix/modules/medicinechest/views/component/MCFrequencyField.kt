/*
 * A form section for how often a medicine is taken: a frequency choice, a per-day count, an
 * interval, a dosage and one row per daily dose with its time and units. unitTimeList holds the
 * dose entries and mBinding.layout holds their rows in the same order; clearItems,
 * buildDefaultItems and bindDrugInfo keep the two in step. Row clicks go out through the two
 * callbacks, open the date picker or open a dose's picker. hasChanges and the validate methods
 * read the state back and show a toast on failure. In compact mode the dose rows are never built
 * and most sections stay hidden.
 */
package com.ixrilix.modules.medicinechest.views.component

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.UnitsTime
import java.util.Calendar
import java.util.Locale
import java.util.NoSuchElementException
import garteto.AppContext
import garteto.ClickHandler3
import garteto.CommonUtils
import garteto.DialogUtils
import garteto.MedicineChestBinding
import garteto.StateHolder2
import garteto.Styleable
import garteto.SubmitOrderResultHolder
import org.koin.core.Koin
import androidx.databinding.DataBindingUtil
import garteto.KoinComponent
import garteto.matchesStringResource
import garteto.KoinHolder

class MCFrequencyField(context: Context, attributeSet: AttributeSet) :
    ConstraintLayout(context, attributeSet), KoinComponent {

    override fun getKoin(): Koin = KoinHolder.get()

    lateinit var mBinding: MedicineChestBinding

    /**
     * Invoked by the refill row's click, so it must be assigned before the user can tap that row,
     * or the click throws UninitializedPropertyAccessException.
     */
    lateinit var onPerDayCountCallBackListener: ((Any) -> Unit)
    /**
     * While null, clicks on the quantity and frequency rows do nothing.
     */
    var onHowOftenClickListener: ((Any) -> Unit)? = null

    /**
     * Read only by updateIntervalText; resetFields puts both back to 0 and "".
     */
    @JvmField var everyInterval = 0
    @JvmField var intervalUnit = ""
    var drugInfo: MCDrugInfoData? = null
    /**
     * Counts towards hasChanges; resetFields sets it back to false.
     */
    @JvmField var changed: Boolean = false
    @JvmField var changeLiveData: SubmitOrderResultHolder? = null
    /**
     * These two placeholders mark a dose entry whose time or unit is not chosen yet; both
     * validators search for them.
     */
    private val timeHint = "When do you take the"
    private val unitHint = "Select the unit"
    /**
     * Resolved from Koin on first use, which is when the date picker first opens.
     */
    private val config: StateHolder2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<StateHolder2>()
    }
    @JvmField var unitTimeList: ArrayList<UnitsTime> = arrayListOf()
    @JvmField var perDayCount = 0
    /**
     * Fixed once in init from the styled attribute; decides whether dose rows are ever built.
     */
    @JvmField val compactMode: Boolean

    companion object {

        /**
         * Used both as the styled-attribute index and as the per-day count that resetFields starts
         * from.
         */
        const val DEFAULT_INDEX = 0
        const val STABILITY = 0

        /**
         * Opens a date picker on today's date over the current activity; with no current activity,
         * no dialog is created and the button tinting is skipped.
         */
        fun MCFrequencyField.showDatePicker() {
            val dateSetListener =
                DatePickerDialog.OnDateSetListener { _, _, _, _ ->
                }
            val cal = Calendar.getInstance()

            // Creates the shared DialogUtils instance if it is missing, then sets its theme.
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val hex = config.primaryColorHex
            val color = config.primaryColor
            val datePickerDialog = AppContext.getInstance().currentActivity?.let {
                // A primary colour equal to either of the two listed hex values gets
                // R.style.datepicker; any other value gets R.style.datepickerDark.
                DatePickerDialog(
                    it,
                    if (hex != "#702C91" && hex != "#515151") R.style.datepickerDark else R.style.datepicker,
                    dateSetListener,
                    cal[Calendar.YEAR],
                    cal[Calendar.MONTH],
                    cal[Calendar.DAY_OF_MONTH]
                )
            }
            // The dialog buttons exist only after show(), so the tinting has to follow it.
            datePickerDialog?.show()

            (datePickerDialog?.getButton(DialogInterface.BUTTON_POSITIVE))?.setTextColor(color)
            (datePickerDialog?.getButton(DialogInterface.BUTTON_NEGATIVE))?.setTextColor(color)
            (datePickerDialog?.getButton(DialogInterface.BUTTON_NEUTRAL))?.setTextColor(color)
        }
    }

    private var dosageFieldListener = OnClickListener { showDatePicker() }

    private var mEveryDayListener = OnClickListener {
        onHowOftenClickListener?.invoke(it)
    }

    private var mCycleListener = OnClickListener {
        onHowOftenClickListener?.invoke(it)
    }

    private var cycleRefillResetListener = OnClickListener {
        onPerDayCountCallBackListener(it)
    }

    /**
     * A dose still holding either placeholder gets a toast; otherwise the row is checked by
     * validateItem.
     */
    private val unitTimeListener: (UnitsTime, MCFieldItem) -> Unit = { data, item ->
        if (data.time == timeHint || data.units == unitHint) {
            CommonUtils.showToast(0, "Please select time and unit")
        } else {
            validateItem(item)
        }
    }

    init {
        mBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.component_mc_frequency_field, this, true
        )

        // Each of the four rows sends both item and icon clicks to the same listener.
        mBinding.quantityField.setOnItemClickListener(mEveryDayListener)
        mBinding.quantityField.useItemClickForIcon()
        mBinding.frequencyField.setOnItemClickListener(mCycleListener)
        mBinding.frequencyField.useItemClickForIcon()
        mBinding.refillField.setOnItemClickListener(cycleRefillResetListener)
        mBinding.refillField.useItemClickForIcon()
        mBinding.dosageField.setOnItemClickListener(dosageFieldListener)
        mBinding.dosageField.useItemClickForIcon()


        // Reads one boolean at index 0 of the styleable array, defaulting to false when the
        // attribute is absent.
        val attributes = context.obtainStyledAttributes(
            attributeSet,
            Styleable.sixBitmaskIndices
        )
        compactMode =
            attributes.getBoolean(DEFAULT_INDEX, false)
        attributes.recycle()

        // resetFields leaves perDayCount at 0, so buildDefaultItems builds no rows here; rows
        // appear only after setPerDayCount or bindDrugInfo.
        resetFields()
        if (!compactMode)
            buildDefaultItems()
    }

    /**
     * Returns the live list, not a copy, so callers see later additions until resetFields replaces
     * it.
     */
    fun getUnitTimeList(): List<UnitsTime> = unitTimeList

    /**
     * Builds one dose row. A chosen time is formatted by toStandardTime and upper-cased; a chosen
     * unit shows as "Take - units"; any missing value falls back to setDefaultDoseLabel.
     */
    fun addUnitTimeItem(data: UnitsTime, index: Int) {
        val items = MCFieldItem(context)
        val time = data.time
        if (time == null) {
            setDefaultDoseLabel(items, index)
        } else if (!time.equals(timeHint)) {
            items.labelText = CommonUtils.toStandardTime(time).uppercase(Locale.getDefault())
        } else {
            setDefaultDoseLabel(items, index)
        }

        val units = data.units
        // setDefaultDoseLabel also rewrites the label, so a set time with a null unit ends up with
        // the placeholder label. For example, time "8:00" with null units at index 0 shows "When
        // do you take the first dose?".
        if (units == null) {
            setDefaultDoseLabel(items, index)
        } else if (!units.equals(unitHint)) {
            items.valueText = "Take - $units"
        } else {
            setDefaultDoseLabel(items, index)
        }

        items.setIconRes(R.drawable.ic_arrow_down_dark)
        items.setOnItemClickListener(
            OnClickListener {
                // The entry is read from the list at click time rather than captured, so index
                // must still be valid then. The row opens the dose's units and time picker.
                ClickHandler3(this, index, items, 6).onClick(it)
            }
        )

        items.useItemClickForIcon()

        // Rows are appended, so a row's position matches its index only when rows are added in
        // order into an emptied layout.
        mBinding.layout.addView(items)
    }

    /**
     * Updates the shown count and stored count; with buildItems true and not compact, existing
     * rows and entries are discarded and rebuilt as placeholders.
     */
    fun setPerDayCount(count: Int, buildItems: Boolean) {
        mBinding.refillField.valueText = count.toString()
        perDayCount = count
        if (buildItems && !compactMode)
            buildDefaultItems()
    }

    fun resetFields() {
        clearItems()
        perDayCount = 0
        // Passing false skips the rebuild; clearItems above has already emptied the rows.
        setPerDayCount(DEFAULT_INDEX, false)
        mBinding.quantityField.valueText = context.resources.getString(R.string.every_day_item)
        mBinding.frequencyField.valueText = context.resources.getString(R.string.default_select)
        mBinding.refillField.valueText = context.resources.getString(R.string.default_select)

        changed = false
        everyInterval = 0
        intervalUnit = ""

        // Replaces the list with a new one, so a list taken earlier from getUnitTimeList no longer
        // tracks this field.
        unitTimeList = arrayListOf()
        // Compact mode hides the whole field, and it stays hidden until show() is called.
        if (compactMode) {
            mBinding.layout.visibility = View.GONE
            mBinding.cardView.visibility = View.GONE
            mBinding.noteField.visibility = View.GONE
            mBinding.frequencyField.visibility = View.GONE
            mBinding.specificDayField.visibility = View.GONE
            visibility = View.GONE
        } else if (!compactMode)
            mBinding.cardView.visibility = View.VISIBLE
        else
            mBinding.cardView.visibility = View.GONE
    }

    fun hasChanges(): Boolean {
        // True when any row reports its own change or when the local changed flag is set.
        return mBinding.quantityField.dataChanged ||
                mBinding.specificDayField.selectionChanged ||
                mBinding.frequencyField.dataChanged ||
                mBinding.dosageField.dataChanged ||
                mBinding.refillField.dataChanged ||
                changed
    }

    fun show() {
        visibility = View.VISIBLE
        if (compactMode) {
            mBinding.cardView.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the note's space in the layout.
            mBinding.noteField.visibility = View.INVISIBLE
        }
    }


    /**
     * True when the dose rows carry units to take: the field is not compact and a per-day count is
     * set. The add-drug steps reveal the units rows only then.
     */
    val unitsEnabled: Boolean
        get() = !compactMode && perDayCount > 0

    /** The add-drug screen's time step: the time title, card and dose rows are shown. */
    fun showTimeStep() {
        mBinding.noteField.visibility = View.VISIBLE
        mBinding.cardView.visibility = View.VISIBLE
        mBinding.layout.visibility = View.VISIBLE
    }

    /** The step after the time: the dosage and duration rows (where the layout has them) are shown. */
    fun showNextStep() {
        mBinding.dosageLayout?.visibility = View.VISIBLE
        mBinding.durationLayout?.visibility = View.VISIBLE
    }

    /**
     * The time step's check: the frequency selection is valid and every dose row has its time
     * chosen. validateSelection reports its own failures.
     */
    fun validateTime(): Boolean {
        // On failure, validateSelection has already shown its own toast.
        if (!validateSelection()) {
            return false
        }
        // Only times are checked here; units are checked later by validate.
        if (unitTimeList.any { it.time == timeHint }) {
            CommonUtils.showToast(
                Toast.LENGTH_SHORT,
                "Please select time and unit"
            )
            return false
        }
        return true
    }

    /** The last step's check: the selection and every dose row's time and unit. */
    fun validate(): Boolean = validateUnitTimes()

    fun bindDrugInfo(data: MCDrugInfoData) {
        // The count comes from dayUsage, but one row is built per unitsTime entry, so the count
        // and the number of rows can differ.
        mBinding.refillField.valueText = data.dayUsage.toString()
        perDayCount = data.dayUsage

        clearItems()
        // The list keeps the original entry while the row is built from a copy holding only units
        // and time. A null unitsTime leaves no rows.
        data.unitsTime?.forEachIndexed { i, it ->
            unitTimeList.add(it)
            addUnitTimeItem(
                UnitsTime().also { it1 ->
                    it1.units = it.units
                    it1.time = it.time
                },
                i
            )
        }
    }

    /**
     * Rows and entries are cleared together so that row i and entry i stay paired for the
     * index-based row click.
     */
    fun clearItems() {
        mBinding.layout.removeAllViews()
        unitTimeList.clear()
    }

    fun setChangeLiveData(data: SubmitOrderResultHolder) {
        this.changeLiveData = data
        mBinding.quantityField.setChangeLiveData(data)
        mBinding.frequencyField.setChangeLiveData(data)
        mBinding.refillField.setChangeLiveData(data)
        mBinding.specificDayField.setChangeLiveData(data)
    }

    fun updateIntervalText() {
        mBinding.frequencyField.visibility = View.VISIBLE
        // For example, everyInterval 3 and intervalUnit "days" gives "Every 3 days"; after
        // resetFields it shows "Every 0 ".
        mBinding.frequencyField.valueText = "Every $everyInterval $intervalUnit"
    }

    fun setDefaultDoseLabel(items: MCFieldItem, index: Int) {
        // The index is zero-based. index + 1 values of 2 to 6 get an ordinal, and anything else
        // gets "first"; for example, index 6 gives 7, which falls to "first dose?".
        when (index + 1) {
            2 -> {
                items.labelText = "$timeHint second dose?"
            }
            3 -> {
                items.labelText = "$timeHint third dose?"
            }
            4 -> {
                items.labelText = "$timeHint fourth dose?"
            }
            5 -> {
                items.labelText = "$timeHint fifth dose?"
            }
            6 -> {
                items.labelText = "$timeHint sixth dose?"
            }
            else -> {
                items.labelText = "$timeHint first dose?"
            }
        }

        // The value is also set to the unit placeholder, overwriting any chosen unit.
        items.valueText = unitHint
    }

    fun buildDefaultItems() {
        clearItems()
        // For example, a perDayCount of 3 adds three placeholder entries with rows at indexes 0, 1
        // and 2; a count of 0 or less adds none.
        for (i in 1..perDayCount) {
            val unitsTime = UnitsTime(timeHint, unitHint)
            unitTimeList.add(unitsTime)
            addUnitTimeItem(unitsTime, i - 1)
        }
    }

    fun validateItem(item: MCFieldItem): Boolean {
        // A row still showing the default_select text fails, with a toast of "Please", that text
        // lower-cased, then the row's label lower-cased.
        if (matchesStringResource(this, R.string.default_select, item.valueText)) {
            val invalidMsg = context.resources.getString(R.string.default_select)
            CommonUtils.showToast(
                Toast.LENGTH_LONG,
                "Please ${invalidMsg.lowercase(Locale.getDefault())} ${item.labelText.lowercase(Locale.getDefault())}"
            )
            return false
        }

        return true
    }

    fun validateUnitTimes(): Boolean {
        if (validateSelection()) {
            try {
                // first() throws when no entry holds a placeholder, which is the success path, so
                // an empty list also passes.
                unitTimeList.first {
                    it.time == timeHint || it.units == unitHint
                }
            } catch (e: NoSuchElementException) {
                return true
            }

            CommonUtils.showToast(
                Toast.LENGTH_SHORT,
                "Please select time and unit"
            )

            return false
        }

        // Reached when the selection fails; that check has already shown its toast.
        return false
    }

    fun validateSelection(): Boolean {
        val quantityFieldState = mBinding.quantityField.valueText

        // The branch is chosen by which option text the quantity row shows. Every day checks
        // refill, birth control checks dosage, and as needed passes. Specific days checks refill
        // and at least one weekday, and cycle checks frequency and then refill.
        if (matchesStringResource(this, R.string.every_day_item, quantityFieldState)) {
            return validateItem(mBinding.refillField)
        } else if (matchesStringResource(this, R.string.birth_control_item, quantityFieldState)) {
            return validateItem(mBinding.dosageField)
        } else if (matchesStringResource(this, R.string.as_needed_item, quantityFieldState)) {
            return true
        } else if (matchesStringResource(this, R.string.specific_days_item, quantityFieldState)) {
            // If the refill check fails, control falls to the final return false, and validateItem
            // has already shown its toast.
            if (validateItem(mBinding.refillField)) {
                with(mBinding.specificDayField.mBinding) {
                    if (listOf(
                            includeSun,
                            includeMon,
                            includeTue,
                            includeWed,
                            includeThu,
                            includeFri,
                            includeSat
                        ).any { it.selected == true }
                    ) {
                        return true
                    }
                }

                CommonUtils.showToast(
                    Toast.LENGTH_SHORT,
                    "Please select any one day"
                )

                return false
            }
        } else if (matchesStringResource(this, R.string.cycle_item, quantityFieldState)) {
            // Checking stops at the first failing row, so only one toast is shown.
            if (validateItem(mBinding.frequencyField))
                if (validateItem(mBinding.refillField))
                    return true
        }

        // Also reached when the quantity row shows none of the five options.
        return false
    }
}
