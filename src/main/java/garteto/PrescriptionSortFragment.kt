/*
 * Bottom sheet with two modes, chosen by which constructor runs. Sort mode lists prescription sort
 * options with a tick on the current one. The other mode shows a wheel of minute values. The mode
 * decides which binding class onCreateView inflates and which casts later code uses. Cancel, save
 * and option clicks go to PrescriptionClickListener or PillReminderClickListener objects built
 * with this fragment and a kind of 0 or 1.
 */
package garteto

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrilix.cpp.R
import java.util.ArrayList

/**
 * Shows either the prescription sort options or the pill reminder minute picker.
 * Mode 0: Sort by (Refill Date, Drug Name, Drug Price, Pharmacy, Physician)
 * Mode 1: Pill reminder minute picker (05, 10, ... 60)
 */
class PrescriptionSortFragment : BottomSheetDialogFragment {

    companion object {
        private const val MODE_SORT = 0
        private const val MODE_PILL_REMINDER = 1

        private val SORT_OPTIONS = listOf("Refill Date", "Drug Name", "Drug Price", "Pharmacy", "Physician")

        /**
         * Builds twelve zero-padded labels, from (0 + 1) * 5 = "05" up to (11 + 1) * 5 = "60", as
         * a new list on each call.
         */
        fun createMinuteOptions(): ArrayList<String> =
            ArrayList<String>().apply { repeat(12) { add(String.format("%02d", (it + 1) * 5)) } }
    }

    /**
     * Assigned in onCreateView and then cast to the binding class of the current mode, so the mode
     * and the binding must match.
     */
    lateinit var binding: ViewDataBinding
    val mode: Int
    /**
     * In sort mode this is the label to tick, and in minute mode the minute string to preselect,
     * such as "05".
     */
    val selectedSort: String?
    val onSortListener: SelectionCallback

    /**
     * The overload is picked by the listener's type, and this sort-mode form takes only a non-null
     * selection.
     */
    constructor(selectedSort: String, listener: PrescriptionHandler) : super() {
        mode = MODE_SORT
        this.selectedSort = selectedSort
        this.onSortListener = listener
    }

    /**
     * Here the selection may be null, and then no wheel position is preselected.
     */
    constructor(selectedSort: String?, listener: MinuteSelectionHandler) : super() {
        mode = MODE_PILL_REMINDER
        this.selectedSort = selectedSort
        this.onSortListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        when (mode) {
            MODE_SORT -> {
                binding = DataBindingUtil.inflate<FragmentPrescriptionSortingBinding>(
                    inflater, R.layout.fragment_prescription_sorting, container, true
                )
                return binding.root
            }
            else -> {
                // The minute-picker mode does all its setup here, while sort mode defers it to
                // onViewCreated.
                binding = DataBindingUtil.inflate<WheelPickerPillReminderBinding>(
                    inflater, R.layout.wheel_picker_pill_reminder, container, false
                )
                (binding as WheelPickerPillReminderBinding).wheelPicker.setData(createMinuteOptions())
                (binding as WheelPickerPillReminderBinding).header.titleText.text =
                    context?.resources?.getString(R.string.bs_set_pill_reminder_label)
                (binding as WheelPickerPillReminderBinding).header.cancelButton.setOnClickListener(PillReminderClickListener(this, 0))
                (binding as WheelPickerPillReminderBinding).header.saveButton.setOnClickListener(PillReminderClickListener(this, 1))
                // Restore previously selected minute
                for (option in createMinuteOptions()) {
                    // The match is exact text, so "5" would not match "05", and with no match the
                    // picker keeps its default position.
                    if (option == selectedSort) {
                        (binding as WheelPickerPillReminderBinding).wheelPicker.setSelectedPosition(
                            createMinuteOptions().indexOf(option), true
                        )
                        break
                    }
                }
                return binding.root
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only sort mode does anything here, since the minute picker was configured in
        // onCreateView.
        if (mode == MODE_SORT) {
            ((binding as FragmentPrescriptionSortingBinding).header.saveButton as TextView).text = ""
            (binding as FragmentPrescriptionSortingBinding).header.titleText.text = requireContext().getString(R.string.sort_by)
            (binding as FragmentPrescriptionSortingBinding).header.cancelButton.setOnClickListener(PrescriptionClickListener(this, 0))

            // Rows are inflated with no parent and then added to sortOptionsContainer by hand.
            val inflater: LayoutInflater = view.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            for (option in SORT_OPTIONS) {
                val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    inflater, R.layout.prescription_sorting_item_new, null, false
                ) as PrescriptionSortingItemNewBinding
                val selectedDrawable = itemBinding.tickImage
                val textView = itemBinding.optionText

                textView.text = option
                // Only the row whose label equals selectedSort gets the tick, and every other row
                // has its image cleared.
                if (selectedSort == option) {
                    selectedDrawable.setImageBitmap(CommonUtils.getThemedIconBitmap(R.drawable.ic_sort_popup_tick))
                } else {
                    selectedDrawable.setImageBitmap(null)
                }
                textView.setTextColor(view.context.getColor(R.color.primary_gray))
                // Every row shares kind 1, so the label stored in the tag is what tells the rows
                // apart for the listener.
                textView.tag = option
                textView.setOnClickListener(PrescriptionClickListener(this, 1))
                (binding as FragmentPrescriptionSortingBinding).sortOptionsContainer.addView(itemBinding.root)
            }
        }
    }
}
