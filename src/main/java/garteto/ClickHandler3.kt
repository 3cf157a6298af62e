/*
 * Handles clicks for many list rows and widgets with one listener class; the kind chosen at
 * construction decides how target and data are cast and what happens. Some kinds invoke an
 * adapter's callback with the clicked item and its position. Others select a calendar day and
 * shift the month, show a legend tooltip, open a time picker, or start a detail activity for a
 * result. The position is captured when the listener is created, not read from the view. Any kind
 * without its own branch falls to the vaccine sort branch.
 */
package garteto

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar
import com.ixrilix.cpp.R
import com.ixrilix.modules.cart.network.response.OrderCartDetail
import com.ixrilix.modules.dpc.api.PharmacyLocateResult
import com.ixrilix.modules.medicalinfo.api.MedicalInfoItem
import com.ixrilix.modules.medicinechest.model.LegendData
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.MCGraphDateWiseInfo
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.model.UnitsTime
import com.ixrilix.modules.medicinechest.views.component.LegendView
import com.ixrilix.modules.medicinechest.views.component.MCFieldItem
import com.ixrilix.modules.medicinechest.views.component.MCFrequencyField
import com.ixrilix.modules.prescriptions.presentation.ui.activities.PrescriptionDetailActivity
import com.ixrilix.modules.priorauth.views.activities.PriorAuthDetailsActivity
import com.ixrilix.modules.vaccine.models.network.VaccineSortBy
import com.ixrilix.utils.tooltip.Tooltip
import com.ixrilix.utils.tooltip.TooltipPopup
import java.util.ArrayList
import java.util.Calendar

/**
 * Kinds without their own branch, such as 2, 3, 8 or 9, all reach the final else branch and must
 * supply a MultiViewTypeAdapter and a VaccineSortBy.
 */
class ClickHandler3 : View.OnClickListener {
    val kind: Int
    val target: Any?
    val position: Int
    val data: Any?

    constructor(target: Any?, position: Int, data: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.position = position
        this.data = data
    }

    constructor(target: Any?, data: Any?, position: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.data = data
        this.position = position
    }

