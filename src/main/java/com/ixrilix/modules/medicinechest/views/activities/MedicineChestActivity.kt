/*
 * Hosts the medicine chest pages in a pager and keeps them in sync with the screens opened from
 * it. initViews starts a dashboard load and posts the pager setup. initData, inside a lifecycle
 * coroutine, first cancels on-hold notifications and then applies the starting state, which
 * depends on whether the account store holds an account name. onActivityResult handles drugs
 * edited, changed or deleted in child screens by reloading the current page or removing the drug
 * from the shared lists. onDestroy resets the static state in MedicineChestViewModel, and the
 * companion helpers pick a refresh action by fragment type.
 */
package com.ixrilix.modules.medicinechest.views.activities

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import garteto.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.ixrilix.IxriLix
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import kotlinx.coroutines.launch
import garteto.ActiveMedicineChestFragment
import garteto.BaseActivity
import garteto.CallbackDispatcher3
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.android.ext.android.get
import garteto.CommonUtils
import garteto.DashboardViewModel
import garteto.DialogUtils
import garteto.InactiveMedicineChestFragment
import garteto.IndexedRunnable
import garteto.MedicineChestActivityBinding
import garteto.MedicineChestAdapter
import garteto.MedicineChestFragment
import garteto.MedicineChestViewModel
import garteto.NotificationHelper
import garteto.SPHelper
import garteto.SwitchLambda
import garteto.UserAccountStore
import garteto.TabPagerAdapter

class MedicineChestActivity : BaseActivity() {
    /**
     * These extras are captured once in initViews. They are read later for "coming_from" and
     * "DrugId" in applyInitialState and onBackPressed.
     */
    private var extras: Bundle? = null
    private val notificationHelper by lazy { NotificationHelper.getInstance(this) }
    private val syncState: UserAccountStore by lazy { get<UserAccountStore>() }
    /**
     * The adapter stays null until it is assigned. Until then, the ?. lookups in onActivityResult
     * find no page and skip the reload.
     */
    @JvmField var pagerAdapter: TabPagerAdapter? = null

