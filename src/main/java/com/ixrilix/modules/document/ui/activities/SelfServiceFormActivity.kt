/*
 * Runs a three-step reimbursement form. A pager holds member, prescription and pharmacy fragments,
 * while the activity keeps the entered data in memberInfo, prescriptions and pharmacyInfo and
 * tells those fragments to save, repopulate or reset it. Step indicators above the pager are
 * coloured from their status, and pageChangeListener keeps currentPage in step with the pager. The
 * collect methods turn the stored data into label/value pairs for display and into the submit
 * input. submitForm uploads each pharmacy attachment and returns the resulting claim documents.
 * Back and up both go through handleBackNavigation, which asks before discarding entered data.
 */
package com.ixrilix.modules.document.ui.activities

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.ixrilix.cpp.R
import com.ixrilix.modules.document.models.MemberInfoData
import com.ixrilix.modules.document.models.PharmacyInfoData
import com.ixrilix.modules.document.models.PrescriptionInfoData
import com.ixrilix.modules.document.models.SelfServiceFormSubmitInputData
import com.ixrilix.modules.document.models.StepIndicatorStatus
import com.ixrilix.modules.document.api.DMRClaimDocument
import com.ixrilix.modules.document.api.DMRUploadResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import garteto.StateHolder2 as AppSettings
import garteto.ApiResult
import garteto.BaseActivity
import garteto.CommonUtils
import garteto.DialogManager
import garteto.DocumentRepositoryImpl
import garteto.DocumentHost
import garteto.DrawableUtils
import garteto.MemberInfoFragment
import garteto.PharmacyViewModel
import garteto.PrescriptionInfoFragment
import garteto.SelfServiceFormsBindingBase as SelfServiceFormBinding
import garteto.SelfServiceFormPager
import garteto.SettingsRepository
import garteto.SuspendTaskLambda
import garteto.SelfServiceFormClickListener as StepIndicatorClickListener
import garteto.StepIndicatorViewHolder
import org.koin.android.ext.android.get

