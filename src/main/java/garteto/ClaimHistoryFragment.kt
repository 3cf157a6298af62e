/*
 * Shows a member's claim history for a date window, loading it page by page through the view model
 * and filtering it locally once a filter screen returns. setupViews sets the default window (now
 * back to 180 days earlier), wires the listeners and calls loadClaims(false), which builds a
 * request from the member form state and asks the view model for claims. The observer in
 * observeViewModel reacts to each request status, and a success flows into appendFilteredClaims,
 * which replaces or extends claimList and the adapter. claimList is shared state: a trailing null
 * entry stands for the loading row, and isLoadingMore, pageCount and isLastPage track paging
 * around it. onActivityResult reads the chosen filter labels and builds a separate list from
 * claimList, without a new request.
 */
package garteto

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.isGone
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.claimhistory.models.ClaimFilterData
import com.ixrilix.modules.claimhistory.models.ClaimHistoryRequestData
import com.ixrilix.modules.claimhistory.models.ClaimInformation
import com.ixrilix.modules.claimhistory.models.ClaimMemberDetails
import com.ixrilix.modules.claimhistory.models.ClaimProductInfo
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClaimHistoryFragment : BaseFragment<ClaimHistoryBinding>() {

    /**
     * Resolved through Koin as a view model bound to this fragment, while the member info owner
     * below is injected as a plain dependency.
     */
    val viewModel: ClaimHistoryOwner by viewModel()
    val memberInfoViewModel: MemberInfoOwner by inject()
    /**
     * Null until the first successful response with claims; a fresh load replaces it, and a next
     * page keeps it.
     */
    var claimAdapter: MultiLayoutAdapter? = null
    /**
     * Start of the query window, set to 180 days before now in setupViews and formatted as the
     * request's fromDate.
     */
    var fromCalendar: Calendar? = null
    var toCalendar: Calendar? = null
    var fromDate: String? = null
    var requestData: ClaimHistoryRequestData? = null
    /**
     * Besides claims, this list may end with one null entry that the adapter shows as the loading
     * row.
     */
    var claimList: MutableList<ClaimInformation?> = mutableListOf()
    /**
     * Reset to 0 by a fresh load and raised by one on each call to removeLoadingItem.
     */
    var pageCount = 0
    /**
     * Counts only the claims, because it is taken before the loading row is appended.
     */
    var totalClaimCount = 0
    /**
     * When true, responses are appended to the shown claims, and failures or missing member data
     * only drop the loading row.
     */
    var isLoadingMore = false
    var filterData: ClaimFilterData? = null
    var hasActiveFilter = false
    var isSearchActive = false
    /**
     * Becomes true when an appended page comes back empty.
     */
    var isLastPage = false

    override fun getLayoutId() = R.layout.claim_history_fragment

    override fun setupViews() {
        binding.dropDown.visibility = View.GONE
        // Both the list and the no-record text are visible in the layout here, so the empty-state
        // view is hidden until a load hides them.
        updateEmptyState()
        ViewCompat.setNestedScrollingEnabled(binding.timeFrameTxt, false)
        val divider = DividerDecoration(requireContext())
        // If the drawable is missing, the divider keeps its own default look.
        val dividerDrawable: Drawable? = requireContext().getDrawable(R.drawable.divider)
        dividerDrawable?.let { divider.setDrawable(it) }
        toCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DATE, -180)
        fromCalendar = calendar
        binding.claimList.addItemDecoration(divider)
        binding.claimList.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.claimList.isNestedScrollingEnabled = true
        // The non-null assertion holds because fromCalendar was set just above.
        CommonUtils.setDateText(context, binding.fromDateTxt, fromCalendar!!)
        CommonUtils.setDateText(context, binding.toDateTxt, toCalendar)
        // One listener class serves all three views and tells them apart by the integer passed in.
        binding.clearFilter.setOnClickListener(ClaimFilterClickListener2(0, this))
        binding.filterIcon.setOnClickListener(ClaimFilterClickListener2(1, this))
        binding.dropDown.setOnClickListener(ClaimFilterClickListener2(2, this))
        val myApp = IxriLix.getInstance()
        // The job is kept on the application singleton, so a job still running from an earlier
        // visit is reused and a second one is not started.
        if (myApp.claimHistoryBroadcastManager != null &&
            myApp.claimHistoryBroadcastManager!!.isActive) {
            // Broadcast job already running
        } else {
            myApp.claimHistoryBroadcastManager =
                CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, _ -> }) {
                    BroadCastMessageUtils.getInstance()
                        .showBroadCastMessage(ScreenName.CLAIMHISTORYLIST, viewLifecycleOwner)
                }
        }
        // The page opens on the claims of the default window.
        loadClaims(false)
    }

    override fun observeViewModel() {
        viewModel.observeCommonLiveData().let {
            // Bound to the view lifecycle, so updates stop when the view is destroyed.
            it.observe(viewLifecycleOwner, Observer { status ->
                when (status) {
                    is Submitted -> {
                        disableView()
                        (activity as? BaseActivity)?.showGlobalProgressBar()
                    }
                    is SubmitFailed -> {
                        (activity as? BaseActivity)?.hideGlobalProgressBar()
                        // On a failed next page, only the loading row goes away and the claims
                        // already shown stay.
                        if (isLoadingMore) removeLoadingItem()
                        enableView()
                        CommonUtils.showToast(0, getString(status.getError()))
                    }
                    is SubmitSuccess -> {
                        // Results are used only after loadClaims has built a request.
                        requestData?.let { appendFilteredClaims(status.data) }
                        (activity as? BaseActivity)?.hideGlobalProgressBar()
                        // Runs after the append because appendFilteredClaims may have changed
                        // which views are visible.
                        updateEmptyState()
                        enableView()
                    }
                }
            })
        }
    }

    /**
     * Requires a non-empty list whose last entry is the loading row; on an empty list removeAt
     * throws.
     */
    fun removeLoadingItem() {
        claimList.removeAt(claimList.size - 1)
        // After removal the size equals the removed index, e.g. 11 entries lose index 10 and the
        // adapter is told about position 10.
        val position = claimList.size
        claimAdapter!!.notifyItemRemoved(position)
        pageCount++
        isLoadingMore = false
    }

    /**
     * With isPagination false, it starts over from the current window; with true, it asks for the
     * page of claims older than the last one shown.
     */
    fun loadClaims(isPagination: Boolean) {
        if (!isPagination) {
            claimList.clear()
        }
        val groupNumber = memberInfoViewModel.getFormState().groupNumber
        if (!TextUtils.isEmpty(groupNumber)) {
            val subscriberNumber = memberInfoViewModel.getFormState().subscriberNumber
            // While paging, missing member data only drops the loading row; otherwise a generic
            // error toast is shown.
            if (TextUtils.isEmpty(subscriberNumber)) {
                if (isLoadingMore) { removeLoadingItem(); return }
                CommonUtils.showToast(0, getString(R.string.default_error_message))
                return
            }
            val memberId = memberInfoViewModel.getFormState().memberId
            if (TextUtils.isEmpty(memberId)) {
                if (isLoadingMore) { removeLoadingItem(); return }
                CommonUtils.showToast(0, getString(R.string.default_error_message))
                return
            }
            // The request is rebuilt from defaults on every call, and the member details take
            // memberId, groupNumber and subscriberNumber by position.
            requestData = ClaimHistoryRequestData().copy(
                memberDetails = ClaimMemberDetails().copy(memberId, groupNumber, subscriberNumber)
            )
            // Request dates use the yyyyMMdd pattern with a fixed US locale, so the device locale
            // cannot change them.
            val sdf: DateFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
            if (isPagination) {
                try {
                    // The last entry is the null loading row, so the claim before it is the oldest
                    // one shown; this needs at least two entries, and a missing transaction
                    // throws.
                    val lastItem = claimList[claimList.size - 2]
                    val date1: Date = sdf.parse(lastItem!!.transaction!!.dateOfService)
                    val calendar = Calendar.getInstance()
                    calendar.time = date1
                    // Stepping back one day keeps the next page from repeating the last shown day,
                    // e.g. a last service date of day D gives toDate D minus one.
                    calendar.add(Calendar.DATE, -1)
                    fromDate = sdf.format(fromCalendar!!.time)
                    val toDate = sdf.format(calendar.time)
                    // fromDate stays at the window start, so each page covers the window start up
                    // to the day before the oldest shown claim.
                    requestData = requestData?.copy(fromDate = fromDate, toDate = toDate, startRowNumber = 1)
                    viewModel.getFilteredClaims(requestData)
                } catch (e: ParseException) {
                    e.toString()
                    // A date that cannot be parsed stops paging and drops the loading row.
                    if (isLoadingMore) removeLoadingItem()
                }
            } else {
                // A fresh load drops any filter selection, so later results show unfiltered.
                if (filterData != null) filterData = null
                claimList.clear()
                claimAdapter?.notifyDataSetChanged()
                binding.filterInfoMessage.visibility = View.GONE
                pageCount = 0
                totalClaimCount = 0
                binding.dropDown.visibility = View.GONE
                binding.noRecordFound.visibility = View.GONE
                // With both the list and the no-record text gone, updateEmptyState below shows the
                // empty-state view until the response arrives.
                binding.claimList.visibility = View.GONE
                fromDate = sdf.format(fromCalendar!!.time)
                val toDate = sdf.format(toCalendar!!.time)
                requestData = requestData?.copy(fromDate = fromDate, toDate = toDate, startRowNumber = 1)
                updateEmptyState()
                viewModel.getFilteredClaims(requestData)
            }
        } else {
            if (isLoadingMore) { removeLoadingItem(); return }
            CommonUtils.showToast(0, getString(R.string.default_error_message))
        }
    }

    fun appendFilteredClaims(claims: MutableList<ClaimInformation?>) {
        if (isLoadingMore) {
            // A next page follows the shown claims, in place of the loading row.
            claimList.remove(null)
            isLastPage = claims.isEmpty()
            claimList.addAll(claims)
        } else {
            // A fresh result replaces the list object itself, so a pending delayed removal that
            // captured the old list will skip.
            this.claimList = claims
        }
        totalClaimCount = claimList.size
        // An empty result shows the no-record text and adds no loading row.
        if (claimList.isEmpty()) {
            binding.claimList.visibility = View.GONE
            showNoRecordsMessage()
            return
        }
        binding.claimList.visibility = View.VISIBLE
        // A fresh load or a first result gets a new adapter, while a next page keeps the existing
        // one, which already holds this list object.
        if (claimAdapter == null || !isLoadingMore) {
            claimAdapter = MultiLayoutAdapter(this, claimList)
            binding.claimList.adapter = claimAdapter
            binding.scrollView.setOnScrollChangeListener(ClaimScrollChangeListener(this, 0))
        }
        // A trailing null item is shown as the loading row
        claimList.add(null)
        claimAdapter!!.notifyItemInserted(claimList.size - 1)
        val shownList = claimList
        // After two seconds the loading row is removed, but only if claimList is still the same
        // list object and not empty; removing it also raises pageCount and clears isLoadingMore.
        Handler(Looper.getMainLooper()).postDelayed({
            if (shownList === claimList && claimList.isNotEmpty()) removeLoadingItem()
        }, 2000L)
    }

    // Whether every entry of a filter list (its "all" row included) is selected.
    fun isAllDrugSelected(): Boolean = filterData?.drugDataList?.all { it.isSelected == true } ?: false

    /**
     * all() is true on an empty list, so an empty pharmacy list counts as fully selected, while
     * missing filterData or a null list gives false.
     */
    fun isAllPharmacySelected(): Boolean = filterData?.pharmacyDataList?.all { it.isSelected == true } ?: false

    fun isAllPhysicianSelected(): Boolean = filterData?.physicianDataList?.all { it.isSelected == true } ?: false

    fun updateEmptyState() {
        // The empty-state view appears only while both the list and the no-record text are gone,
        // as during a fresh load.
        if (binding.noRecordFound.isGone && binding.claimList.isGone) {
            binding.emptyStateView.visibility = View.VISIBLE
        } else {
            binding.emptyStateView.visibility = View.GONE
        }
    }

    fun showNoRecordsMessage() {
        binding.noRecordFound.visibility = View.VISIBLE
        // The text depends on the filter banner, so the banner's visibility must be set before
        // this is called.
        if (binding.filterInfoMessage.visibility == View.VISIBLE) {
            binding.noRecordFound.text = getString(R.string.on_screen_error_filter_applied)
        } else {
            binding.noRecordFound.text = getString(R.string.on_screen_error_no_filter_applied)
        }
    }

    companion object {
        /**
         * Builds a title from the brand words in title case, the strength in lower case and the
         * dosage form words in title case; e.g. brand "BRAND X", strength "10MG", form "ORAL
         * TABLET" gives "Brand X 10mg Oral Tablet". A null info throws, and a blank brand gives
         * the N/A text whatever the other fields hold.
         */
        fun formatDrugName(fragment: ClaimHistoryFragment, info: ClaimProductInfo?): String {
            if (!CommonUtils.isBlankOrNull(info!!.brandName)) {
                val statusBuilder = StringBuilder()
                var i = 0
                // Splitting on single spaces turns doubled spaces into empty words, and each empty
                // word still adds a separating space.
                val strings = info.brandName!!.split(" ").toTypedArray()
                val variable = strings.size
                while (i < variable) {
                    if (i > 0) statusBuilder.append(" ")
                    statusBuilder.append(strings[i].lowercase(Locale.getDefault()).trim { it <= ' ' }.capitalize())
                    i++
                }
                if (!CommonUtils.isBlankOrNull(info.strength)) {
                    statusBuilder
                        .append(" ")
                        .append(info.strength!!.lowercase(Locale.getDefault()))
                }
                var dosageForm = info.longDosageForm
                // The long form is used unless it is null, so a blank long form gives no dosage
                // text even when the short form is set.
                if (dosageForm == null) dosageForm = info.dosageForm
                if (!CommonUtils.isBlankOrNull(dosageForm)) {
                    val strArray = dosageForm!!.split(" ").toTypedArray()
                    for (str in strArray) {
                        statusBuilder
                            .append(" ")
                            .append(str.lowercase(Locale.getDefault()).trim { it <= ' ' }.capitalize())
                    }
                }
                return statusBuilder.toString()
            }
            return fragment.getString(R.string.na_only)
        }
    }

    /**
     * Adds each claim whose brand (type 1), pharmacy name (type 2) or prescriber name (type 3)
     * equals filterTerm exactly, with case counted. Keys join position and authorization number,
     * e.g. 1 and "A7" give "1A7", so a claim matched by two terms is stored twice.
     */
    fun collectMatchingClaims(position: Int, filteredMap: HashMap<String, ClaimInformation>, filterTerm: String, type: Int) {
        for (claim in claimList) {
            when (type) {
                1 -> {
                    if (claim?.productInfo != null) {
                        val productInfo = claim.productInfo!!
                        if (productInfo.brandName == filterTerm) {
                            if (claim.transaction != null) {
                                filteredMap[position.toString() + claim.transaction!!.authorizationNumber] = claim
                            }
                        }
                    }
                }
                2 -> {
                    if (claim?.pharmacyInfo != null) {
                        val pharmacyInfo = claim.pharmacyInfo!!
                        if (pharmacyInfo.pharmacyName == filterTerm) {
                            if (claim.transaction != null) {
                                filteredMap[position.toString() + claim.transaction!!.authorizationNumber] = claim
                            }
                        }
                    }
                }
                3 -> {
                    if (claim?.physicianDetails != null) {
                        // A blank first name leaves a leading space before the last name, and that
                        // name then only matches a term with the same leading space.
                        var physicianName = ""
                        physicianName = if (!CommonUtils.isBlankOrNull(claim.physicianDetails!!.firstName)) {
                            claim.physicianDetails!!.firstName!!
                        } else {
                            ""
                        }
                        if (!CommonUtils.isBlankOrNull(claim.physicianDetails!!.lastName)) {
                            physicianName = physicianName + " " + claim.physicianDetails!!.lastName
                        }
                        if (physicianName == filterTerm) {
                            if (claim.transaction != null) {
                                filteredMap[position.toString() + claim.transaction!!.authorizationNumber] = claim
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on request code 1000 with result code 2000 and a non-null intent.
        if (1000 == requestCode && 2000 == resultCode && data != null) {
            // The returned selection replaces filterData, even when it comes back null.
            filterData = data.extras?.getParcelable("Filtered")
            if (filterData != null) {
                val filteredMap = HashMap<String, ClaimInformation>()
                val pharmacyFilterList = arrayListOf<String>()
                val prescriberFilterList = arrayListOf<String>()
                val drugFilterList = arrayListOf<String>()
                if (filterData?.drugDataList != null) {
                    for (item in filterData?.drugDataList!!) {
                        if (item.isSelected == true && item.data != null) drugFilterList.add(item.data!!)
                    }
                }
                if (filterData?.pharmacyDataList != null) {
                    for (item in filterData?.pharmacyDataList!!) {
                        if (item.isSelected == true && item.data != null) pharmacyFilterList.add(item.data!!)
                    }
                }
                if (filterData?.physicianDataList != null) {
                    for (item in filterData?.physicianDataList!!) {
                        if (item.isSelected == true && item.data != null) prescriberFilterList.add(item.data!!)
                    }
                }
                var claimSelection = 0
                var allSelected = false
                // All three lists have selections, so each claim must pass a pharmacy, a drug and
                // a prescriber check.
                if (pharmacyFilterList.size > 0 && drugFilterList.size > 0 && prescriberFilterList.size > 0) {
                    for (pharmacy in pharmacyFilterList) {
                        for (drug in drugFilterList) {
                            for (prescriber in prescriberFilterList) {
                                // allSelected becomes true only when each list holds its own "all"
                                // label; the breaks then leave all three loops.
                                if (prescriber == getString(R.string.all_prescribers) &&
                                    pharmacy == getString(R.string.all_pharmacies) &&
                                    drug == getString(R.string.all_drugs)) {
                                    allSelected = true
                                }
                                if (allSelected) break
                            }
                            if (allSelected) break
                        }
                        if (allSelected) break
                    }
                    if (allSelected) {
                        binding.filterInfoMessage.visibility = View.GONE
                    } else {
                        binding.filterInfoMessage.visibility = View.VISIBLE
                    }
                    // claimSelection numbers the claims from 1, so every kept claim gets a
                    // distinct key and appears once.
                    for (claim in claimList) {
                        if (allSelected) {
                            claimSelection++
                            if (claim?.transaction != null) {
                                filteredMap[claimSelection.toString() + claim.transaction!!.authorizationNumber] = claim
                            }
                        } else {
                            claimSelection++
                            val brandName = claim?.productInfo?.brandName ?: ""
                            val pharmacy = claim?.pharmacyInfo?.pharmacyName ?: ""
                            var physician = ""
                            if (claim?.physicianDetails?.firstName != null) physician = claim.physicianDetails!!.firstName!!
                            // A missing first name gives a leading space before the last name.
                            if (claim?.physicianDetails?.lastName != null) physician = physician + " " + claim.physicianDetails!!.lastName
                            // Matching here ignores case, and a list holding its "all" label lets
                            // every claim pass that check.
                            val pharmacyFiltered = pharmacyFilterList.any { f ->
                                f.equals(getString(R.string.all_pharmacies), ignoreCase = true) || pharmacy.equals(f, ignoreCase = true)
                            }
                            if (pharmacyFiltered) {
                                val drugFiltered = drugFilterList.any { f ->
                                    f.equals(getString(R.string.all_drugs), ignoreCase = true) || brandName.equals(f, ignoreCase = true)
                                }
                                if (drugFiltered) {
                                    val prescriberFiltered = prescriberFilterList.any { f ->
                                        f.equals(getString(R.string.all_prescribers), ignoreCase = true) || physician.equals(f, ignoreCase = true)
                                    }
                                    if (prescriberFiltered) {
                                        // A claim that passes all three checks keeps the filter
                                        // banner on, even if it was hidden just before.
                                        binding.filterInfoMessage.visibility = View.VISIBLE
                                        if (claim?.transaction != null) {
                                            filteredMap[claimSelection.toString() + claim.transaction!!.authorizationNumber] = claim
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (pharmacyFilterList.size > 0) {
                    var newList = 1
                    if (pharmacyFilterList.contains(getString(R.string.all_pharmacies))) {
                        for (claim in claimList) {
                            claimSelection++
                            if (claim?.transaction != null) {
                                // The null loading row has no transaction, so it is never copied
                                // into the filtered result.
                                filteredMap[claimSelection.toString() + claim.transaction!!.authorizationNumber] = claim
                            }
                        }
                    } else {
                        for (pharmacy in pharmacyFilterList) {
                            collectMatchingClaims(newList, filteredMap, pharmacy, 2)
                            newList++
                        }
                    }
                } else if (drugFilterList.size > 0) {
                    var newList = 1
                    for (drug in drugFilterList) {
                        collectMatchingClaims(newList, filteredMap, drug, 1)
                        newList++
                    }
                } else if (prescriberFilterList.size > 0) {
                    var newList = 1
                    for (prescriber in prescriberFilterList) {
                        collectMatchingClaims(newList, filteredMap, prescriber, 3)
                        newList++
                    }
                }
                // HashMap values have no defined order, so ListSorter sets the order shown.
                val filteredList: MutableList<ClaimInformation?> = ArrayList(filteredMap.values)
                if (!filteredList.isEmpty()) {
                    binding.claimList.visibility = View.VISIBLE
                    binding.noRecordFound.visibility = View.GONE
                    ListSorter.sort(filteredList)
                    // The filtered list gets its own adapter, while claimList and claimAdapter
                    // keep the full results for later filters.
                    binding.claimList.adapter = MultiLayoutAdapter(this, filteredList)
                    binding.scrollView.setOnScrollChangeListener(ClaimScrollChangeListener(this, 0))
                } else {
                    binding.claimList.visibility = View.GONE
                    // Runs after the banner is set, so the message matches the filter state; empty
                    // selections in all three lists also end up here.
                    showNoRecordsMessage()
                }
                updateEmptyState()
            }
        }
    }
}
