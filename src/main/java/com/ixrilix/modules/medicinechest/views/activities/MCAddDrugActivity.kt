/*
 * Lets the user pick one drug, either from a prescription passed in the launching Intent or from
 * the drug-search screen, writes its fields into the request held by AddDrugRequestBuilder, and
 * hands off to MCEditFieldActivity for reminders. initViews wires the builder to the layout and
 * then branches on the search_option extra. A search pick comes back through onActivityResult
 * (request 1005), is matched against DrugListViewModel's current items, checked for duplicates and
 * then written in by fillDrugFields. isNewDrug, true until fillDrugFields first runs, decides
 * whether a duplicate or a completed add closes the screen with a result or keeps it open. Results
 * from the editor (1006, 1011) are passed on to this screen's caller, and back presses with
 * unsaved changes go through a discard dialog.
 */
package com.ixrilix.modules.medicinechest.views.activities

import android.content.DialogInterface
import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.ui.suggestion.DrugSuggestionActivity
import com.ixrilix.modules.medicinechest.model.request.MCAddDrugRequest
import garteto.ActivityMcAddDrugBinding
import garteto.AddDrugRequestBuilder
import garteto.AsyncState
import garteto.BaseActivity
import garteto.ClickHandler2
import garteto.DialogUtils
import garteto.DpcHelperDialog
import garteto.DrugInfoDialog
import garteto.DrugListViewModel
import garteto.DrugRequestMapper
import garteto.PrescriptionViewModel
import garteto.MedicineChestViewModel
import garteto.UserSession
import garteto.UserDrug
import garteto.CommonUtils.showToast
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MCAddDrugActivity : BaseActivity() {

    /** The layout's binding, typed. */
    override val rootBinding: ActivityMcAddDrugBinding
        get() = super.rootBinding as ActivityMcAddDrugBinding

    /**
     * Koin supplies this view model on first use; LazyThreadSafetyMode.NONE skips locking, so
     * first access must stay on one thread, here the main thread.
     */
    private val prescriptionViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<PrescriptionViewModel>()
    }

    /**
     * Scoped to this activity through ViewModelProvider(this); onActivityResult reads its current
     * items to match a search result.
     */
    private val drugListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this)[DrugListViewModel::class.java]
    }
    /**
     * True until fillDrugFields runs. While true, a duplicate pick or a completed add finishes
     * this screen with a result; once false, a duplicate shows an alert and a completed add opens
     * the reminder editor.
     */
    private var isNewDrug = true

    /**
     * Reads fieldItem.drugItem when clicked, not when this listener is built, so the dialog shows
     * whatever item is bound at that moment.
     */
    private val onItemIconClickListener: View.OnClickListener = View.OnClickListener {
        DrugInfoDialog(drugItem = rootBinding.fieldItem.drugItem).show(supportFragmentManager)
    }

    /**
     * Set in initViews; onBackPressed, handleBackPress and fillDrugFields all read it, so calling
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mcFieldManager: AddDrugRequestBuilder

    override fun getLayoutResId(): Int {
        return R.layout.activity_mc_add_drug
    }

    override fun getToolbarTitle(): String? {
        return "Set and Edit Drug"
    }

    override fun initViews() {
        setAppLabel("MEDICINE CHEST SCREEN")
        // mFrequency and mButton must be assigned before the lines below read them through
        // manager.
        mcFieldManager = AddDrugRequestBuilder(this, rootBinding.nsvScrollView)
        mcFieldManager.mFrequency = rootBinding.mcffFrequency
        mcFieldManager.mButton = rootBinding.bnContinue

        val manager = mcFieldManager
        manager.mButton.setOnClickListener(ClickHandler2(26, manager))
        // The last step's submit (ClickHandler2 kind 26): the reminders are set on the edit screen,
        // which adds the drug (AddDrugViewModel.addDrug); its result (request 1006) goes back to
        // the caller unchanged.
        manager.buttonOnClickListener = View.OnClickListener {
            // The request is built at click time, so it holds whatever fillDrugFields last wrote
            // into mcFieldManager.request.
            val intent = Intent(this, MCEditFieldActivity::class.java)
            intent.putExtra("mc_drug_info_request", manager.buildRequest())
            intent.putExtra("from_screen", "mc_add_drug")
            intent.putExtra("edit_type", "reminder_type")
            startActivityForResult(intent, 1006)
        }
        manager.mFrequency.onHowOftenClickListener = manager.frequencyWatcher
        manager.mFrequency.onPerDayCountCallBackListener = manager.reminderWatcher

        // A missing or unknown search_option lands in the else branch; finish() does not return
        // early, so the helper and icon listener below are still set.
        when (intent.getStringExtra("search_option")) {
            "option_prescription_drug" -> {
                // Each field missing from the model becomes an empty string, except gcn, which
                // stays null.
                val prescriptionDrugRequestModel = intent.getParcelableExtra<DrugRequestModel>("mc_prescription_drug")
                val prescriptionDrugName = intent.getStringExtra("mc_prescription_drug_name").orEmpty()
                val activeRxState = intent.getStringExtra("activeRxState")
                fillDrugFields(
                    prescriptionDrugName,
                    prescriptionDrugRequestModel?.brandGenericFlag.orEmpty(),
                    prescriptionDrugRequestModel?.gcn,
                    prescriptionDrugRequestModel?.name.orEmpty(),
                    prescriptionDrugRequestModel?.strength.orEmpty(),
                    prescriptionDrugRequestModel?.form.orEmpty(),
                    activeRxState
                )
            }
            "option_search_drug" -> {
                // This local shadows the activity's own intent; the pick comes back as request
                // 1005.
                val intent = Intent(this, DrugSuggestionActivity::class.java)
                intent.putExtra("coming_from", "mc_add_drug")
                startActivityForResult(intent, 1005)
            }
            else -> {
                showToast(0, getString(R.string.went_wrong))
                finish()
            }
        }
        mcFieldManager.helper = {
            DpcHelperDialog.show(supportFragmentManager)
        }
        rootBinding.fieldItem.setOnItemIconClickListener(onItemIconClickListener)
    }

    /**
     * Writes a chosen drug into both the builder's request and the visible field, and restarts the
     * builder from its first step.
     */
    fun fillDrugFields(
        name: String,
        indicator: String,
        gcn: String?,
        drugName: String,
        strength: String,
        form: String,
        activeRxState: String?
    ) {
        // Clearing isNewDrug changes later duplicate and completion handling, described on the
        // field.
        isNewDrug = false
        mcFieldManager.step = 0
        mcFieldManager.mFrequency.resetFields()
        mcFieldManager.mButton.text =
            mcFieldManager.activity.resources.getString(R.string.continue_lbl)
        rootBinding.fieldItem.setLabelText(name)
        rootBinding.fieldItem.setDrugState(activeRxState)
        // Marks the field changed, so a back press from here asks before discarding.
        rootBinding.fieldItem.setFieldDataChanged(true)
        val request: MCAddDrugRequest = mcFieldManager.request
        request.drugName = name
        request.drugIndicator = indicator
        request.gcn = gcn
        request.userDrugName = drugName
        request.form = form
        request.strength = strength
        // Overwrites any userDrugId left on the request from earlier.
        request.userDrugId = ""
    }

    public override fun initData() {
        // When addUserDrugState is null nothing is observed; otherwise updates stop with this
        // activity's lifecycle.
        prescriptionViewModel.addUserDrugState?.observe(
            this,
            Observer(this::onAddUserDrugStateChanged)
        )
    }

    /**
     * Only Completed states are acted on; any other state leaves the screen as it is.
     */
    private fun onAddUserDrugStateChanged(state: AsyncState<UserDrug?>) {
        when (state) {
            is AsyncState.Completed -> {
                // Each part falls back to empty, so strength null with drugName "Amox" and form
                // "Tab" gives "Amox  Tab", with two spaces.
                val drugName = "${state.value?.drugName.orEmpty()} ${state.value?.strength.orEmpty()} ${state.value?.form.orEmpty()}"
                if(isNewDrug){
                    val intent = Intent()
                    // An isActiveRx of "take_now" uppercases to TAKE_NOW and gives true; null
                    // gives false.
                    intent.putExtra(ARG_INSTANT_DOSE, state.value?.isActiveRx?.uppercase() == TAKE_NOW)
                    intent.putExtra(ARG_SHOW_ALERT, state.value?.isDueNow)
                    intent.putExtra(ARG_DRUG_NAME, drugName)
                    // RESULT_FIRST_USER is 1, so the caller can tell this apart from RESULT_OK
                    // (-1) and RESULT_CANCELED (0).
                    setResult(RESULT_MC_DRUG_ALREADY_EXISTS, intent)
                    finish()
                }else {
                    // The Intent is also set as this screen's result before the reminder screen
                    // (the reminder editor, as the manage screen opens it) opens with request 1011.
                    val intent = Intent(this, MCEditFieldActivity::class.java)
                    intent.putExtra("mc_drug_info_request", mcFieldManager.buildRequest())
                    intent.putExtra("edit_type", "reminder_type")
                    intent.putExtra(ARG_INSTANT_DOSE, state.value?.isActiveRx?.uppercase() == TAKE_NOW)
                    intent.putExtra(ARG_SHOW_ALERT, state.value?.isDueNow)
                    intent.putExtra(ARG_DRUG_NAME, drugName)
                    setResult(RESULT_OK, intent)
                    startActivityForResult(intent, 1011)
                }
            }
            else -> {
            }
        }
    }

    public override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled search is not handled here; it falls through to the last else branch below.
        if (requestCode == 1005 && resultCode == RESULT_OK) {
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    val request = extras.getParcelable<DrugRequestModel>("mc_search_drug")
                    val name = request?.name.orEmpty()
                    val strength = request?.strength.orEmpty()
                    val form = request?.form.orEmpty()
                    // Display name in name-strength-form order, e.g. "Amox 500mg Capsule"; it is
                    // replaced when a list item matches.
                    var drugName = "$name $strength $form"
                    // Finds the first current item that matches on gcn, brand/generic flag and
                    // name; a null item list gives -1.
                    val drugIndex = drugListViewModel.getCurrentItems()?.indexOfFirst { item ->
                        if (request?.gcn?.toLongOrNull() != item.gcn) return@indexOfFirst false
                        // Normalise the search result's flag to the item's "Generic"/"Brand" form
                        val flag = request?.brandGenericFlag
                        // Examples: "g" or "Generic Drug" give "Generic", "b" or "Brand Name" give
                        // "Brand", null or blank gives "", and "X" stays "X".
                        val brandGeneric = if (flag == null || flag.isBlank()) {
                            ""
                        } else if (flag.equals("G", ignoreCase = true) || flag.startsWith("Generic", ignoreCase = true)) {
                            "Generic"
                        } else if (flag.equals("B", ignoreCase = true) || flag.startsWith("BRAND", ignoreCase = true)) {
                            "Brand"
                        } else {
                            flag
                        }
                        if (brandGeneric != item.brandGenericFlag) return@indexOfFirst false
                        // Built in name-form-strength order, e.g. "Amox Capsule 500mg", unlike
                        // drugName above, and compared with the mapper's name for the item.
                        val requestName = buildString {
                            request?.name?.let { append(it) }
                            request?.form?.let { append(" ".plus(it)) }
                            request?.strength?.let { append(" ".plus(it)) }
                        }
                        requestName == DrugRequestMapper.toRequestName(item)
                    } ?: -1
                    if (drugIndex != -1) {
                        // The matched item's values replace the search result's; form falls back
                        // to formAlt and then to an empty string.
                        drugListViewModel.getCurrentItems()?.get(drugIndex)?.let { item ->
                            request?.name = item.name.orEmpty()
                            request?.gcn = item.gcn?.toString()
                            request?.brandGenericFlag = item.brandGenericFlag.orEmpty()
                            request?.form = item.form ?: item.formAlt ?: ""
                            request?.strength = item.strength.orEmpty()
                            drugName = item.displayName.orEmpty()
                        }
                    }

                    if (MedicineChestViewModel.existsInMedicineChest(
                            request,
                            drugName,
                            false
                        )
                    ) {
                        // The return below skips fillDrugFields, so the fields chosen earlier stay
                        // unchanged.
                        if(isNewDrug) {
                            val intent = Intent()
                            intent.putExtra("mc_drug_already_exists", true)
                            intent.putExtra("mc_drug_name", drugName)
                            setResult(RESULT_CANCELED, intent)
                            finish()
                        }else {
                            val message = getString(R.string.already_exists_in_medicine_chest_please_choose_another)
                            // DialogUtils.instance is created on first need, and the theme is set
                            // again before each show.
                            if (DialogUtils.instance == null) {
                                DialogUtils.instance = DialogUtils()
                            }
                            DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
                            val dialogUtils = DialogUtils.instance as DialogUtils
                            dialogUtils.showAlertDialog(message = "$drugName $message")
                        }
                        return
                    }
                    fillDrugFields(
                        drugName,
                        request?.brandGenericFlag.orEmpty(),
                        request?.gcn,
                        request?.name.orEmpty(),
                        request?.strength.orEmpty(),
                        request?.form.orEmpty(),
                        null
                    )
                }
            }
        } else if(requestCode == 1011) {
            // The screen stays open unless the editor's data carries mc_add_drug_close set to
            // true; only then are its result code and data handed on.
            if(data != null && data.getBooleanExtra("mc_add_drug_close", false)){
                setResult(resultCode, data)
                finish()
            }
        }else if(requestCode == 1006){
            // Handed on for every result code, so a cancelled editor also closes this screen.
            setResult(resultCode, data)
            finish()
        } else {
            // Reached by any other request or by a cancelled search; only a screen that has never
            // been filled closes.
            if(isNewDrug && resultCode == RESULT_CANCELED) finish()
        }
    }

    override fun onBackPressed() {
        // Either unsaved frequency changes or a changed drug field shows the discard dialog
        // instead of leaving.
        if (mcFieldManager.mFrequency.hasChanges() || rootBinding.fieldItem.dataChanged) {
            showDiscardDialog()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Returning false while the discard dialog is showing keeps the back press from going further;
     * otherwise true lets it go on (the base screen declares no such check).
     */
    fun handleBackPress(): Boolean {
        if (mcFieldManager.mFrequency.hasChanges() || rootBinding.fieldItem.dataChanged) {
            showDiscardDialog()
            return false
        }
        return true
    }

    fun showDiscardDialog() {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.themeResId = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showAlertDialog(
            title = getString(R.string.discard_changes),
            message = getString(R.string.leaving_this_screen_discard_unsaved_changes_are_you_sure),
            positiveButton = getString(R.string.confirm),
            positiveListener = DialogInterface.OnClickListener { di, _ ->
                dismissAndGoBack(di)
            },
            negativeButton = getString(R.string.cancel)
        )
    }

    private fun dismissAndGoBack(di: DialogInterface) {
        di.dismiss()
        // Calls the base back handling directly; going through this class's onBackPressed would
        // find the same changes and show the dialog again.
        super.onBackPressed()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // With a null menu nothing is hidden; returning true still lets the menu be shown.
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }

    companion object{
        const val ZERO_VALUE = 0
        // Extra keys, the result code and TAKE_NOW: values chosen here: not given in the tree.
        const val ARG_INSTANT_DOSE = "instant_dose"
        const val ARG_SHOW_ALERT = "show_alert"
        const val ARG_DRUG_NAME = "drug_name"
        const val TAKE_NOW = "TAKE_NOW"
        /**
         * RESULT_FIRST_USER is 1, the first code Android leaves free for screens' own results.
         */
        const val RESULT_MC_DRUG_ALREADY_EXISTS = RESULT_FIRST_USER
    }

}
