/*
 * Shows a per-day medicine graph built from three lists: a vertical list of drug names, a
 * horizontal list of per-day drug rows and a horizontal date header. The rows and header are kept
 * in step by paired scroll and touch listeners. initViews registers the month view's listeners and
 * calls loadPreviousData; the load listener stores the requested range, shows the overlay and asks
 * the view model for that range. Results come back through the observer in initData, which merges
 * them into drugInfoList, recomputes each day's line shape and popup legend, then refreshes the
 * adapters. pagingEnabled stops a new range from being requested while one is pending, and the
 * filter screen's result updates each drug's showDrug flag.
 */
package com.ixrilix.modules.medicinechest.views.activities

import android.content.Intent
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.medicinechest.model.LegendData
import com.ixrilix.modules.medicinechest.model.MCGraphDateWiseInfo
import com.ixrilix.modules.medicinechest.model.MCGraphDrugInfo
import com.ixrilix.modules.medicinechest.views.adapter.WrapContentLinearLayoutManager
import com.ixrilix.modules.medicinechest.views.component.GraphMonthView
import com.ixrilix.modules.medicinechest.views.component.LegendView
import garteto.BaseActivity
import garteto.ClaimDrugAdapter
import garteto.CommonUtils
import garteto.GraphMonthAdapter
import garteto.getDefaultMessage
import garteto.gone
import garteto.visible
import garteto.GraphBinding
import garteto.MedicineChestViewModel
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MCGraphActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first access must happen on one thread. The
     * delegated local in initData and the direct .value reads share this one Lazy, so only one
     * view model is fetched.
     */
    private val lazyViewModel = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<MedicineChestViewModel>()
    }

    override fun initData() {
        val viewModel: MedicineChestViewModel by lazyViewModel
        // If graphDetailsResult is null, no observer is attached and no result is ever handled.
        viewModel.graphDetailsResult?.observe(this) {
            when (it) {
                is Success -> {
                    removeProgressOverlay()
                    // A null value skips the merge, but the adapters are still refreshed and the
                    // graph is still shown.
                    val mergedDrugList: MutableList<MCGraphDrugInfo>? = it.value

                    // Only the first drug's start date is used to shrink maxDays and possibly move
                    // the month view's start.
                    adjustStartCalendar(mergedDrugList?.firstOrNull()?.startDate)
                    // Adapters are built only while drugInfoList is still empty. Later pages reuse
                    // them, because both drug adapters hold this same list.
                    if (drugInfoList.isEmpty()) {
                        setupRecyclerViews()
                    }
                    mergedDrugList?.let { mergeDrugList(it) }
                    refreshAllAdapters()
                    (binding as GraphBinding).groupAllGraphView.visible()
                    (binding as GraphBinding).errorView.gone()

                }
                is Failure -> {
                    val throwable: Throwable? = it.extractError()
                    removeProgressOverlay()
                    (binding as GraphBinding).errorView.visible()
                    // Once earlier pages have loaded, the graph stays visible and the error view
                    // is shown alongside it.
                    if (drugInfoList.isEmpty()) {
                        (binding as GraphBinding).groupAllGraphView.gone()
                    }
                    throwable?.getDefaultMessage()
                        ?.takeIf { message -> message.isNotBlank() }
                        ?.let { msg -> showSnackbar(msg) }
                    // Setting the flag blocks onScrollPositionChanged from requesting more data
                    // until a later success runs refreshAllAdapters, which clears it.
                    pagingEnabled = true
                }
            }
        }
    }

    /**
     * Both ClaimDrugAdapters are given the drugInfoList reference, so in-place changes plus
     * notifyDataSetChanged update names and rows together.
     */
    private fun setupRecyclerViews() {
        with(binding as GraphBinding) {
            /*Setup adapter for veritical list for Drugs*/
            drugNamesView.layoutManager =
                WrapContentLinearLayoutManager(
                    LinearLayoutManager.VERTICAL,
                    false
                )
            drugNamesView.adapter = ClaimDrugAdapter(3, drugInfoList)

            /*Setup adapter for horizontal list for Date Calendar*/
            drugRowsView
                .apply {
                    // Position 0 is scrolled to below, and getVisibleStartCalendar reads position
                    // n as n days before today. This matches index 0 being the newest day in each
                    // row.
                    layoutManager = WrapContentLinearLayoutManager(
                        LinearLayoutManager.HORIZONTAL,
                        true
                    ).apply {
                        stackFromEnd = true
                    }
                    adapter = ClaimDrugAdapter(0, drugInfoList)
                }

            dateHeaderView
                .apply {
                    layoutManager = WrapContentLinearLayoutManager(
                        LinearLayoutManager.HORIZONTAL,
                        true
                    ).apply {
                        stackFromEnd = true
                    }
                    adapter = GraphMonthAdapter()
                }

            (binding as GraphBinding).drugRowsView.scrollToPosition(DEFAULT_INDEX)
            (binding as GraphBinding).dateHeaderView.scrollToPosition(DEFAULT_INDEX)
            // Each touch listener stops the other list's fling, and each scroll listener copies
            // its first visible position to the other list.
            drugRowsView.addOnItemTouchListener(drugTouchListener)
            dateHeaderView.addOnItemTouchListener(calendarTouchListener)
            drugRowsView.addOnScrollListener(drugListScrollListener)
            dateHeaderView.addOnScrollListener(calendarScrollListener)
            removeProgressOverlay()
        }
    }

    private var progressOverlay: RelativeLayout? = null
    var pagingEnabled = true
    /**
     * Builds a full-screen overlay on the content view with a centred ProgressBar tinted with the
     * settings' primary colour. With overlay false it appears only while dateHeaderView has no
     * adapter, so only the first load blocks the screen.
     */
    private fun showProgressOverlay(overlay: Boolean) {
        with(binding as GraphBinding) {
            if (dateHeaderView.adapter == null || overlay) {
                progressOverlay = RelativeLayout(this@MCGraphActivity)
                val parent =
                    window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                // A clickable view with no listener still takes every tap, so the graph beneath
                // cannot be touched while loading.
                progressOverlay?.isClickable = true
                progressOverlay?.setOnClickListener(null)
                val parms = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                progressOverlay?.id = R.id.progress_bar
                parent.addView(progressOverlay, parms)
                val pb = ProgressBar(this@MCGraphActivity)
                // BlendModeColorFilter needs API 29. Older versions use the PorterDuff form of
                // setColorFilter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    pb.indeterminateDrawable.colorFilter = BlendModeColorFilter(
                        lazyViewModel.value.settings.primaryColor,
                        BlendMode.SRC_ATOP
                    )
                } else {
                    pb.indeterminateDrawable.setColorFilter(
                        lazyViewModel.value.settings.primaryColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
                val layoutParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT)
                progressOverlay?.addView(pb, layoutParams)
            }
        }
    }

    /**
     * Clearing the field afterwards makes a second call a no-op.
     */
    private fun removeProgressOverlay() {
        progressOverlay?.let {
            val parent = window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            parent.removeView(it)
        }
        progressOverlay = null
    }

    /**
     * A null or unparsable start date leaves maxDays and the month view unchanged.
     */
    private fun adjustStartCalendar(startDate: String?) {
        startDate?.let { date ->
            val startCalendarFromDate = CommonUtils.parseDateWithPattern(date, "yyyy-MM-dd")
            startCalendarFromDate?.let { startDateAsDate ->
                val startCalendar = Calendar.getInstance().apply { time = startDateAsDate }
                // This is the whole days from the start date to now, truncated, plus one. For
                // example, a start 9.5 days ago gives toDays 9, so maxDays is 10.
                val maxDays = TimeUnit.MILLISECONDS.toDays(
                    Calendar.getInstance().timeInMillis - startCalendar.timeInMillis
                ).toInt() + 1
                GraphMonthView.maxDays = maxDays

                // move the month view start forward when the drug starts later
                val monthStartCalendar = (binding as GraphBinding).monthView.startCalendar
                // Compares year, then day of year, so time of day is ignored. The month view start
                // only ever moves later, never earlier.
                if (startCalendar[Calendar.YEAR] > monthStartCalendar[Calendar.YEAR] ||
                    (startCalendar[Calendar.YEAR] == monthStartCalendar[Calendar.YEAR] &&
                            startCalendar[Calendar.DAY_OF_YEAR] > monthStartCalendar[Calendar.DAY_OF_YEAR])
                ) {
                    (binding as GraphBinding).monthView.startCalendar.timeInMillis = startCalendar.timeInMillis
                }
            }
        }
    }

    /**
     * Pads rows so every drug covers the same days. scheduledList holds the days from now back to
     * lastEndCalendar, and removeList holds lastEndCalendar back to lastStartCalendar inclusive.
     * For example, with the end 30 days ago and the start 59 days ago, scheduledList holds 30 days
     * (today to 29 days ago). removeList holds 30 days (30 to 59 days ago).
     */
    private fun mergeDrugList(list: MutableList<MCGraphDrugInfo>) {
        val scheduledList: MutableList<MCGraphDateWiseInfo> =
            createDateRange(Calendar.getInstance(), lastEndCalendar, 0)
        val removeList: MutableList<MCGraphDateWiseInfo> =
            createDateRange(lastEndCalendar, lastStartCalendar, 1)
        drugInfoList.forEachIndexed { i, it ->
            if (it.mcGraphCalendar == null || it.mcGraphCalendar?.size != (binding as GraphBinding).monthView.getDayCount()) {
                val listExist = list.isNotEmpty() && list.any { dr ->
                    dr.drugId == it.drugId
                }
                // Drugs missing from this page get filler days for the page's range, so later
                // pages line up with other rows.
                if (listExist.not()) {
                    drugInfoList[i].mcGraphCalendar?.addAll(removeList)
                }
            }
        }
        list.forEachIndexed { _, mcGraphDrugInfo ->
            if (drugInfoList.isNotEmpty() && drugInfoList.any { dr -> dr.drugId == mcGraphDrugInfo.drugId }) {
                val index =
                    drugInfoList.indexOfFirst { dr -> dr.drugId == mcGraphDrugInfo.drugId }
                // An existing drug gets this page's days appended only while its row is shorter
                // than getDayCount.
                if ((drugInfoList[index].mcGraphCalendar?.size ?: 0) != (binding as GraphBinding).monthView.getDayCount()) {
                    mcGraphDrugInfo.mcGraphCalendar?.let {
                        drugInfoList[index].mcGraphCalendar?.addAll(
                            it
                        )
                    }
                }
            } else {
                // A drug seen for the first time gets filler days from today down to the page end
                // at index 0, ahead of its own page days.
                mcGraphDrugInfo.mcGraphCalendar?.addAll(0, scheduledList)
                drugInfoList.add(mcGraphDrugInfo)
            }
        }

        // Line shapes depend on neighbouring days, so they are recomputed after every merge.
        rebuildDrugCalendar()
    }

    /**
     * Builds a new copy of each drug with fresh day objects carrying the computed line shape and
     * legend data. It then replaces drugInfoList's contents in place, so the adapters still see
     * the same list. isDayInactive and buildLegendList read the old rows until the clear.
     */
    private fun rebuildDrugCalendar() {
        val tempList: MutableList<MCGraphDrugInfo> = mutableListOf()
        drugInfoList.forEachIndexed { i, drug ->
            val tempDrugList = MCGraphDrugInfo(
                drug.drugName,
                drug.drugId,
                drug.showDrug,
                drug.startDate,
                drug.endDate,
                mutableListOf<MCGraphDateWiseInfo>()
            )
            // Index 0 is the newest day, so index + 1 is the day before it. The row's ends are
            // index 0 and getDayCount - 1.
            drug.mcGraphCalendar?.forEachIndexed { index, day ->
                day.legendLineViewEnum = 4
                // 0: inactive day, 1: joined to the previous day, 2: joined to the next day,
                // 3: no active neighbour, 4: joined on both sides
                val lineView = if (isDayInactive(i, index, drugInfoList)) {
                    0
                } else if (
                    (index != (binding as GraphBinding).monthView.getDayCount() - 1)
                    && isDayInactive(i, index + 1, drugInfoList).not()
                ) {
                    // For example, with active days at 2, 3 and 4 and inactive days at 1 and 5,
                    // index 2 gives 2, index 3 gives 4 and index 4 gives 1.
                    if (index == 0 || isDayInactive(i, index - 1, drugInfoList)) {
                        if (
                            (index != (binding as GraphBinding).monthView.getDayCount() - 1)
                            && isDayInactive(i, index + 1, drugInfoList).not()
                        ) {
                            2
                        } else {
                            3
                        }
                    } else {
                        4
                    }
                } else {
                    // An active day whose next neighbour is inactive or missing is joined only if
                    // its previous neighbour is active. Otherwise it stands alone.
                    if (index != 0 && isDayInactive(i, index - 1, drugInfoList).not()) {
                        1
                    } else {
                        3
                    }
                }
                day.legendLineViewEnum = lineView
                // Reads the day from drugInfoList by the same i and index, before the list is
                // replaced.
                day.legendPopupListData = buildLegendList(i, index, R.drawable.ic_skip_active)
                tempDrugList.mcGraphCalendar?.add(
                    MCGraphDateWiseInfo(
                        day.date,
                        day.consumedStatus,
                        day.drugStatus,
                        day.mcGraphSchedule,
                        day.legendLineViewEnum,
                        day.legendPopupListData,
                    )
                )
            }
            tempList.add(tempDrugList)
        }
        drugInfoList.clear()
        drugInfoList.addAll(tempList)
    }

    /**
     * Maps each schedule entry of one day to a popup row. It returns null when the day has no
     * entries or when i or index is out of range, because IndexOutOfBoundsException is caught.
     */
    private fun buildLegendList(i: Int, index: Int, skippedDrawable: Int): ArrayList<LegendData>? {
        val graphScheduleList = ArrayList<LegendData>()
        return try {
            drugInfoList[i].mcGraphCalendar?.get(index)?.mcGraphSchedule?.forEach { drugIndex ->
                val graphData: LegendData = when (drugIndex.pillStatus) {
                    0 -> {
                        LegendData(
                            skippedDrawable,
                            getString(R.string.scheduled_for),
                            CommonUtils.toStandardTime(drugIndex.timeScheduled).uppercase(Locale.getDefault())
                        )
                    }
                    // A taken entry shows the units and the taken time. Without a time it falls
                    // back to dateTaken reformatted from yyyy-MM-dd to MM/dd/yyyy, or to empty if
                    // that fails. For example, 2 units gives "2 at " followed by that text.
                    1 -> {
                        val time: String = if (!drugIndex.timeTaken.isNullOrEmpty()) {
                            CommonUtils.toStandardTime(drugIndex.timeTaken).uppercase(Locale.getDefault())
                        } else {
                            CommonUtils.reformatDate(drugIndex.dateTaken, "yyyy-MM-dd", "MM/dd/yyyy") ?: ""
                        }
                        LegendData(
                            R.drawable.ic_taken_active,
                            null,
                            "${drugIndex.unitsScheduled} at ".plus(time)
                        )
                    }
                    else -> {
                        LegendData(
                            skippedDrawable,
                            getString(R.string.scheduled_for),
                            CommonUtils.toStandardTime(drugIndex.timeScheduled).uppercase(Locale.getDefault())
                        )
                    }
                }
                graphScheduleList.add(graphData)
            }
            // An empty list becomes null, so a day with no schedule yields null.
            graphScheduleList.takeIf { it.isNotEmpty() }
        } catch (e: IndexOutOfBoundsException) {
            null
        }
    }

    /**
     * Stores the requested range before the request goes out. mergeDrugList reads these lateinit
     * fields, so a result must follow at least one call here.
     */
    private val previousMonthLoadListener: (startCalendar: Calendar, endCalendar: Calendar) -> Unit =
        { startCalendar, endCalendar ->
            lastStartCalendar = startCalendar
            lastEndCalendar = endCalendar
            showProgressOverlay(false)
            lazyViewModel.value.getDrugSchedule(lastStartCalendar, lastEndCalendar)
        }

    // region load arrow & scroll listeners
    private val monthArrowClickListener: (position: Int?) -> Unit =
        { position -> onScrollPositionChanged(position) }

    /**
     * Maps the header's first visible position n to today minus n days. For example, position 12
     * gives 12 days ago. The result is null when the header has no layout manager.
     */
    fun getVisibleStartCalendar(): Calendar? {
        val manage: LinearLayoutManager? = (binding as GraphBinding).dateHeaderView.layoutManager as LinearLayoutManager?
        val firstVisiblePosition: Int? = manage?.findFirstVisibleItemPosition()
        var calendar: Calendar? = null
        firstVisiblePosition?.let {
            calendar = Calendar.getInstance().apply {
                add(Calendar.DATE, -it)
            }
        }
        return calendar
    }

    /**
     * Copies the header's first visible position to the rows, then updates labels and paging. A
     * null position falls back to 0.
     */
    private val calendarScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manage: LinearLayoutManager = (binding as GraphBinding).dateHeaderView.layoutManager as LinearLayoutManager
            val firstVisiblePosition: Int? = manage.findFirstVisibleItemPosition()
            (binding as GraphBinding).drugRowsView.layoutManager?.scrollToPosition(firstVisiblePosition ?: 0)
            onScrollPositionChanged(firstVisiblePosition)
        }
    }

    /**
     * Mirror of the header listener, with rows driving the header.
     */
    private val drugListScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manage: LinearLayoutManager = (binding as GraphBinding).drugRowsView.layoutManager as LinearLayoutManager
            val firstVisiblePosition: Int? = manage.findFirstVisibleItemPosition()
            (binding as GraphBinding).dateHeaderView.layoutManager?.scrollToPosition(firstVisiblePosition ?: 0)
            onScrollPositionChanged(firstVisiblePosition)
        }
    }

    /**
     * A touch on the header stops any fling still running in the rows, so the two lists do not
     * fight. Returning false leaves the gesture to the header.
     */
    private val calendarTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            (binding as GraphBinding).drugRowsView.stopScroll()
            return false
        }
    }

    private val drugTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            (binding as GraphBinding).dateHeaderView.stopScroll()
            return false
        }
    }

    /**
     * Realigns both lists, updates the month labels, and may request more days. A load starts only
     * when the adapter exists and the loaded count differs from maxDays. No load may be pending,
     * and the last fully visible position must reach 70% of the count minus one. For example, 60
     * loaded days gives a threshold of 41.
     */
    fun onScrollPositionChanged(firstVisiblePosition: Int?) {
        firstVisiblePosition?.let {
            (binding as GraphBinding).drugRowsView.scrollToPosition(it)
            (binding as GraphBinding).dateHeaderView.scrollToPosition(it)
        }

        getVisibleStartCalendar()?.let { (binding as GraphBinding).monthView.updateMonthLabels(it) }
        if ((binding as GraphBinding).dateHeaderView.adapter != null) {
            val lastlayoutmanager =
                (binding as GraphBinding).dateHeaderView.layoutManager as LinearLayoutManager
            val lastPosition: Int = lastlayoutmanager.findLastCompletelyVisibleItemPosition()
            val numLoadedDays: Int? = (binding as GraphBinding).dateHeaderView.adapter?.itemCount
            // load the previous month once 70% of the loaded days have been scrolled
            if (numLoadedDays != GraphMonthView.maxDays && !pagingEnabled && numLoadedDays != null) {
                if (lastPosition >= (numLoadedDays.toDouble() * 0.7).toInt() - 1) {
                    if (!pagingEnabled) {
                        // Setting the flag before loadPreviousData stops later scroll events from
                        // starting a second load.
                        pagingEnabled = true
                        (binding as GraphBinding).monthView.loadPreviousData()
                    }
                }
            }
        }
    }

    /**
     * Records the loaded day count, re-allows paging, updates the arrows from the first visible
     * day, and redraws all three lists.
     */
    private fun refreshAllAdapters() {
        GraphMonthView.loadedDays = (binding as GraphBinding).monthView.getDayCount()
        pagingEnabled = false
        getVisibleStartCalendar()?.let { (binding as GraphBinding).monthView.updateArrowStates(it) }
        (binding as GraphBinding).drugRowsView.adapter?.notifyDataSetChanged()
        (binding as GraphBinding).drugNamesView.adapter?.notifyDataSetChanged()
        (binding as GraphBinding).dateHeaderView.adapter?.notifyDataSetChanged()
    }
    // endregion


    //region onActivityResult & show popup interactions

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        IxriLix.instance.currentActivity = this
        super.onActivityResult(requestCode, resultCode, data)
        // 1012 matches the request code used to start the filter screen. Only showDrug is copied,
        // and returned drugs with no match are ignored.
        if (requestCode == 1012 && data != null) {
            val latestList =
                data.getParcelableArrayListExtra<MCGraphDrugInfo>("mc_graph_drug_list")
            // Passing true forces the overlay even though the adapters already exist.
            showProgressOverlay(true)
            latestList?.forEach { newInfo ->
                val existingIndex =
                    drugInfoList.indexOfFirst { oldInfo -> oldInfo.drugId == newInfo.drugId }
                if (existingIndex != -1) {
                    if (drugInfoList[existingIndex].showDrug != newInfo.showDrug) {
                        drugInfoList[existingIndex].showDrug = newInfo.showDrug
                    }
                }
            }
            (binding as GraphBinding).drugNamesView.adapter?.notifyDataSetChanged()
            (binding as GraphBinding).drugRowsView.adapter?.notifyDataSetChanged()
            removeProgressOverlay()
        }
    }

    //endregion


    //region Menu handling

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.mc_drug_graph, menu)
        menu?.let {
            val size = it.size()
            for (i in 0 until size) {
                val item = it.getItem(i)
                // While the graph is hidden, icons are tinted white at alpha 99 of 255 so they
                // look faded. The handlers below also check this visibility.
                if ((binding as GraphBinding).groupAllGraphView.visibility == View.GONE) {
                    item.icon?.setTint(getColor(R.color.white).let { color ->
                        Color.argb(99, Color.red(color), Color.green(color), Color.blue(color))
                    })
                } else {
                    item.icon?.setTint(getColor(R.color.white))
                }
            }
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_filter -> {
                // Filtering needs a visible graph and at least one drug.
                if ((binding as GraphBinding).groupAllGraphView.visibility != View.GONE && drugInfoList.isNotEmpty()) {
                    trackEvent(
                        "filter",
                        null,
                        this,
                    )
                    val filterIntent = Intent(this, MCDrugFilterActivity::class.java)
                    val tempList = ArrayList<MCGraphDrugInfo>()
                    drugInfoList.forEach {
                        // The copies carry name, id and showDrug with a null start date and an
                        // empty calendar, so day data is not put into the Intent.
                        val tempDrugList = MCGraphDrugInfo(
                            it.drugName,
                            it.drugId,
                            it.showDrug,
                            null,
                            mcGraphCalendar = mutableListOf<MCGraphDateWiseInfo>()
                        )
                        tempList.add(tempDrugList)
                    }
                    filterIntent.putParcelableArrayListExtra("mc_graph_drug_list", tempList)
                    // The result comes back in onActivityResult under the same request code.
                    startActivityForResult(filterIntent, 1012)
                }
                return true
            }

            R.id.action_legends -> {
                // The legend items and visibility are set on LegendView's class-level fields
                // before showBottomTooltip inflates the tooltip layout.
                if (((binding as GraphBinding).groupAllGraphView.visibility != View.GONE)) {
                    val legendItems: MutableList<LegendData> = mutableListOf()
                    legendItems.add(
                        LegendData(
                            R.drawable.ic_taken,
                            null,
                            getString(R.string.taken_label)
                        )
                    )
                    legendItems.add(
                        LegendData(
                            R.drawable.ic_skipped,
                            null,
                            getString(R.string.skipped_label)
                        )
                    )
                    legendItems.add(
                        LegendData(
                            R.drawable.ic_missed,
                            null,
                            getString(R.string.missed_label)
                        )
                    )
                    legendItems.add(
                        LegendData(
                            R.drawable.ic_all_scheme,
                            null,
                            getString(R.string.mixed)
                        )
                    )
                    legendItems.add(
                        LegendData(
                            R.drawable.ic_no_drug_scheduled,
                            null,
                            getString(R.string.no_drug_scheduled)
                        )
                    )
                    val legendVisibility = 80
                    LegendView.legendItems = legendItems
                    LegendView.legendVisibility = legendVisibility
                    CommonUtils.showBottomTooltip(
                        this,
                        (binding as GraphBinding).legendAnchorView,
                        R.layout.tool_tip_mc_graph_legend
                    )
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    //endregion

    override fun getToolbarTitle(): String {
        return getString(R.string.overall_graph)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_mc_graph
    }

    private lateinit var lastStartCalendar: Calendar
    private lateinit var lastEndCalendar: Calendar
    /**
     * The same list is held by both drug adapters, so it must be changed in place and never
     * reassigned. In each row, index 0 is the newest day.
     */
    private var drugInfoList: MutableList<MCGraphDrugInfo> = mutableListOf()

    /**
     * loadedDays and maxDays live on GraphMonthView's class level, so they are reset here for this
     * screen. Both listeners are registered before loadPreviousData is called.
     */
    override fun initViews() {
        with(binding as GraphBinding) {
            GraphMonthView.loadedDays = 0
            GraphMonthView.maxDays = 366
            monthView.setMonthArrowClickListener(monthArrowClickListener)
            monthView.setOnLoadPreviousMonthListener(previousMonthLoadListener)
            monthView.loadPreviousData()
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
        /**
         * A day counts as inactive when its drugStatus is 0, or when its date falls before the
         * drug's start date or after its end date. Dates are compared by year and day of year. A
         * missing or unparsable date does not make a day inactive. An index past the row's end
         * makes get throw.
         */
        private fun isDayInactive(
            i: Int,
            index: Int,
            drugInfoList: MutableList<MCGraphDrugInfo>
        ): Boolean {
            //check the drug status of the day
            if (drugInfoList[i].mcGraphCalendar?.get(index)?.drugStatus == 0) {
                return true
            }

            //check start date of drugs
            if (drugInfoList[i].startDate != null) {
                val startDate =
                    CommonUtils.parseDateWithPattern(drugInfoList[i].startDate, "yyyy-MM-dd")
                startDate?.let { date ->
                    val startCalendar =
                        CommonUtils.parseDateWithPattern(
                            drugInfoList[i].mcGraphCalendar?.get(index)?.date,
                            "yyyy-MM-dd"
                        )

                    startCalendar?.let { calendar ->
                        val calendar1 = Calendar.getInstance().apply { time = calendar }
                        val calendar2 = Calendar.getInstance().apply { time = date }

                        if (calendar1.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR) ||
                            (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                                    calendar1.get(Calendar.DAY_OF_YEAR) < calendar2.get(Calendar.DAY_OF_YEAR))
                        ) {
                            return true
                        }
                    }
                }
            }

            //check end date of drugs
            if (drugInfoList[i].endDate != null) {
                val endDate = CommonUtils.parseDateWithPattern(drugInfoList[i].endDate, "yyyy-MM-dd")
                endDate?.let { date ->
                    val endCalendar =
                        CommonUtils.parseDateWithPattern(
                            drugInfoList[i].mcGraphCalendar?.get(index)?.date,
                            "yyyy-MM-dd"
                        )

                    endCalendar?.let { calendar ->
                        val calendar1 = Calendar.getInstance().apply { time = calendar }
                        val calendar2 = Calendar.getInstance().apply { time = date }

                        if (calendar1.get(Calendar.YEAR) > calendar2.get(Calendar.YEAR) ||
                            (calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                                    calendar1.get(Calendar.DAY_OF_YEAR) > calendar2.get(Calendar.DAY_OF_YEAR))
                        ) {
                            return true
                        }
                    }
                }
            }
            return false
        }

        /**
         * Builds filler days, starting at date1 and going back one day per entry. The count is the
         * whole days from date2 to date1, truncated, plus additionalDays. For example, date1 10.5
         * days after date2 with additionalDays 1 gives 11 entries, from date1 back to 10 days
         * before it. A count of zero or less gives an empty list.
         */
        private fun createDateRange(date1: Calendar, date2: Calendar, additionalDays: Int): MutableList<MCGraphDateWiseInfo> {
            val scheduledList = mutableListOf<MCGraphDateWiseInfo>()
            val diff = date1.timeInMillis - date2.timeInMillis
            val diffDays = TimeUnit.MILLISECONDS.toDays(diff).toInt() + additionalDays
            for (i in 0 until diffDays) {
                val toCalendar = Calendar.getInstance().apply { time = date1.time }
                toCalendar.add(Calendar.DATE, -i)
                val date = DateFormat.format("yyyy-MM-dd", toCalendar).toString()
                scheduledList.add(
                    MCGraphDateWiseInfo(
                        date,
                        4,
                        1
                    )
                )
            }
            return scheduledList
        }
    }
}
