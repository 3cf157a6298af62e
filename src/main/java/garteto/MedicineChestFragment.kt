package garteto

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View

import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.ixrilix.IxriLix
import com.ixrilix.collapsiblecalendarview.widget.CollapsibleCalendar
import com.ixrilix.common.component.theme.ThemeFloatingActionButton
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.medicinechest.views.activities.MCTakenLateActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.component.MCCalendarDrugInfo

import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class MedicineChestFragment : BaseFragment<FragmentCalendarMcBinding>() {

    companion object {
        @JvmField
        var isScreenActive = true

        // Parses an "HHmm" schedule into minutes since midnight
        @JvmStatic
        fun parseTimeToMinutes(timeSchdule: String?): Int? {
            if (timeSchdule.isNullOrEmpty()) return null
            return try {
                val hours = timeSchdule.substring(0, 2).toInt()
                val minutes = timeSchdule.substring(2, 4).toInt()
                (hours * 60) + minutes
            } catch (e: Exception) {
                null
            }
        }

        @JvmStatic
        fun addSection(
            items: ArrayList<MCDrugInfoData>,
            header: String,
            list: List<MCDrugInfoData>?
        ) {
            // The header row is added only when its section has entries, so no header ever appears
            // without rows under it.
            if (!list.isNullOrEmpty()) {
                items.add(MCDrugInfoData(true, header))
                items.addAll(list)
            }
        }
    }

    val viewModel: MedicineChestViewModel by viewModel()
    lateinit var mMCAdapter: MedicineChestAdapter

    var fabAdd: ThemeFloatingActionButton? = null
    var drugInfoView: MCCalendarDrugInfo? = null
    var anchorView: View? = null
    var calendarView: CollapsibleCalendar? = null

    private var showLastPillDialog = false
    // The Take handler (ActionFunction 1) sets these: the drug taken and whether the last-pill prompt is due.
    var selectedDrug: MCDrugInfoData? = null
    var isRefillDue: Boolean by this::showLastPillDialog
    private var pendingDrugInfo: MCDrugInfoData? = null
    @JvmField var tourShown = false

    private val items = ArrayList<MCDrugInfoData>()

    private val onRowActionListener: (MCDrugInfoData) -> Unit = { drugInfo -> pendingDrugInfo = drugInfo }
    private val onRowSwipeListener: (MCDrugInfoData) -> Unit = { drugInfo -> pendingDrugInfo = drugInfo }
    private val onCheckListener: (MCDrugInfoData) -> Unit = { drugInfo -> pendingDrugInfo = drugInfo }
    private val onRowClickListener: (MCDrugInfoData) -> Unit = { drugInfo -> pendingDrugInfo = drugInfo }

    /** A row's Skip (DrugInfoCallback 0: the drug, whether it stands skipped, its reminder id): skips it, or takes the skip back. */
    private val onSkipToggle = object : Function3<Any?, Any?, Any?, Any?> {
        override fun invoke(first: Any?, second: Any?, third: Any?): Any? =
            (first as MCDrugInfoData).let { viewModel.updateDoseStatus(true, it, it.timeSchdule, it.unitsSchdeule, second as Boolean) }
    }

    override fun getLayoutId(): Int = R.layout.fragment_calendar_mc

    /**
     * loadData reads this flag to choose between today and the selected calendar day.
     */
    override fun onStop() {
        super.onStop()
        isScreenActive = false
    }

    /**
     * Dismisses any open walkthrough and clears tourShown, so onResume can show it again on
     * return.
     */
    override fun onPause() {
        val activeWalkthrough = WalkthroughManager.activeStep
        if (activeWalkthrough != null) {
            activeWalkthrough.dismiss()
            WalkthroughManager.activeWalkthrough = null
        }
        tourShown = false
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // tourShown stops the walkthrough from being started twice within one resume.
        if (!tourShown) {
            tourShown = true
            if (FeatureFlagsProvider.getInstance().isMedicineChestEnabled &&
                fabAdd != null && anchorView != null && calendarView != null
            ) {
                // Walkthrough anchors keyed by step id: add button, anchor view, calendar
                val anchorMap = linkedMapOf<Int, View?>(
                    31 to fabAdd,
                    32 to anchorView,
                    33 to calendarView
                )
                WalkthroughManager.showWalkthrough(activity as AppActivity?, "MEDICINE_CHEST", anchorMap, listOf(this), null, null, 0x30)
            }
        }
    }

    override fun setupViews() {
        // Clears every notification this app has posted once the screen is shown.
        NotificationManagerCompat.from(requireContext()).cancelAll()
        isScreenActive = true

        if (FeatureFlagsProvider.getInstance().isMedicineChestEnabled) {
            binding.calendar.initCalendarWalkthrough()
        }

        mMCAdapter = MedicineChestAdapter(R.layout.item_mc_calendar_row).apply {
            onCheckListener = this@MedicineChestFragment.onCheckListener
            onRowActionListener = this@MedicineChestFragment.onRowActionListener
            onRowSwipeListener = this@MedicineChestFragment.onRowSwipeListener
            onRowClickListener = this@MedicineChestFragment.onRowClickListener
            itemActionListener = ActionFunction(1, this@MedicineChestFragment)
            onToggle = onSkipToggle
        }

        binding.recyclerView.adapter = mMCAdapter

        val medicineChestActivity = activity as MedicineChestActivity
        val noResultView = binding.tvNoResult
        viewModel.errorLiveData?.observe(medicineChestActivity, Observer {
            noResultView.isVisible = mMCAdapter.itemCount <= 0
            handleNetworkErrors()
        })

        binding.addButton.setOnClickListener {
            // With no drugId, the generic drug list entry is opened. Otherwise the current drugId
            // is passed instead.
            if (TextUtils.isEmpty(viewModel.drugId)) {
                startMedicineChestActivity(
                    BundleConstants.medicineChestDrugList,
                    BundleConstants.drugList,
                    null
                )
            } else {
                startMedicineChestActivity(
                    viewModel.drugId,
                    BundleConstants.drugList,
                    null
                )
            }
        }

        binding.touchArea.setOnTouchListener(
            CalendarActionListener(
                this,
                requireContext()
            )
        )
        binding.calendar.setExpandIconColor(viewModel.settings.primaryColor)
        binding.calendar.setExpandIconVisible(true)

        // The calendar starts with tomorrow selected.
        val nextDayCalendar = GregorianCalendar().apply { add(Calendar.DATE, 1) }
        val calendarDay = CalendarDay(
            nextDayCalendar.get(Calendar.YEAR),
            nextDayCalendar.get(Calendar.MONTH),
            nextDayCalendar.get(Calendar.DATE)
        )
        binding.calendar.selectedDay = calendarDay
        binding.calendar.reload()

        binding.calendar.setParams(CollapsibleCalendar.Params(0, 365))

        binding.calendar.setCalendarListener(object :
            CollapsibleCalendar.CalendarListener {
            override fun onDataUpdate() = Unit

            override fun onDaySelect() {
                // The clicked date is stored only while the calendar is expanding.
                if (binding.calendar.isExpanding) {
                    viewModel.selectedDateFlow.value = binding.calendar.selectedDateStr
                }
            }

            override fun onItemClick(v: View) = Unit

            override fun onClickListener() = Unit

            override fun onDateSelect(day: LocalDate) {
            }

            // A new month invalidates the cached data and re-enables the first-refresh load.
            override fun onMonthChange() {
                MedicineChestViewModel.isFirstRefresh = true
                viewModel.currentMonthData.clear()
            }

            override fun onItemLongClick(v: View) = Unit

            override fun onHighlight() = binding.touchArea.isVisible

            override fun onUpdateWeekClicked() = Unit

            override fun onCurrentStretchGoal(calendarStreakWeekInfo: CalendarWeekInfo?) = Unit

            override fun onSwipeFragment(orientation: Int, weeklyDistance: Int?) = Unit

            override fun onSwipeListener() = Unit

            override fun onSwipeDrug() = Unit
        })
    }

    fun fetchMonthData() {
        val selected = Calendar.getInstance()
        val currentMonth = Calendar.getInstance()
        val selectedMonth = binding.calendar.month
        val selectedYear = binding.calendar.year

        // Months after the current one get no request at all.
        if (selectedMonth > currentMonth.get(Calendar.MONTH) && selectedYear >= currentMonth.get(
                Calendar.YEAR
            )
        ) {
            return
        }

        // Month and year must be set before asking for the actual minimum and maximum, since both
        // depend on them.
        selected.set(Calendar.MONTH, binding.calendar.month)
        selected.set(Calendar.YEAR, binding.calendar.year)
        selected.set(Calendar.DATE, selected.getActualMinimum(Calendar.DATE))
        // The window starts six days before the 1st of the displayed month. The calendar is
        // lenient, so on the 1st of January this rolls back into the previous year.
        selected.set(
            Calendar.DAY_OF_YEAR, selected
                .get(Calendar.DAY_OF_YEAR) - 6
        )

        val startDate = DateFormat.format(
            "dd-MMM-yy",
            selected.time
        ).toString()

        val selectedMonthEndDay = Calendar.getInstance()
        selectedMonthEndDay.set(Calendar.MONTH, binding.calendar.month)
        selectedMonthEndDay.set(Calendar.YEAR, binding.calendar.year)
        selectedMonthEndDay.set(
            Calendar.DATE,
            selectedMonthEndDay.getActualMaximum(Calendar.DATE)
        )
        // The window ends seven days after the month's last day, but is capped at now below. A
        // 30-day month therefore spans day 1 minus 6 through day 30 plus 7.
        selectedMonthEndDay.set(
            Calendar.DAY_OF_YEAR,
            selectedMonthEndDay.get(Calendar.DAY_OF_YEAR) + 7
        )

        val endDate = DateFormat.format(
            "dd-MMM-yy",
            if (selectedMonthEndDay.time.after(Calendar.getInstance().time)) {
                Calendar.getInstance()
            } else {
                selectedMonthEndDay
            }.time
        ).toString()

        viewModel.getDrugInfoMonth(startDate, endDate)
    }

    override fun observeViewModel() {
        viewModel.updateStatusLiveData?.observe(activity as MedicineChestActivity, Observer {
            it?.let { status ->
                if (status) {
                    startPostponeActivity()
                }
            }
        })

        viewModel.refreshLiveData?.observe(activity as MedicineChestActivity, Observer { updateDrugList ->
            if (updateDrugList != null) {
                val drugList = updateDrugList.data
                // One drug can appear in several time-slot rows. Every row with the same
                // userDrugId gets the new refill count, with null becoming 0.0, and the new
                // autoRefill value.
                drugList?.forEach { mcDrugInfoData ->
                    items.forEach { drugInfoAdapter ->
                        if (drugInfoAdapter.userDrugId == mcDrugInfoData.userDrugId) {
                            drugInfoAdapter.refillLeft =
                                mcDrugInfoData.refillLeft?.toDouble() ?: 0.0
                            drugInfoAdapter.autoRefill = mcDrugInfoData.autoRefill
                        }
                    }
                }
                // A full refresh is used because any number of rows may have changed.
                mMCAdapter.notifyDataSetChanged()
            }
        })

        // A dose's new status (updateDrugStatus) redraws its row.
        viewModel.drugStatusLiveData.observe(activity as MedicineChestActivity, Observer { MedicineChestCallback(this, 0).invoke(it) })

        MedicineChestViewModel.drugListLiveData?.observe(activity as MedicineChestActivity, Observer<MedicineChestListResponse?> { response ->
            showDrugList(response != null, response)
        })

        viewModel.loadingLiveData?.observe(activity as MedicineChestActivity, Observer {
            handleNetworkError()
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.eventFlow.collect {
                binding.recyclerView.smoothScrollToPosition(0)
            }
        }
    }

    /**
     * Opens MedicineChestActivity with value under the extra name key, plus any further extras.
     */
    private fun startMedicineChestActivity(value: String?, key: String, extras: Bundle?) {
        val intent = Intent(requireActivity(), MedicineChestActivity::class.java)
        intent.putExtra(key, value)
        if (extras != null) {
            intent.putExtras(extras)
        }
        startActivity(intent)
    }

    /**
     * Opens the taken-late screen for the row last acted on; its result comes back to
     * onActivityResult with request code 1009.
     */
    private fun startPostponeActivity() {
        val drugInfo = pendingDrugInfo ?: return
        val intent = Intent(requireActivity(), MCTakenLateActivity::class.java)
        intent.putExtra("from_screen", "medicine_chest")
        intent.putExtra("medicine_chest", drugInfo)
        startActivityForResult(intent, 1009)
    }

    /**
     * A failed request: the loader comes down and the default error is shown.
     */
    private fun handleNetworkErrors() {
        val dialogUtils = DialogUtils.instance ?: DialogUtils().also { DialogUtils.instance = it }
        dialogUtils.hideLoader()
        dialogUtils.showDefaultError()
    }

    /**
     * A load started or ended with no connection is handled as a failed request.
     */
    private fun handleNetworkError() {
        if (!CommonUtils.hasInternetConnected()) {
            handleNetworkErrors()
        }
    }

    fun loadData(shouldFetchMonthData: Boolean) {
        // Runs only while isFirstRefresh is set. onMonthChange sets it, and showDrugList clears it
        // when tour steps are off.
        if (isAdded && MedicineChestViewModel.isFirstRefresh) {
            binding.tvNoResult.visibility = View.GONE
            // While the screen has not been stopped, the date resets to today. After onStop, the
            // day picked in the calendar is used instead.
            MedicineChestViewModel.selectedDate = if (isScreenActive) {
                binding.calendar.reload()
                CommonUtils.formatDayMonthYear(Calendar.getInstance())
            } else {
                val calendarDay = binding.calendar.selectedDay!!
                val pillDate =
                    DateFormat.format(
                        "dd-MMM-yy",
                        Date(
                            calendarDay.year,
                            calendarDay.month, calendarDay.day
                        ).time
                    )
                pillDate.toString()
            }
            if (shouldFetchMonthData) {
                fetchMonthData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Set before super so the permission handler has the current activity during result
        // handling.
        IxriLix.getInstance().session = activity as AppActivity?
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1009 && resultCode == Activity.RESULT_OK) {
            var updatedDrug: MCDrugInfoData? = null
            // Missing extras leave updatedDrug null. The list is then left unchanged, but the
            // last-pill dialog may still show.
            if (data != null) {
                val isUpdate = data.getBooleanExtra("mc_update_available", false)
                if (isUpdate) {
                    updatedDrug =
                        data.getParcelableExtra<MCDrugInfoData>("mc_update_drug")
                }
            }
            updateDrugAfterEdit(updatedDrug)
        }
    }

    /*
        Update item in list when returned from on activity result.
    */
    fun updateDrugAfterEdit(updatedDrug: MCDrugInfoData?) {
        if (updatedDrug != null) {
            /*For list*/
            var index = items.indexOfFirst { mcDrugInfoData ->
                mcDrugInfoData.mcPillRemberDetailId == updatedDrug.mcPillRemberDetailId
            }
            items.removeAt(index)
            items.add(index, updatedDrug)
            mMCAdapter.notifyItemRangeChanged(index, 1, updatedDrug)
            /* Update All drug list in which different time slot */
            index = 0
            // Copies the refill count onto every other time-slot row of the same userDrugId.
            for (mcDrugInfoData in items) {
                if (mcDrugInfoData.userDrugId == updatedDrug.userDrugId) {
                    if (updatedDrug.refillLeft != null) {
                        items[index].refillLeft = updatedDrug.refillLeft!!.toDouble()
                        updatedDrug.refillLeft?.let { mcDrugInfoData.refillLeft = it.toDouble() }
                    }
                    mMCAdapter.notifyItemRangeChanged(index, 1, mcDrugInfoData)
                }
                index++
            }

            var drugInfoData: MCDrugInfoData? = null
            // Only rows with a non-empty userDrugId are checked. The day is marked red if any of
            // them has pillStatus 0 or 2, and green otherwise.
            for (mcDrugInfoData in items) {
                val userDrugId = mcDrugInfoData.userDrugId?.toString() ?: ""

                if (userDrugId.length > 0) {

                    if (mcDrugInfoData.pillStatus == 0 || mcDrugInfoData.pillStatus == 2) {
                        drugInfoData = mcDrugInfoData
                        break
                    }
                }
            }

            if (drugInfoData == null) {
                binding.calendar.setDayDrawable(
                    binding.calendar.selectedDay!!.year,
                    binding.calendar.selectedDay!!.month,
                    binding.calendar.selectedDay!!.day,
                    resources.getDrawable(R.drawable.circle_green_stroke_background)
                )
            } else {
                binding.calendar.setDayDrawable(
                    binding.calendar.selectedDay!!.year,
                    binding.calendar.selectedDay!!.month,
                    binding.calendar.selectedDay!!.day,
                    resources.getDrawable(R.drawable.circle_red_stroke_background)
                )
            }
        }

        // The flag is cleared after showing, so the dialog appears once per set. Its action
        // reloads the day without fetching the month again.
        // It first sends the count typed (MedicineChestCallback 2).
        if (showLastPillDialog) {
            val onLastPillDialogAction: (String) -> Unit = { MedicineChestCallback(this, 2).invoke(it); loadData(false) }
            // The shared DialogUtils is created lazily, and its theme is set before every use.
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            dialogUtils.showPillAmountDialog(
                requireActivity(),
                "Last Pill",
                "It looks like you have taken your last dose. If you still have left please update the count below",
                "Update",
                "Not Now",
                "",
                2,
                onLastPillDialogAction
            )
            showLastPillDialog = false
        }
    }

    fun showDrugList(
        isLoadMore: Boolean,
        response: MedicineChestListResponse?
    ) {
        // The caller passes response != null as isLoadMore. A null or empty response clears the
        // adapter and shows the no-result view.
        if (isLoadMore && !response?.data.isNullOrEmpty()) {
            response?.data?.sortBy { mcDrugInfoData ->
                mcDrugInfoData.timeSchdule
            }
            // The second sort is stable, so rows with equal localDateTime keep the timeSchdule
            // order set by the first sort.
            response?.data?.sortWith { mcDrugInfoDataOne, mcDrugInfoDataTwo ->
                mcDrugInfoDataOne.localDateTime.compareTo(
                    mcDrugInfoDataTwo.localDateTime
                )
            }

            /*
             * Grouped by:
             * Morning: 00:00 - 12:00
             * Afternoon: 12:00 - 18:00
             * Evening: 18:00 - 24:00
             * */
            val morningList = response?.data?.filter {
                val time = parseTimeToMinutes(it.timeSchdule)
                time != null && time in 0..719 // 00:00 - 11:59
            }

            val afternoonList = response?.data?.filter {
                val time = parseTimeToMinutes(it.timeSchdule)
                time != null && time in 720..1079 // 12:00 - 17:59
            }

            val eveningList = response?.data?.filter {
                val time = parseTimeToMinutes(it.timeSchdule)
                time != null && time in 1080..1439 // 18:00 - 23:59
            }

            DrawableUtils.update(eveningList)
            items.clear()

            addSection(items, "Morning", morningList)
            addSection(items, "Afternoon", afternoonList)
            addSection(items, "Evening", eveningList)

            mMCAdapter.setItems(items)
            mMCAdapter.notifyDataSetChanged()

            if (items.isNotEmpty()) {
                binding.tvNoResult.visibility = View.GONE
            } else {
                binding.tvNoResult.visibility = View.VISIBLE
            }
        } else {
            mMCAdapter.setItems(null)
            mMCAdapter.notifyDataSetChanged()
            binding.tvNoResult.visibility = View.VISIBLE
        }
        if (!FeatureFlagsProvider.getInstance().isMedicineChestEnabled) {
            MedicineChestViewModel.isFirstRefresh = false
        }
        tourShown = true

        if (FeatureFlagsProvider.getInstance().isMedicineChestEnabled) {
            // Tour steps are anchored only after the list has been laid out, so the anchors have
            // positions.
            binding.recyclerView.viewTreeObserver.addOnGlobalLayoutListener {

                val anchorMap = linkedMapOf<Int, View?>(
                    31 to fabAdd,
                    32 to anchorView,
                    33 to calendarView
                )

                WalkthroughManager.showWalkthrough(activity as AppActivity?, "MEDICINE_CHEST", anchorMap, listOf(this), null, null, 0x30)
            }
        }
    }
}
