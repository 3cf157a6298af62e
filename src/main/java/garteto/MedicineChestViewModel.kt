package garteto

import androidx.lifecycle.AndroidViewModel
import android.app.Application
import android.text.format.DateFormat

import androidx.lifecycle.viewModelScope

import com.ixrilix.common.component.IxriLixTextView
import com.ixrilix.common.network.models.Status
import com.ixrilix.common.network.response.customserializer.StatusOrInt
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData
import com.ixrilix.modules.medicinechest.model.request.MCUpdateStatusRequest
import com.ixrilix.modules.medicinechest.model.response.CalendarSummaryResponse
import com.ixrilix.modules.medicinechest.model.response.GraphDetailResponse
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.medicinechest.model.response.MedicineChestResponse
import com.ixrilix.modules.medicinechest.model.response.MonthSummaryData
import com.ixrilix.modules.medicinechest.views.activities.Failure
import com.ixrilix.modules.medicinechest.views.activities.GraphResult
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import com.ixrilix.modules.medicinechest.views.activities.Success
import com.ixrilix.modules.useraccount.models.response.DependentResponseModel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext

import java.util.ArrayList
import java.util.Calendar

class MedicineChestViewModel(
    application: Application,
    val repository: MedicineRepository,
    val settings: StateHolder2,
    val dateFormatter: PreferenceStore,
) : AndroidViewModel(application) {

    val selectedDateFlow: MutableStateFlow<String?> = MutableStateFlow(null)
    val selectedDateState: StateFlow<String?> = selectedDateFlow.asStateFlow()

    // Started before the remaining holders below are created.
    init {
        // Initializers run in declaration order, so the fields declared below are not yet assigned
        // when this launch call is made.
        viewModelScope.launch(block = MedicineChestTask(this, null, null, 8))
    }

    @JvmField val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()
    @JvmField val updateStatusLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val detailLiveData: MutableLiveData<Boolean> = MutableLiveData()
    // The refreshed chest rows whose refill counts and auto refill the calendar page copies.
    val refreshLiveData: MutableLiveData<MedicineChestListResponse?> = MutableLiveData()

    /**
     * No replay, so collectors miss earlier events; one extra buffer slot lets an emit proceed
     * without suspending while a collector is busy.
     */
    val eventChannel: MutableSharedFlow<Any?> = MutableSharedFlow(0, 1)
    val eventFlow: SharedFlow<Any?> = eventChannel.asSharedFlow()

    @JvmField val medicineListLiveData: MutableLiveData<MutableList<MCDrugInfoData>?> = MutableLiveData()
    @JvmField val pillStatusLiveData: MutableLiveData<MutableList<MCDrugInfoData>?> = MutableLiveData()
    val errorLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val graphDetailsResult: MutableLiveData<GraphResult> = MutableLiveData()
    // The calendar row's new dose status, which the page's own view model posts and its page observes.
    val drugStatusLiveData: MutableLiveData<MedicineChestResponse?> = MutableLiveData()

    fun observeAdapter(
        activity: MedicineChestActivity,
        adapter: MedicineChestAdapter,
        noRecordTextView: IxriLixTextView,
        liveData: MutableLiveData<MutableList<MCDrugInfoData>?>?,
        callback: Function2<Any?, Any?, Any?>,
    ) {
        liveData?.observe(
            activity,
            LiveDataObserver(
                DispatchLambda(14, noRecordTextView, callback, adapter),
                15,
            ),
        )
    }

    fun removeDrugFromList(
        drugId: String,
        liveData: MutableLiveData<MutableList<MCDrugInfoData>?>?,
        selectedTab: Int,
        activity: MedicineChestActivity,
    ) {
        if (liveData != null) {
            val list = liveData.value
            // removeAll edits the list in place and returns true only if something matched, so an
            // empty, null or unchanged list triggers no republish or refresh.
            if (list != null && list.isNotEmpty() && list.removeAll(TextFilter(drugId, 14))) {
                liveData.value = list
                MedicineChestActivity.notifyAdapterChanged(activity.pagerAdapter?.getFragmentAt(selectedTab))
            }
        }
    }

    fun updateDrugStatus(
        mFlagToShowNotTakenOption: Boolean,
        data: MCDrugInfoData,
        timeTaken: String?,
        dateTaken: String?,
        mPastTaken: Boolean,
    ) {
        val request = MCUpdateStatusRequest(
            data.mcPillConsumedId ?: 0,
            if (mFlagToShowNotTakenOption) { if (mPastTaken) 4 else 0 } else if (mPastTaken) 3 else 1,
            timeTaken ?: "",
            dateTaken ?: "0",
        )
        if (!mFlagToShowNotTakenOption) {
            isFirstLoad = true
        }
        // Without a consumed-record id, the request is keyed by mcPillRemberDetailId instead and
        // flagged with futureDate = 1.
        if (data.mcPillConsumedId == null || data.mcPillConsumedId == 0) {
            request.mcPillId = data.mcPillRemberDetailId ?: 0
            request.isFutureDate = 1
        }
        request.dateTaken =
            if (selectedDate != "") {
                selectedDate
            } else {
                CommonUtils.formatDayMonthYear(Calendar.getInstance())
            }
        // Launched without waiting, so the item below is updated and published immediately, before
        // this task finishes.
        viewModelScope.launch(block = MedicineChestTask(this, request, null, 29))
        if (request.timeTaken.length == 0) {
            data.dateTaken = CommonUtils.formatDate("yyyy-MM-dd HH:mm:ss:SSS", java.util.Date())
        }
        data.timeTaken = request.timeTaken
        // Past-taken statuses 3 and 4 are shown as status 2.
        data.pillStatus =
            if (request.mcStatus == 3 || request.mcStatus == 4) {
                2
            } else {
                request.mcStatus
            }
        val items = ArrayList<MCDrugInfoData>().apply { add(data) }
        val response = MedicineChestResponse(items).apply {
            // status2 is read from status (ResponseStatusKtor), so the success code goes there.
            status = StatusOrInt.StatusObject(Status(null, 200, null, null))
        }
        drugStatusLiveData.value = response
    }

    /** The calendar row's Take and Skip (ActionFunction 1, the adapter's onToggle) name updateDrugStatus so. */
    fun updateDoseStatus(notTaken: Boolean, data: MCDrugInfoData, timeTaken: String?, unitsTaken: String?, pastTaken: Boolean) =
        updateDrugStatus(notTaken, data, timeTaken, unitsTaken, pastTaken)

    /**
     * The drug the calendar's add button hands the drug list; empty opens the plain list.
     */
    var drugId: String? = null

    /**
     * The calendar summary of the month on screen; a new month clears it before its own arrives.
     */
    val currentMonthData: MutableList<MonthSummaryData> = ArrayList()

    /**
     * Loads the calendar summary from startDate to endDate ("dd-MMM-yy") into currentMonthData;
     * a failed request is reported through errorLiveData.
     */
    fun getDrugInfoMonth(startDate: String, endDate: String) {
        viewModelScope.launch {
            val result = (repository as MedicineChestRepositoryImpl).service.getCalendarSummary(startDate, endDate)
            if (result.isSuccess) {
                currentMonthData.clear()
                (result.response as? CalendarSummaryResponse)?.data?.let { currentMonthData.addAll(it) }
            } else {
                errorLiveData.value = true
            }
        }
    }

    /**
     * Loads the drugs' dose history from startCalendar to endCalendar for the graph screen and
     * posts it, or the request's error, to graphDetailsResult.
     */
    fun getDrugSchedule(startCalendar: Calendar, endCalendar: Calendar) {
        val startDate = DateFormat.format("dd-MMM-yy", startCalendar).toString()
        val endDate = DateFormat.format("dd-MMM-yy", endCalendar).toString()
        viewModelScope.launch {
            val result = (repository as MedicineChestRepositoryImpl).service.getGraphDetails(startDate, endDate)
            if (result.isSuccess) {
                graphDetailsResult.value = Success((result.response as? GraphDetailResponse)?.data?.drugInfoList)
            } else {
                graphDetailsResult.value = Failure(Exception(result.response.status2?.message))
            }
        }
    }

    /**
     * Loads the chest list of the selected day (today when none is selected) into
     * drugListLiveData; a failed request is reported through errorLiveData.
     */
    suspend fun fetchMedicineChestList() {
        val day = if (selectedDate != "") selectedDate else CommonUtils.formatDayMonthYear(Calendar.getInstance())
        val result = (repository as MedicineChestRepositoryImpl).service.fetchMedicineChestList(day)
        if (result.isSuccess) {
            drugListLiveData.value = result.response as? MedicineChestListResponse
        } else {
            errorLiveData.value = true
        }
    }

    /**
     * Loads the member's profiles (the signed-in member and the dependents) and stores them, for a
     * chest opened before they were kept; a failed request stores nothing.
     */
    suspend fun loadUserProfile() {
        val result = GlobalContext.get().get<AccountApiClient>().getDependents()
        if (result.isSuccess) {
            (result.response as DependentResponseModel).data?.let {
                (GlobalContext.get().get<Sentinel>() as UserAccountStore).saveProfiles(it)
            }
        }
    }

    fun setSelectedDate(date: String) {
        selectedDate = date
        val dialog = DialogUtils.instance ?: DialogUtils().also { DialogUtils.instance = it }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        DialogUtils.showProgress(dialog, "mc_cal_details", null, null, false, 1015)
        viewModelScope.launch(block = MedicineChestTask(this, date, null, 28))
    }

    fun observeDialog(
        activity: MedicineChestActivity,
        callback: Function2<Any?, Any?, Any?>,
    ) {
        drugListLiveData.observe(
            activity,
            LiveDataObserver(
                SwitchLambda(21, this, callback),
                15,
            ),
        )
    }

    companion object {
        /**
         * Companion state is shared by every instance and outlives any single view model.
         */
        var selectedDate: String = ""

        @JvmField
        var drugListLiveData: MutableLiveData<MedicineChestListResponse?> = MutableLiveData()
        @JvmField
        val dialogLiveData: MutableLiveData<Boolean> = MutableLiveData()

        @JvmField
        var isFirstLoad: Boolean = true
        @JvmField
        var isFirstRefresh: Boolean = true

        /**
         * Set when a drug was changed elsewhere; the archived page fetches the chest list again
         * while it is set.
         */
        var needsRefresh: Boolean = false

        /**
         * Whether the chest already holds the drug being added: an entry of the shared chest list
         * with the same GCN and the same shown name (case ignored). The flag the callers pass
         * (the prescription's med type, false from the search) does not change the check.
         */
        @JvmStatic
        fun existsInMedicineChest(request: DrugRequestModel?, drugName: String?, @Suppress("UNUSED_PARAMETER") medType: Boolean): Boolean {
            val drugs = drugListLiveData.value?.data ?: return false
            return drugs.any { drug ->
                drug.gcn == request?.gcn && drug.drugName.equals(drugName?.trim(), ignoreCase = true)
            }
        }

        @JvmStatic
        fun setRefreshRequired(required: Boolean) {
            needsRefresh = required
        }

        /**
         * Starts the chest over as on a first open: the next page shown loads again and the
         * calendar refreshes its month.
         */
        @JvmStatic
        fun resetState() {
            isFirstLoad = true
            isFirstRefresh = true
        }
    }
}