    /** The rows' manage click (active and calendar lists): opens the drug's manage screen. */
    val callback = MedicineChestAdapter.OnItemClickListener { item, _ -> CallbackDispatcher3(15, this).invoke(item) }
    private val cbViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<DashboardViewModel>() }
    private val viewModel: MedicineChestViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MedicineChestViewModel>() }
    private val drugListObserver = Observer<MedicineChestListResponse> { }

    override fun getLayoutResId(): Int {
        return R.layout.activity_medicine_chest
    }

    override fun getToolbarTitle(): String? {
        return getString(R.string.toolbar_medicinechest)
    }

    override fun initViews() {
        setAppLabel("MEDICINE CHEST SCREEN")
        extras = intent.extras
        // The dashboard load starts before the pager setup is posted to run after the current
        // layout pass.
        cbViewModel.loadDashboard(false)
        // The pages (calendar, active, inactive) under their tabs.
        binding.root.post(IndexedRunnable(22, this))
    }

    override fun initData() {
        // The coroutine is tied to the activity lifecycle. Notifications are cancelled first, and
        // only then is the starting state applied.
        lifecycleScope.launch {
            CommonUtils.cancelAllOnHoldNotifications(this@MedicineChestActivity, notificationHelper)

            applyInitialState()
        }
    }

    private fun applyInitialState() {
        // With an account name, the toolbar, dialog and drawables are prepared. Without one, the
        // user profile is loaded in the view model's scope instead.
        if (syncState.hasAccountName()) {
            val bundle = extras
            // With no extras the left side is null, and the null-safe equals returns false, so the
            // else branch runs. Cleanup runs only when the screen was opened from bell
            // notifications and there is no internet connection.
            if (bundle?.getString("coming_from").equals("Bell_Notifications", ignoreCase = true) && !CommonUtils.hasInternetConnected()) {
                syncState.clearFlag()
                onCleanup()
            } else {
                MedicineChestViewModel.resetState()
                // The menu is rebuilt after a 2 ms post on the toolbar rather than right away.
                findViewById<Toolbar>(R.id.toolbar).postDelayed({
                    invalidateOptionsMenu()
                }, 2)
            }
            // A "DrugId" extra shows the last-pill dialog. Its result goes to the SwitchLambda
            // together with that id.
            val drugId = bundle?.getString("DrugId")
            if (drugId != null) {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showPillAmountDialog(
                    this,
                    getString(R.string.last_pill),
                    getString(R.string.it_looks_like_you_have_taken_your_last_dose),
                    getString(R.string.update),
                    getString(R.string.not_now),
                    "",
                    2
                ) {
                    SwitchLambda(20, this, drugId).invoke(it)
                }
            }
            // The same primary color is read once for each drawable and applied as its tint.
            val pillColor = viewModel.settings.getPrimaryColor()
            val shape = ContextCompat.getDrawable(this, R.drawable.circle_purple_solid_background)
            shape?.setTint(pillColor)

            val timeColor = viewModel.settings.getPrimaryColor()
            val timeBg = ContextCompat.getDrawable(this, R.drawable.ic_time)
            timeBg?.setTint(timeColor)

            val iconColor = viewModel.settings.getPrimaryColor()
            val icon = ContextCompat.getDrawable(this, R.drawable.ic_unarchive)
            icon?.setTint(iconColor)

            val drawableColor = viewModel.settings.getPrimaryColor()
            val frequencyBg = ContextCompat.getDrawable(this, R.drawable.ic_frequency)
            frequencyBg?.setTint(drawableColor)

            val primaryColor = viewModel.settings.getPrimaryColor()
            val reminderBg = ContextCompat.getDrawable(this, R.drawable.ic_reminder)
            reminderBg?.setTint(primaryColor)

        } else {
            viewModel.viewModelScope.launch {
                viewModel.loadUserProfile()
            }
        }
    }

    /**
     * Stored preferences, the app-wide on-hold message and notification, and pending items are
     * cleared before the view model state is reset and the menu rebuilt.
     */
    override fun onCleanup() {
        SPHelper.clearAll()
        IxriLix.getInstance().onHoldMessage = null
        IxriLix.getInstance().onHoldNotification = null
        IxriLix.getInstance().pendingItems.clear()
        MedicineChestViewModel.resetState()
        findViewById<Toolbar>(R.id.toolbar).postDelayed({
            invalidateOptionsMenu()
        }, 2)
    }


    /**
     * Only request 1008 with RESULT_OK is handled. A "DPC_GATEWAY" result passes all of its extras
     * up and closes this screen. Any other result that has extras reloads the current page and
     * sets the refresh flag. The flags "mc_drug_changed" and "mc_drug_deleted" then add a second
     * refresh or remove the drug from the lists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            if (data != null) {
                val from = data.getStringExtra("from")
                if (from != null && from == "DPC_GATEWAY") {
                    val intent = Intent()
                    val resultExtras = data.extras
                    if (resultExtras != null) {
                        intent.putExtras(resultExtras)
                    }
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
            }
            if (data != null) {
                val bundle = data.extras
                if (bundle != null) {
                    MedicineChestViewModel.resetState()
                    val fragment = pagerAdapter?.getFragmentAt((binding as MedicineChestActivityBinding).containerVp2.currentItem)
                    if (fragment is MedicineChestFragment) {
                        fragment.loadData(true)
                    }
                    MedicineChestViewModel.setRefreshRequired(true)
                    if (bundle.getBoolean("mc_drug_changed", false)) {
                        val currentFragment = pagerAdapter?.getFragmentAt((binding as MedicineChestActivityBinding).containerVp2.currentItem)
                        if (currentFragment is ActiveMedicineChestFragment) {
                            currentFragment.observeViewModel()
                        } else if (currentFragment is InactiveMedicineChestFragment) {
                            currentFragment.loadInactiveItems()
                        }
                    }
                    if (bundle.getBoolean("mc_drug_deleted", false)) {
                        val model = viewModel
                        val drugId = bundle.getString("mc_drug_id")
                        if (drugId != null) {
                            val response = MedicineChestViewModel.drugListLiveData.value
                            // The ids are compared as strings, so a userDrugId of 42 matches "42".
                            // The list held by the current LiveData value is changed in place.
                            response?.data?.removeAll { it.userDrugId?.toString() == drugId }
                            // The same id is removed from the pill-status list and from the
                            // medicine list.
                            model.removeDrugFromList(drugId, model.pillStatusLiveData, 0, this)
                            model.removeDrugFromList(drugId, model.medicineListLiveData, 2, this)
                        }
                    }
                }
            }
        }
    }

    /**
     * When the screen came from bell notifications, back opens HomeActivity with CLEAR_TOP and
     * NEW_TASK instead of returning to the previous screen.
     */
    override fun onBackPressed() {
        if (extras?.getString("coming_from") == "Bell_Notifications") {
            startActivity(Intent(this, HomeActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK))
            finish()
        } else {
            super.onBackPressed()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return true
    }

    /**
     * The static view model state is reset here, including a fresh drug-list LiveData and both
     * first-load flags, so the next opening of the screen starts clean. Dialog observers owned by
     * this activity are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        MedicineChestViewModel.selectedDate = ""
        MedicineChestViewModel.drugListLiveData = MutableLiveData()
        MedicineChestViewModel.isFirstLoad = true
        MedicineChestViewModel.isFirstRefresh = true
        MedicineChestViewModel.dialogLiveData.removeObservers(this)
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun notifyAdapterChanged(fragment: Fragment?) {
            when (fragment) {
                is ActiveMedicineChestFragment -> {
                    if (fragment.isAdded) {
                        fragment.mMCAdapter.notifyDataSetChanged()
                    }
                }
                is InactiveMedicineChestFragment -> {
                    fragment.mMCAdapter.notifyDataSetChanged()
                }
                is MedicineChestFragment -> {
                    fragment.mMCAdapter.notifyDataSetChanged()
                }
            }
        }

        /** A page picked in the pager (StepIndicatorPageListener type 0) loads again as on its first show. */
        @JvmStatic
        fun onTabSelected(fragment: Fragment?) = refreshFragment(fragment)

        @JvmStatic
        fun refreshFragment(fragment: Fragment?) {
            when (fragment) {
                is ActiveMedicineChestFragment -> {
                    fragment.observeViewModel()
                }
                is InactiveMedicineChestFragment -> {
                    fragment.loadInactiveItems()
                }
                is MedicineChestFragment -> {
                    fragment.loadData(true)
                }
            }
        }
    }
}