    /**
     * Each branch casts target and data to the types that kind expects, so a mismatched pair
     * throws ClassCastException on click.
     */
    override fun onClick(view: View) {
        when (kind) {
            // The item and position go to the adapter's callback, and nothing happens when no
            // callback is set.
            0 -> {
                val adapter = target as ListItemAdapter
                val item = data as PharmacyLocateResult
                adapter.callback?.invoke(item, position)
            }

            // The clicked day is selected and redrawn before the listener is told, and any month
            // change is handled only after that.
            1 -> {
                val wrapper = target as CollapsibleCalendar
                val cEvent = data as CalendarDayProvider
                val day = cEvent.getDay(position)
                val selectedYear: Int = day.year
                val selectedMonth: Int = day.month
                wrapper.setSelectedItem(CalendarDay(selectedYear, selectedMonth, day.day))
                wrapper.redraw()
                val listener = wrapper.calendarListener
                if (listener != null) {
                    // The flag is set before onDaySelect so the fragment already sees it during
                    // that call.
                    MedicineChestViewModel.isFirstRefresh = true
                    listener.onDaySelect()
                }
                // The day provider must already be set, or this throws.
                val monthEvent = wrapper.dayProvider!!
                val mCalendar = monthEvent.calendar
                val currentMonth = mCalendar[Calendar.MONTH]
                val currentYear = mCalendar[Calendar.YEAR]
                // A different month moves the calendar to day 1 of the selected month. With
                // current month 5, selecting month 6 of the same year sets monthShift 0 and month
                // 4 sets -1. An earlier year with a later month first sets 0, and the second check
                // then overwrites it with -1.
                if (selectedMonth != currentMonth) {
                    mCalendar[selectedYear, selectedMonth] = 1
                    if (selectedYear > currentYear || selectedMonth > currentMonth) {
                        wrapper.monthShift = 0
                    }
                    if (selectedYear < currentYear || (selectedYear == currentYear && selectedMonth < currentMonth)) {
                        wrapper.monthShift = -1
                    }
                    val listener2 = wrapper.calendarListener
                    if (listener2 != null) {
                        listener2.onMonthChange()
                    }
                    // reload runs after onMonthChange. A click in the same month only selects the
                    // day and redraws.
                    wrapper.reload()
                    return
                }
                return
            }

            4 -> {
                val adapter = target as DrugScheduleAdapter
                val binding = (data as CachedSourceAdapter).source
                // The adapter's position is its date index, so every row reads the same date slot
                // of its own calendar list.
                val drugInfo = adapter.getVisibleDrugs().get(position) as MCGraphDrugInfo
                val calendarList: List<MCGraphDateWiseInfo>? = drugInfo.mcGraphCalendar
                // A null calendar list or a null legend list shows no tooltip.
                if (calendarList != null) {
                    val graphDateWiseInfo = calendarList[adapter.position]
                    val listData: List<LegendData>? = graphDateWiseInfo?.legendPopupListData
                    if (listData != null) {
                        // The legend data live in static LegendView fields. They are set before
                        // the popup is built, and legendVisibility is cleared so no earlier setting
                        // carries over.
                        LegendView.legendItems = listData
                        LegendView.legendVisibility = null
                        val context: Context = binding.root.context
                        val anchorView: AppCompatImageView = binding.expandButton
                        // Style and text appearance are each set twice; the later LEGEND_MODE and
                        // white custom style are the ones used. The tooltip closes after 10000 ms.
                        val builder = TooltipBuilder()
                        builder.mStyle = TooltipStyles.DEFAULT_MODE
                        builder.mTextAppearanceResId = R.style.ToolTipLayoutDefaultStyle
                        val xOffset = context.resources.getDimension(R.dimen.tool_tip_x_offset).toInt()
                        builder.mAnchorView = anchorView
                        builder.mAnchorPoint = Point(xOffset, 0)
                        builder.mText = ""
                        builder.mTemplateLayoutId = R.layout.tool_tip_mc_graph_legend
                        builder.mStyle = TooltipStyles.LEGEND_MODE
                        builder.mTimeout = 10000L
                        builder.mAnimation = Tooltip.Animation.DEFAULT
                        builder.mTextAppearanceResId = R.style.ToolTipLayoutCustomStyle_White
                        // Both anchor view and anchor point are set above, so this check does not
                        // throw here.
                        if (builder.mAnchorView == null && builder.mAnchorPoint == null) {
                            throw IllegalArgumentException("missing anchor point or anchor view")
                        }
                        val tooltip = TooltipPopup(context, builder)
                        tooltip.show(anchorView)
                        return
                    }
                    return
                }
                return
            }

            5 -> {
                val mcAdapter = target as MedicineChestAdapter
                val item = data as MCDrugInfoData
                mcAdapter.listener?.onItemClick(item, position)
            }

            // The slot time is read as an HHmm string, with defaults 8, "00" and AM. "1430" gives
            // hour "2", minute "30" and PM, because 14 % 12 is 2 and 14 / 12 is 1. "0815" gives
            // "8", "15" and AM. Each part falls back to its default on a NumberFormatException.
            6 -> {
                val adapter = target as MCFrequencyField
                val item = data as MCFieldItem
                var timeSlot: String = "AM"
                var minute: String = "00"
                var hourOfDay = 8
                var hour: String = "8"
                try {
                    val index = (adapter.getUnitTimeList().get(position) as UnitsTime).time
                    // A null time gives 8 % 12, so the hour stays "8".
                    hour = ((if (index != null) index.substring(0, 2).toInt() else 8) % 12).toString()
                } catch (e: NumberFormatException) {
                    // keeps the default hour
                }
                try {
                    val index2 = (adapter.getUnitTimeList().get(position) as UnitsTime).time
                    if (index2 != null) {
                        minute = index2.substring(2, 4)
                    }
                } catch (e5: NumberFormatException) {
                    // keeps the default minute
                }
                try {
                    val index3 = (adapter.getUnitTimeList().get(position) as UnitsTime).time
                    if (index3 != null) {
                        hourOfDay = index3.substring(0, 2).toInt()
                    }
                    if (hourOfDay / 12 != 0) {
                        timeSlot = "PM"
                    }
                } catch (e7: NumberFormatException) {
                    // keeps the default time slot
                }
                val timePicker = UnitTimePickerFragment((adapter.getUnitTimeList().get(position) as UnitsTime).units, hour, minute, timeSlot, FrequencyTimeUpdater(adapter, position, item))
                // When the quantity text matches the birth-control string, the picker allows at
                // most 1 unit.
                if (matchesStringResource(adapter, R.string.birth_control_item, adapter.mBinding.quantityField.valueText)) {
                    timePicker.maxUnits = 1
                }
                val context2 = adapter.context
                // The adapter's context must be an AppCompatActivity to reach its fragment
                // manager.
                timePicker.show((context2 as AppCompatActivity).supportFragmentManager, "wheelPickerBSFragment")
            }

            7 -> {
                val adapter = target as ListItemAdapter
                val item = data as MedicalInfoItem
                adapter.callback?.invoke(item, position)
            }

            // Opens prior-auth details for the item at position, with request code 215; a null
            // activity does nothing.
            13 -> {
                val activity2 = target as Activity?
                val paList = data as ArrayList<*>
                if (activity2 != null) {
                    val intent4 = Intent(activity2, PriorAuthDetailsActivity::class.java)
                    intent4.putExtra("PA_INFO_MODEL", paList.get(position) as Parcelable)
                    activity2.startActivityForResult(intent4, 215)
                    return
                }
                return
            }

            // Passes the prescription in a bundle with fromDashboard set to true and request code
            // 101.
            11 -> {
                val adapter: ActivityLauncher = target as MyPrescriptionFragment
                val model = data as PrescriptionDetail
                val intent2 = Intent(adapter.hostContext(), PrescriptionDetailActivity::class.java)
                val bundle = Bundle()
                bundle.putParcelable("selected_adapter_prescription_model", model)
                bundle.putInt("selected_position", position)
                bundle.putBoolean("fromDashboard", true)
                intent2.putExtras(bundle)
                adapter.launchForResult(intent2, 101)
                return
            }

            // Puts the extras directly on the intent, adds the adapter's current sort, leaves out
            // fromDashboard, and uses the same request code 101.
            12 -> {
                val adapter = target as PrescriptionListAdapter
                val model2 = data as PrescriptionDetail
                val launcher = adapter.launcher
                val intent3 = Intent(launcher.hostContext(), PrescriptionDetailActivity::class.java)
                intent3.putExtra("selected_adapter_prescription_model", model2)
                intent3.putExtra("selected_position", position)
                intent3.putExtra("sort_by", adapter.sortState.sortBy)
                launcher.launchForResult(intent3, 101)
                return
            }

            // visibleIndices is invoked as a two-argument function with the row's cart detail and
            // the position. A null detail or a null function does nothing.
            10 -> {
                val binding = target as CartItemBinding
                val adapter = data as MultiViewTypeAdapter
                val orderCartDetail: OrderCartDetail? = binding.item
                if (orderCartDetail != null) {
                    (adapter.visibleIndices as ((Any?, Any?) -> Any?)?)?.invoke(orderCartDetail, position)
                    return
                }
                return
            }

            else -> {
                // The fallback passes the clicked sort option and its position to the same
                // two-argument function.
                val adapter = target as MultiViewTypeAdapter
                val item = data as VaccineSortBy
                (adapter.visibleIndices as ((Any?, Any?) -> Any?)?)?.invoke(item, position)
            }
        }
    }
}