class SelfServiceFormActivity : BaseActivity() {
    /**
     * Assigned in initViews. Calling setCurrentPage before that throws, because the property is
     * lateinit.
     */
    lateinit var viewPager: SelfServiceFormPager
    private val formColor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        (get<AppSettings>() as SettingsRepository).getPrimaryColor()
    }
    /**
     * Pager position 0 to 2, matching the order fragments are added in initViews.
     * handleBackNavigation treats 0 differently from the rest.
     */
    @JvmField var currentPage = 0
    /**
     * The three fragments are created in initViews and are null before it runs, so every use goes
     * through a safe call.
     */
    private var memberInfoFragment: MemberInfoFragment? = null
    private var prescriptionInfoFragment: PrescriptionInfoFragment? = null
    private var pharmacyInfoFragment: DocumentHost? = null
    /**
     * The form's working data lives on the activity, not in the fragments. The reset paths replace
     * these objects rather than clearing them, so a holder of the old reference keeps the old
     * values.
     */
    var pharmacyInfo = PharmacyInfoData()
    var memberInfo = MemberInfoData()
    /**
     * Starts empty here. Both reset paths set it to one blank PrescriptionInfoData, so after a
     * reset it is never empty.
     */
    var prescriptions = ArrayList<PrescriptionInfoData>()
    /**
     * Fetched from Koin once, then cast to SettingsRepository at every use for the primary colour.
     */
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<AppSettings>()
    }

    /**
     * Scoped to this activity through ViewModelProvider, so it survives configuration changes.
     */
    val pharmacyViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ViewModelProvider(this)[PharmacyViewModel::class.java]
    }

    /** The claim's requests: the submit's steps (SuspendTaskLambda 16, 18) call its api. */
    val documentRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<DocumentRepositoryImpl>()
    }

    companion object {
        const val DEFAULT_STATE = 0

        /** The upload step in the form its caller (CoroutineLambda 21) calls: started with that caller as its continuation. */
        @JvmStatic
        fun submitForm(activity: SelfServiceFormActivity, continuation: Continuation<Any?>): Any? =
            (suspend { activity.submitForm() }).startCoroutineUninterceptedOrReturn(continuation)

        /**
         * Joins the trimmed, non-blank values with a space.
         */
        fun joinNonBlank(first: String?, second: String?): String? {
            // The first value counts only if it is non-blank after trimming. For example, (" 1
            // Main ", "Town") gives "1 Main Town", (null, " CA ") gives "CA", and ("", "  ") gives
            // null.
            var joined = if (first != null && first.trim().isNotBlank()) first.trim() else null
            if (second != null) {
                val trimmedSecond = second.trim()
                if (trimmedSecond.isNotBlank()) {
                    if (joined != null && joined.isNotBlank()) {
                        return "$joined ${second.trim()}"
                    }
                    joined = second.trim()
                }
            }
            return joined
        }
    }

    /**
     * Sets layout for current activity
     *
     * @return layout Id
     */
    override fun getLayoutResId() = R.layout.activity_self_service_form

    /**
     * @return Toolbar title
     */
    override fun getToolbarTitle() = getString(R.string.reimbursement_form)

    override fun initViews() {
        val stepColor = (settings as SettingsRepository).getPrimaryColor()
        val activatedImg = DrawableUtils.getDrawable(this, R.drawable.ic_step_in_progress)
        activatedImg?.setTint(stepColor)

        // Reset on each initViews so the page index matches the pager, which starts on the first
        // fragment.
        currentPage = 0

        viewPager = SelfServiceFormPager(this, supportFragmentManager)

        memberInfoFragment = MemberInfoFragment()
        prescriptionInfoFragment = PrescriptionInfoFragment()
        pharmacyInfoFragment = DocumentHost()

        // The order of these calls fixes pager positions 0, 1 and 2. The reset menu and
        // handleBackNavigation rely on those positions.
        viewPager.addFragment(memberInfoFragment!!, "Member Info")
        viewPager.addFragment(prescriptionInfoFragment!!, "Prescription Info")
        viewPager.addFragment(pharmacyInfoFragment!!, "Pharmacy Info")

        (rootBinding as SelfServiceFormBinding).selfServiceFormsViewpager.adapter = viewPager
        (rootBinding as SelfServiceFormBinding).selfServiceFormsViewpager.addOnPageChangeListener(pageChangeListener)

        (rootBinding as SelfServiceFormBinding).includeStep1.setIndicatorName(1)
        (rootBinding as SelfServiceFormBinding).includeStep1.setStatus(StepIndicatorStatus.InProgress)
        (rootBinding as SelfServiceFormBinding).includeStep1.layoutStep.setOnClickListener(StepIndicatorClickListener(this, 0))

        (rootBinding as SelfServiceFormBinding).includeStep2.setIndicatorName(2)
        (rootBinding as SelfServiceFormBinding).includeStep2.setStatus(StepIndicatorStatus.InCompleted)
        (rootBinding as SelfServiceFormBinding).includeStep2.layoutStep.setOnClickListener(StepIndicatorClickListener(this, 1))

        (rootBinding as SelfServiceFormBinding).includeStep3.setIndicatorName(3)
        (rootBinding as SelfServiceFormBinding).includeStep3.setStatus(StepIndicatorStatus.InCompleted)
        (rootBinding as SelfServiceFormBinding).includeStep3.layoutStep.setOnClickListener(StepIndicatorClickListener(this, 2))

        // Runs after the statuses are set: step 1 (InProgress) takes the primary colour, and steps
        // 2 and 3 (InCompleted) are grey.
        applyStepColors((rootBinding as SelfServiceFormBinding).includeStep1)
        applyStepColors((rootBinding as SelfServiceFormBinding).includeStep2)
        applyStepColors((rootBinding as SelfServiceFormBinding).includeStep3)

    }

    /**
     * Nothing is loaded at start. The form begins from the empty data objects the fields are
     * initialised with.
     */
    override fun initData() {
    }

    fun handleBackNavigation() {
        // On the first page, the fragment saves its fields first so memberInfo reflects what was
        // typed. Empty data then leaves without asking. Any other page always asks.
        if (currentPage == 0) {
            memberInfoFragment?.saveFormData()
            if (memberInfo.isNotEmpty()) {
                showDiscardDialog()
            } else {
                resetForms()
                finish()
            }
        } else {
            showDiscardDialog()
        }
    }

    fun applyStepColors(indicator: StepIndicatorViewHolder) {
        val status = indicator.status
        val lblTitle = indicator.partTitle
        val circleTitle = indicator.title
        // A null status changes nothing, leaving the colours the layout set.
        when (status) {
            StepIndicatorStatus.InProgress -> {
                lblTitle.setTextColor((settings as SettingsRepository).getPrimaryColor())
                circleTitle.setTextColor((settings as SettingsRepository).getPrimaryColor())
            }
            StepIndicatorStatus.Completed -> {
                circleTitle.setTextColor(getColor(R.color.purpley_grey))
                lblTitle.setTextColor(getColor(R.color.green))
            }
            StepIndicatorStatus.InCompleted -> {
                circleTitle.setTextColor(getColor(R.color.purpley_grey))
                lblTitle.setTextColor(getColor(R.color.purpley_grey))
            }
            null -> {
            }
        }
    }

    override fun onBackPressed() {
        // super is not called here. The screen is left only by finish in handleBackNavigation or
        // by confirming the discard dialog.
        handleBackNavigation()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.filter_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            R.id.action_reset_all -> {
                // Resets only the page on screen, by replacing its data object and having that
                // fragment redraw and scroll to the top. Prescriptions get one blank entry, not an
                // empty list.
                when ((rootBinding as SelfServiceFormBinding).selfServiceFormsViewpager.currentItem) {
                    0 -> {
                        memberInfo = MemberInfoData()
                        memberInfoFragment?.populateFields()
                        memberInfoFragment?.binding?.scrollView?.smoothScrollTo(0, 0)
                    }
                    1 -> {
                        prescriptions = arrayListOf(PrescriptionInfoData())
                        prescriptionInfoFragment?.restorePrescriptions()
                        prescriptionInfoFragment?.binding?.scrollView?.smoothScrollTo(
                            0,
                            0
                        )
                    }
                    2 -> {
                        pharmacyInfo = PharmacyInfoData()
                        pharmacyInfoFragment?.resetViews()
                        pharmacyInfoFragment?.binding?.scrollView?.smoothScrollTo(
                            0,
                            0
                        )
                    }
                }
                // The toast and event fire for any current item, including one outside 0 to 2
                // where nothing was reset.
                CommonUtils.showToast(0, getString(R.string.all_reset_done))
                trackEvent(
                    "self_service_forms_reset",
                    screenName = "SELF SERVICE FORMS SCREEN"
                )
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 102 is handled by forwarding to the pharmacy fragment. An empty result
        // array, as when the request is interrupted, is ignored, and only the first result is
        // checked.
        if (requestCode == 102) {
            if (grantResults.isEmpty()) {
                return
            }
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pharmacyInfoFragment?.onWriteExternalPermissionGranted()
            }
        }
    }

    /**
     * Built during construction, so it already exists when initViews registers it with the pager.
     */
    val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            setCurrentPage(position)
        }
    }

    /**
     * The field is stored before the adapter refresh and page move. When called from
     * onPageSelected, the pager is already on that page.
     */
    fun setCurrentPage(currentPage: Int) {
        this.currentPage = currentPage
        viewPager.notifyDataSetChanged()
        (rootBinding as SelfServiceFormBinding).selfServiceFormsViewpager.setCurrentItem(currentPage)
    }

    /**
     * Drops all three steps' data, leaving prescriptions with one blank entry.
     */
    private fun resetForms() {
        memberInfo = MemberInfoData()
        prescriptions = arrayListOf(PrescriptionInfoData())
        pharmacyInfo = PharmacyInfoData()
    }

    fun showDiscardDialog() {
        if (DialogManager.instance == null) {
            DialogManager.instance = DialogManager()
        }
        DialogManager.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogManager = DialogManager.instance as DialogManager
        // Only the confirm button gets a listener. Cancel just closes the dialog and keeps the
        // data.
        dialogManager.showAlertDialog(
            getString(R.string.discard_changes),
            getString(R.string.leaving_this_screen_discard_unsaved_changes_are_you_sure),
            getString(R.string.confirm),
            { dialog: DialogInterface, _: Int ->
                trackEvent(
                    "self_service_forms_cancel",
                    screenName = "SELF SERVICE FORMS SCREEN"
                )
                dialog.dismiss()
                resetForms()
                // super.onBackPressed is used because this class's override would only open this
                // dialog again.
                super.onBackPressed()
            },
            getString(R.string.cancel)
        )
    }

    /**
     * Builds label/value pairs keyed by string resource id, skipping blank values. For example,
     * address "1 Main", city "Town", state "CA" and a null zip give "1 Main Town" and "CA", joined
     * as "1 Main Town CA". The object read is the one pharmacyInfo holds at call time.
     */
    suspend fun collectPharmacyEntries(): ArrayList<Any> {
        val entries = ArrayList<Any>()
        val info = pharmacyInfo
        withContext(Dispatchers.IO) {
            with(info) {
                if (!pharmacyName.isNullOrBlank())
                    entries.add(R.string.lbl_pharmacy_name to pharmacyName)
                if (!pharmacyTelephoneNumber.isNullOrBlank())
                    entries.add(R.string.lbl_telephone to pharmacyTelephoneNumber)
                if (!faxNumber.isNullOrBlank())
                    entries.add(R.string.lbl_fax_number to faxNumber)
                if (!addressLine1.isNullOrBlank() || !city.isNullOrBlank() || !state.isNullOrBlank() || !zip.isNullOrBlank()) {
                    entries.add(
                        R.string.lbl_address to joinNonBlank(
                            joinNonBlank(addressLine1, city), joinNonBlank(state, zip)
                        )
                    )
                }
                // The whole attachment map is stored as one value rather than one entry per file.
                if (!attachmentPathList.isNullOrEmpty())
                    entries.add(R.string.lbl_attachment to attachmentPathList)
            }
        }
        return entries
    }

    /**
     * Lists each prescription's non-blank fields in a fixed order, adding a ("", "") pair between
     * prescriptions but not after the last. Two prescriptions give fields, separator, fields. A
     * prescription with every field blank adds only its separator.
     */
    suspend fun collectPrescriptionList(): ArrayList<Pair<*, *>> {
        val drugList = this.prescriptions
        val entries = ArrayList<Pair<*, *>>()
        withContext(Dispatchers.IO) {
            drugList.forEachIndexed { index, prescription ->

                with(prescription) {
                    if (!rxNumber.isNullOrBlank())
                        entries.add(R.string.rx_number to rxNumber)
                    if (!coPay.isNullOrBlank())
                        entries.add(Pair(R.string.amount_paid, coPay))
                    if (!medicationName.isNullOrBlank())
                        entries.add(Pair(R.string.name_of_the_drug, medicationName))
                    if (!quantity.isNullOrBlank())
                        entries.add(Pair(R.string.quantity, quantity))
                    if (!dateFilled.isNullOrBlank())
                        entries.add(Pair(R.string.date_of_fill, dateFilled))
                    if (!attachment.isNullOrEmpty())
                        entries.add(Pair(R.string.lbl_attachment, attachment))

                    if (index < drugList.count() - 1)
                        entries.add(Pair("", ""))
                }
            }
        }
        return entries
    }

    /**
     * Builds the data that is sent when the Self Service Form is submitted
     *
     * @return SelfServiceFormSubmitInputData
     */
    suspend fun collectSubmitFormData(savedForms: List<*>): SelfServiceFormSubmitInputData? {
        // Assigned inside the block, so the result is non-null whenever the block completes
        // without throwing.
        var submitData: SelfServiceFormSubmitInputData? = null
        withContext(Dispatchers.IO) {
            submitData = SelfServiceFormSubmitInputData(memberInfo, pharmacyInfo, prescriptions, savedForms)
        }
        return submitData
    }

    /**
     * The submit's upload step (CoroutineLambda 21, started by DeclineAccessJob 10): each attached document is
     * uploaded (SuspendTaskLambda 16) and named for the claim, which the submit builds with these documents. A failed
     * upload hides the loader and shows the refusal (kind 17) and ends the submit there.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun submitForm(): List<DMRClaimDocument> = coroutineScope {
        // Each upload is awaited before the next starts, so uploads run one at a time and
        // documents follow the map's iteration order. A failure calls the kind-17 handler, then
        // throws CancellationException. That ends the coroutineScope, drops the documents gathered
        // so far, and surfaces to the caller as cancellation.
        val documents = ArrayList<DMRClaimDocument>()
        for (entry in pharmacyInfo.attachmentPathList.orEmpty().entries) {
            // The whole map entry, key and value, is handed to the kind-16 task.
            val upload = async(block = SuspendTaskLambda(entry, this@SelfServiceFormActivity, null, 16) as suspend CoroutineScope.() -> Any?)
            val uploaded = upload.await() as ApiResult
            if (!uploaded.isSuccess) {
                SuspendTaskLambda(upload, this@SelfServiceFormActivity, null, 17).invoke(this)
                throw CancellationException("upload failed")
            }
            // A null data or metaData becomes null fields in the claim document rather than an
            // error.
            val response = uploaded.response as DMRUploadResponse
            documents.add(DMRClaimDocument(response.data?.documentId, response.metaData?.documentName, response.metaData?.documentType))
        }
        documents
    }

    override fun onSupportNavigateUp(): Boolean {
        // Returning false reports that no up navigation was done here. Leaving is left to
        // handleBackNavigation.
        handleBackNavigation()
        return false
    }
}
