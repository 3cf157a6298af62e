/*
 * Shows the active medicine chest list and an add-drug bottom panel, and handles the screens that
 * panel opens. setupViews builds the adapter and wires it to the host activity and shared view
 * model, and observeViewModel may start a first load and a dialog observer. Picking from
 * prescriptions returns under request 1004, which either shows an "already exists" alert or opens
 * the add-drug screen under request 1007. That second result sets the static flags on
 * MedicineChestViewModel and may reload the pager's current MedicineChestFragment.
 * updateNoResultView keeps the panel's expanded state in step with the empty-list label.
 */
package garteto

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.dpc.api.DrugRequestModel
import com.ixrilix.modules.drugsearch.ui.prescription.PrescriptionActivity
import com.ixrilix.modules.medicinechest.views.activities.MCAddDrugActivity
import com.ixrilix.modules.medicinechest.views.activities.MedicineChestActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ActiveMedicineChestFragment: BaseFragment2<FragmentActiveMcBinding>() {

    // View model created on first access, without synchronization
    private val viewModel: MedicineChestViewModel by sharedViewModel()
    /**
     * Only its emptiness is read here: while empty, observeViewModel registers the dialog
     * observer.
     */
    @JvmField var drugs = ArrayList<Any>()
    @JvmField var reloadPending = false

    @Suppress("UNCHECKED_CAST")
    override fun observeViewModel() {
        if (isAdded) {
            updateNoResultView()
            if (MedicineChestViewModel.isFirstLoad) {
                // Runs only while the shared static isFirstLoad flag is set, and it lives in the
                // view model's scope, so it is not cancelled with this fragment's view.
                viewModel.viewModelScope.launch(block = FirstLoadTask(viewModel, null, 5) as suspend CoroutineScope.() -> Unit)
            }
            if (drugs.isEmpty()) {
                // Handler mode 0 here, while setupViews passes mode 1 for the adapter observer.
                viewModel.observeDialog(activity as MedicineChestActivity, MedicineChestListHandler(this, 0))
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_active_mc
    }

    override fun setupViews() {
        binding.apply {
            addDrugComponent.searchIcon = R.drawable.ic_add_circle
            addDrugComponent.setSearchIcon()
            addDrugComponent.collapse()
            addDrugComponent.bindClickListeners(AddDrugChoiceListener(this@ActiveMedicineChestFragment))
            addDrugComponent.setSearchDrugText(getString(R.string.search_a_new_drug))
            var addDrugComponent = binding.addDrugComponent
            addDrugComponent.setChoosePrescriptionText(getString(R.string.choose_from_prescriptions))
        }

        // mMCAdapter is lateinit, so reading it before setupViews throws
        // UninitializedPropertyAccessException.
        mMCAdapter = MedicineChestAdapter(R.layout.item_mc_active_row)
        binding.apply {
            addDrugComponent.collapse()
        }

        // The host must be a MedicineChestActivity, or this cast throws ClassCastException.
        mMCAdapter.listener = (activity as MedicineChestActivity).callback
        binding.recyclerView.adapter = mMCAdapter

        viewModel.observeAdapter((activity as MedicineChestActivity), mMCAdapter, binding.tvNoResult, viewModel.pillStatusLiveData, MedicineChestListHandler(this, 1))
    }

    fun openPrescriptionPicker() {
        val addDrugIntent = Intent(activity, PrescriptionActivity::class.java)
        addDrugIntent.putExtra("from_screen", "medicine_chest")
        addDrugIntent.putExtra("FROM_INTERACTION", false)
        // The result comes back to onActivityResult under code 1004.
        this.startActivityForResult(addDrugIntent, 1004)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The session is set on every result, before any branch runs.
        IxriLix.getInstance().session = activity as AppActivity?
        super.onActivityResult(requestCode, resultCode, data)
        // The prescription path needs all three: code 1004, RESULT_OK and a non-null intent. A
        // cancelled 1004 result falls through to updateNoResultView only.
        if (requestCode == 1004 && resultCode == Activity.RESULT_OK && data != null) {
            val drugRequestModel = data.getParcelableExtra<DrugRequestModel>("mc_prescription_drug")
            if (drugRequestModel != null) {
                val drugCode = data.getStringExtra("mc_prescription_drug_name")
                val medType: Boolean = data.getBooleanExtra("mc_prescription_drug_med_type", false)
                // Null when the add-drug screen could not be opened
                val handled: Unit? = if (MedicineChestViewModel.existsInMedicineChest(drugRequestModel, drugCode, medType)) {
                    showAlreadyExistsDialog(drugCode)
                } else {
                    // When the fragment is detached, activity is null, the let block is skipped
                    // and handled becomes null.
                    activity?.let {
                        val intent = Intent(it, MCAddDrugActivity::class.java).apply {
                            putExtra("search_option", "option_prescription_drug")
                            putExtra("mc_prescription_drug", drugRequestModel)
                            putExtra("mc_prescription_drug_name", drugCode)
                            putExtra("activeRxState", data.getStringExtra("activeRxState"))
                        }
                        startActivityForResult(intent, 1007)
                    }
                }
                if (handled == null) {
                    CommonUtils.showToast(0, getString(R.string.drug_information_na))
                }
            } else {
                CommonUtils.showToast(0, getString(R.string.drug_information_na))
            }
        } else if (requestCode == 1007) {
            // Set for any 1007 result, whatever the result code.
            MedicineChestViewModel.isFirstRefresh = true
            if (resultCode == Activity.RESULT_OK) {
                // With this set, the observeViewModel call below launches FirstLoadTask again.
                MedicineChestViewModel.isFirstLoad = true
                if (data != null && data.getExtras() != null) {
                    val bundle = data.getExtras()
                    if (bundle!!.getBoolean("mc_drug_added_success", false)) {
                        val medicineChestActivity = activity as MedicineChestActivity
                        MedicineChestFragment.isScreenActive = true
                        // Looks up the fragment on the pager's current page. If it is a
                        // MedicineChestFragment it reloads with true, otherwise the pager jumps to
                        // page 0.
                        val fragment = medicineChestActivity.pagerAdapter?.getFragmentAt((medicineChestActivity.binding as MedicineChestActivityBinding).containerVp2.currentItem)
                        if (fragment is MedicineChestFragment) {
                            fragment.loadData(true)
                        } else {
                            (medicineChestActivity.binding as MedicineChestActivityBinding).containerVp2.currentItem = 0
                        }
                    } else {
                        // The add-drug screen returned OK without the success flag.
                        hideAddDrugPanel()
                    }
                    observeViewModel()
                }
            } else if (data != null) {
                val extras = data.extras
                if (extras != null && extras.getBoolean("mc_drug_already_exists", false)) {
                    showAlreadyExistsDialog(extras.getString("mc_drug_name"))
                }
            }
        }
        // Runs after every result, including request codes not handled above.
        updateNoResultView()
    }

    /**
     * Expands the sheet when it is collapsed and sets reloadData. It also sets the label to
     * INVISIBLE unless it is VISIBLE, so the next updateNoResultView decides its visibility again
     * from the list.
     */
    fun hideAddDrugPanel() {
        if (isAdded) {
            if (binding.addDrugComponent.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.addDrugComponent.expand()
            }
            reloadData = true
            if (binding.tvNoResult.visibility != View.VISIBLE) {
                binding.tvNoResult.visibility = View.INVISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Cleared each time the fragment resumes, so a true value set by hideAddDrugPanel lasts
        // only until then.
        reloadData = false
    }

    fun showAlreadyExistsDialog(drugCode: String?) {
        val alreadyExists = getString(R.string.already_exists_in_medicine_chest_please_choose_another)
        // Creates the shared DialogUtils instance on first use, and the dialog style is set again
        // before each alert.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        // A null name, such as a missing extra, falls back to the generic selected-drug text.
        val drugName = drugCode ?: getString(R.string.selected_drug)
        dialogUtils.showAlertDialog(message = drugName + " " + alreadyExists)
    }

    fun updateNoResultView() {
        // The panel follows the label's visibility as it was before this call. For example,
        // INVISIBLE with an empty list expands the panel and then makes the label VISIBLE.
        if (binding.tvNoResult.visibility == View.GONE) {
            binding.addDrugComponent.collapse()
        } else {
            binding.addDrugComponent.expand()
        }
        if (binding.tvNoResult.visibility == View.INVISIBLE) {
            // A null list counts as empty here, the same as an empty one.
            binding.tvNoResult.visibility = if (viewModel.pillStatusLiveData.value.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
    }

    lateinit var mMCAdapter: MedicineChestAdapter

    /**
     * Set by hideAddDrugPanel and cleared in onResume.
     */
    var reloadData = false
}
