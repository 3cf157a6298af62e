/*
 * Lets the user add, edit or delete an address. initViews fills the form from an optional
 * USER_ADDRESS intent extra and wires up the inputs, while initData collects the view model's
 * navigation, action and success flows. On confirm, the widget values are copied into the view
 * model's state holders, then validated and saved there. A successful save, update or delete, and
 * the OK on the add-success dialog, each end in finishWithResult. The communication_flag extra
 * hides up navigation, the primary toggles and the notification item, and makes back press do
 * nothing.
 */
package com.ixrilix.modules.useraccount.views.activities

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.Menu
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import androidx.core.util.Consumer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.ixrilix.common.component.IxriLixTextInputEditText
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.network.response.UserInfoConsumerAddressModel
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import garteto.ActivityAddressBinding
import garteto.ActivityInjectionListener
import garteto.AddressViewModel
import garteto.AppConstants
import garteto.BaseActivity
import garteto.CommonUtils
import garteto.ComponentManager
import garteto.DateUtils
import garteto.DialogUtils
import garteto.NavigationEvent
import garteto.OtpCodeListener
import garteto.OptionsDialogUtil
import garteto.Resource
import garteto.deleteAddress
import garteto.resetToIdle
import garteto.responseCallback
import garteto.saveAddressDetails
import garteto.SavedStateHolder
import garteto.SuccessDialogListener
import garteto.UserAccountStore
import garteto.UserAccountStoreImpl
import garteto.UserAccountViewModel
import garteto.PreferenceKeys as UserPreferenceKey
import garteto.ValueProvider5 as ValueProvider
import garteto.ViewModelFactoryUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddressActivity : BaseActivity(),
        SuccessDialogListener, ValueProvider {

    /**
     * Taken from the component manager in onCreate; its extras are filled there only when it asks
     * for them, and cleared again in onDestroy.
     */
    var savedStateHolder: SavedStateHolder? = null

    /**
     * Volatile so that the unlocked first null check in componentManager sees a manager that
     * another thread has already published.
     */
    @Volatile
    var activityComponentManager: ComponentManager? = null

    /**
     * Used only as the monitor for the double-checked creation in componentManager.
     */
    private val componentManagerLock = Any()

    var injected = false

    init {
        // Must run in the initializer, because context-available listeners are dispatched during
        // onCreate and a listener added later would miss that dispatch.
        addContextAvailableListener(ActivityInjectionListener(this, 1))
    }

    /**
     * From the CHANGE_TYPE extra; "new" and "modified" choose the analytics event names, and the
     * value is also passed to saveAddressDetails.
     */
    private var changeType: String? = null
    /**
     * From ADDRESS_COUNT, defaulting to 0; a value of exactly 1 keeps the delete button hidden, so
     * the only address on file can't be removed.
     */
    private var addressCount = 0
    /**
     * Non-null means edit mode; it prefills the form, is passed to saveAddressDetails and supplies
     * the addressGuid that delete uses.
     */
    var addressModel: UserInfoConsumerAddressModel? = null
    /**
     * Both dates hold the string from DateUtils.analyticsFormatDate, written by
     * DateSelectedEvent2; showDatePicker reads startDate to decide which field a pick fills.
     */
    var startDate: String? = null
    var endDate: String? = null
    /**
     * Only the value "submit_order" matters; it switches the analytics events to the
     * order-submission variants.
     */
    private var origin: String? = null
    /**
     * True when the screen is part of the communication flow; see initViews, finishWithResult,
     * onCreateOptionsMenu and onBackPressed.
     */
    private var communicationFlag: Boolean = false
    /**
     * Passed unchanged to every date picker dialog opened here.
     */
    @JvmField var calendar: Calendar = Calendar.getInstance()
    /**
     * Reused by each date pick: it is set to the chosen day and then formatted, so it always holds
     * the last picked date.
     */
    @JvmField val currentCalendar: Calendar = Calendar.getInstance()
    private val session: UserAccountStore by inject()
    private val viewModel: AddressViewModel by viewModel()
    private val userAccountViewModel: UserAccountViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_address

    override fun getToolbarTitle(): String = getString(R.string.address)

    override fun initViews() {
        val binding = this.binding as ActivityAddressBinding

        // Position 5 in ADDRESS_TYPES is the one this class treats as dated: selecting it shows
        // the date pickers, and it is also the fallback for unmatched types.
        val typeAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AddressViewModel.ADDRESS_TYPES)
        binding.addressTypePicker.adapter = typeAdapter

        trackMemberAppViewScreen("MEMBER ADD ADDRESS PAGE")

        // Every extra is optional; when all are missing the screen is in add mode with count 0, no
        // origin and the flag false.
        intent?.let {
            addressModel = it.getParcelableExtra("USER_ADDRESS")
            changeType = it.getStringExtra("CHANGE_TYPE")
            addressCount = it.getIntExtra("ADDRESS_COUNT", 0)
            origin = it.getStringExtra("origin")
            communicationFlag = it.getBooleanExtra("communication_flag", false)
        }
        // In the communication flow the up arrow is removed, which matches onBackPressed doing
        // nothing in that flow.
        if (communicationFlag) {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
            supportActionBar?.setHomeButtonEnabled(false)
        }

        addressModel?.let {
            supportActionBar?.setTitle(getString(R.string.actionbar_editaddress))
            binding.btnConfirm.text = getString(R.string.update_caps)
            binding.editAddress1.setText(AddressViewModel.emptyIfNull(it.address1))
            binding.editAddress2.setText(AddressViewModel.emptyIfNull(it.address2))
            binding.editCity.setText(AddressViewModel.emptyIfNull(it.city))
            binding.editState.setText(AddressViewModel.emptyIfNull(it.state))
            // The zip field is limited to 5 characters below, so only the prefix returned by
            // getZipPrefix is shown.
            binding.editZipcode.setText(AddressViewModel.emptyIfNull(CommonUtils.getZipPrefix(it.zipcode)))

            // The stored type is lowercased with the default locale and translated before it is
            // matched against the ADDRESS_TYPES entries.
            val addressType = CommonUtils.getTranslatedName(it.type?.lowercase(Locale.getDefault()))
            AddressViewModel.emptyIfNull(addressType)?.let { addressType1 ->
                val typeIndex = listOf(*AddressViewModel.ADDRESS_TYPES).indexOf(addressType1)
                // Unknown types fall back to the last entry.
                binding.addressTypePicker.setSelection(if (typeIndex < 0) 5 else typeIndex)
            }
            // primaryBilling is nullable, so it is compared to true and null counts as unchecked;
            // primaryShipping is used directly.
            binding.toggleShippingAddress.isChecked = it.primaryShipping
            binding.toggleBillingAddress.isChecked = it.primaryBilling == true


            // A primary flag that is already set is hidden, so it can't be unset from this screen.
            if (it.primaryShipping) {
                binding.toggleShippingAddress.visibility = View.GONE
            }
            if (it.primaryBilling == true) {
                binding.toggleBillingAddress.visibility = View.GONE
            }

            // Delete is offered only for a non-primary address when there are other addresses; for
            // example a count of 3 with both flags false shows it.
            binding.btnDelete.visibility = if (it.primaryShipping || it.primaryBilling == true || addressCount == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }

        } ?: run {
            // Add mode: new title, submit label, and no delete, since there is nothing to delete
            // yet.
            supportActionBar?.setTitle(getString(R.string.actionbar_add_address))
            binding.btnConfirm.text = getString(R.string.submit_caps)
            binding.btnDelete.visibility = View.GONE
        }

        // Attached after setSelection above; Spinner reports its selection during layout, so a
        // preselected position 5 still shows the pickers.
        binding.addressTypePicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position == 5) {
                    binding.startDatePicker.visibility = View.VISIBLE
                    binding.endDatePicker.visibility = View.VISIBLE
                } else {
                    binding.startDatePicker.visibility = View.GONE
                    binding.endDatePicker.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }
        }

        // The start field's text and its icon both open the picker whose callback type is 0.
        binding.startDatePicker.setTextInputClickListener {
            showCalendarPicker()
        }

        binding.startDatePicker.setOnIconClickListener {
            showCalendarPicker()
        }

        // The end field passes the current startDate, so showDatePicker can fill the start date
        // instead when none is set yet.
        binding.endDatePicker.setTextInputClickListener {
            showDatePicker(startDate)
        }

        binding.endDatePicker.setOnIconClickListener {
            showDatePicker(startDate)
        }
        // Checking one primary toggle hides the other toggle and the delete button. Unchecking
        // shows the other toggle again, and shows delete only if that toggle had been hidden and
        // addressCount isn't 1.
        binding.toggleShippingAddress.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.toggleBillingAddress.visibility = View.GONE
                binding.btnDelete.visibility = View.GONE
            } else {
                if (binding.toggleBillingAddress.visibility == View.GONE &&  addressCount != 1) {
                    binding.btnDelete.visibility = View.VISIBLE
                }
                binding.toggleBillingAddress.visibility = View.VISIBLE
            }
        }
        binding.toggleBillingAddress.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                binding.toggleShippingAddress.visibility = View.GONE
                binding.btnDelete.visibility = View.GONE
            } else {
                if (binding.toggleShippingAddress.visibility == View.GONE &&  addressCount != 1) {
                    binding.btnDelete.visibility = View.VISIBLE
                }
                binding.toggleShippingAddress.visibility = View.VISIBLE
            }
        }

        // Zip entry is limited to five digits on a numeric keyboard, matching the prefix shown in
        // edit mode.
        binding.editZipcode.setMaxLength(5)
        binding.editZipcode.setTextInputType(InputType.TYPE_CLASS_NUMBER)

        // Address lines are limited to 60 characters and the city to 40; the state field has no
        // limit because it is filled from a picker.
        binding.editAddress1.setMaxLength(60)
        // Each field forwards every edit to its own view model method, so each input's state is
        // handled separately.
        binding.editAddress1.textChangeListener = object : OtpCodeListener {
            override fun onTextChanged(text: String) {
                viewModel.clearAddress1StateInput(text)
            }
        }

        binding.editAddress2.setMaxLength(60)
        binding.editAddress2.textChangeListener = object : OtpCodeListener {
            override fun onTextChanged(text: String) {
                viewModel.clearAddress2StateInput(text)
            }
        }

        binding.editCity.setMaxLength(40)
        binding.editCity.textChangeListener = object : OtpCodeListener {
            override fun onTextChanged(text: String) {
                viewModel.clearCityStateInput(text)
            }
        }

        binding.editState.textChangeListener = object : OtpCodeListener {
            override fun onTextChanged(text: String) {
                viewModel.clearStateState(text)
            }
        }

        binding.editZipcode.textChangeListener = object : OtpCodeListener {
            override fun onTextChanged(text: String) {
                viewModel.clearZipStateInput(text)
            }
        }

        // The dialog shows the label list, and the chosen index is looked up in the states list,
        // so the two AppConstants lists must line up index for index.
        binding.editState.setTextInputClickListener {
            if (OptionsDialogUtil.instance == null) {
                OptionsDialogUtil.instance = OptionsDialogUtil()
            }

            OptionsDialogUtil.dialogTheme = R.style.IxriLixAlertDialogStyle
            val optionsDialogUtil = OptionsDialogUtil.instance!!
            val statesList = AppConstants.getStates(true)
            val stateLabelList = AppConstants.getStateLabelList(true)
            OptionsDialogUtil.showOptionsDialog(this, optionsDialogUtil, getString(R.string.select_state), stateLabelList, 0, Consumer { item -> binding.editState.setText(statesList[item as Int]) })
        }

        // The icon opens the same state picker as a tap on the text.
        binding.editState.setOnIconClickListener {
            if (OptionsDialogUtil.instance == null) {
                OptionsDialogUtil.instance = OptionsDialogUtil()
            }

            OptionsDialogUtil.dialogTheme = R.style.IxriLixAlertDialogStyle
            val optionsDialogUtil = OptionsDialogUtil.instance!!
            val statesList = AppConstants.getStates(true)
            val stateLabelList = AppConstants.getStateLabelList(true)
            OptionsDialogUtil.showOptionsDialog(this, optionsDialogUtil, getString(R.string.select_state), stateLabelList, 0, Consumer { item -> binding.editState.setText(statesList[item as Int]) })
        }

        // updateViewModelInputs runs first so that the view model holds the current widget values
        // when validation and saving run.
        binding.btnConfirm.setOnClickListener {
            updateViewModelInputs()
            if (viewModel.validateUserInput(binding.addressTypePicker.selectedItem.toString())) {
                if (addressModel == null) {
                    // Add mode: with origin "submit_order" and changeType "new" the event is
                    // submit_order_add_shipping_address_cta; any other combination sends
                    // add_address_cta.
                    trackMemberAppButtonClick(if (!TextUtils.isEmpty(origin) && origin == "submit_order" && changeType != null && changeType == "new") "submit_order_add_shipping_address_cta" else "add_address_cta", screenName = if (!TextUtils.isEmpty(origin) && origin == "submit_order" && changeType != null && changeType == "new") getString(R.string.pp_add_shipping_address) else getString(R.string.member_profile_add_address))
                } else {
                    // Edit mode uses the same pattern, keyed on changeType "modified".
                    trackMemberAppButtonClick(if (!TextUtils.isEmpty(origin) && origin == "submit_order" && changeType != null && changeType == "modified") "submit_order_edit_cta" else "update_address_cta", screenName = if (!TextUtils.isEmpty(origin) && origin == "submit_order" && changeType != null && changeType == "modified") getString(R.string.pp_edit) else getString(R.string.member_profile_edit))
                }
                // addressModel is null in add mode; which of the save or update flows then reports
                // back is decided inside the view model.
                viewModel.saveAddressDetails(addressModel, changeType)
            }
        }

        // Runs after the check listeners are attached, so checking the toggles here also fires
        // them. Both primary flags end up checked and hidden, whatever the loaded address had.
        if (communicationFlag) {
            binding.toggleShippingAddress.visibility = View.GONE
            binding.toggleBillingAddress.visibility = View.GONE
            binding.toggleShippingAddress.isChecked = true
            binding.toggleBillingAddress.isChecked = true
        }
    }

    override fun initData() {
        // Navigation
        lifecycleScope.launch {
            viewModel.addressNavigation.collect {
                when (it) {
                    is NavigationEvent.ShowErrorDialog -> {
                        when (it.errorType) {
                            0 -> {
                                showAlertDialog(getString(R.string.error_address1), null)
                            }
                            1 -> {
                                showAlertDialog(getString(R.string.error_address2), null)
                            }
                            2 -> {
                                showAlertDialog(getString(R.string.error_city), null)
                            }
                            3 -> {
                                showAlertDialog(getString(R.string.error_state), null)
                            }
                            4 -> {
                                showAlertDialog(getString(R.string.error_zipcode), null)
                            }
                            5 -> {
                                showAlertDialog(getString(R.string.error_type), null)
                            }
                            6 -> {
                                showAlertDialog(getString(R.string.error_start_date), null)
                            }
                            7 -> {
                                showAlertDialog(getString(R.string.error_end_date), null)
                            }
                            else -> showAlertDialog(getString(R.string.error_general), null)
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        // Save User Address response.
        lifecycleScope.launch {
            // The save, update and delete flows are handled alike: Loading shows the spinner, an
            // error hides it and shows the server error, and success resets that flow to idle
            // before leaving the screen.
            viewModel.saveAddressAction.collect { action ->
                if (action is Resource.Loading) {
                    showGlobalProgressBar()
                }
                action.responseCallback(
                    onError = {
                        hideGlobalProgressBar()
                        showAlertDialog(getString(R.string.error_server), null)
                    },
                    onSuccess = {
                        hideGlobalProgressBar()
                        viewModel.saveAddressAction.resetToIdle()
                        finishWithResult()
                    }
                )
            }
        }

        lifecycleScope.launch {
            // Same handling as the save flow, for updates to an existing address.
            viewModel.updateAddressAction.collect { action ->
                if (action is Resource.Loading) {
                    showGlobalProgressBar()
                }
                action.responseCallback(
                    onError = {
                        hideGlobalProgressBar()
                        showAlertDialog(getString(R.string.error_server), null)
                    },
                    onSuccess = {
                        hideGlobalProgressBar()
                        viewModel.updateAddressAction.resetToIdle()
                        finishWithResult()
                    }
                )
            }
        }

        lifecycleScope.launch {
            // Same handling again; this flow completes the confirmation in onDeleteAddressClicked.
            viewModel.deleteAddressAction.collect { action ->
                if (action is Resource.Loading) {
                    showGlobalProgressBar()
                }
                action.responseCallback(
                    onError = {
                        hideGlobalProgressBar()
                        showAlertDialog(getString(R.string.error_server), null)
                    },
                    onSuccess = {
                        hideGlobalProgressBar()
                        viewModel.deleteAddressAction.resetToIdle()
                        finishWithResult()
                    }
                )
            }
        }

        lifecycleScope.launch {
            // The success dialog's OK button leads to finishWithResult as well.
            viewModel.addressAddedEvent.collect {
                showSuccessDialog()
            }
        }
    }

    /**
     * Returns the generated component from the lazily created manager, so the first call creates
     * that manager.
     */
    override fun get(): Any = componentManager().generatedComponent()

    /**
     * Wraps the platform default factory, together with this activity, in the factory that
     * ViewModelFactoryUtils builds.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactoryUtils.wrapActivityFactory(this, super.defaultViewModelProviderFactory)

    /**
     * Copies every widget value into the view model state holders; it is called before validation
     * and saving, and again before a delete.
     */
    fun updateViewModelInputs() {
        val binding = this.binding as ActivityAddressBinding
        viewModel.address1State.setValue(binding.editAddress1.text)
        viewModel.address2State.setValue(binding.editAddress2.text)
        viewModel.cityState.setValue(binding.editCity.text)
        viewModel.stateState.setValue(binding.editState.text)
        viewModel.zipState.setValue(binding.editZipcode.text)
        // The type is stored as the spinner item's string, and that string is what the check below
        // compares.
        viewModel.typeState.setValue(binding.addressTypePicker.selectedItem.toString())
        // Dates only apply to temporary addresses.
        if (viewModel.typeState.value == "Temporary") {
            viewModel.startDateState.setValue(binding.startDatePicker.text)
            viewModel.endDateState.setValue(binding.endDatePicker.text)
        }
        // The primary flags are copied whatever the type, including when the toggles are hidden.
        viewModel.primaryShippingState.setValue(binding.toggleShippingAddress.isChecked)
        viewModel.primaryBillingState.setValue(binding.toggleBillingAddress.isChecked)
        viewModel.primaryBillingState.setValue(binding.toggleBillingAddress.isChecked)
    }

    // Lazily creates the component manager with double-checked locking.
    fun componentManager(): ComponentManager {
        // Second null check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (activityComponentManager == null) {
            synchronized(componentManagerLock) {
                if (activityComponentManager == null) {
                    activityComponentManager = ComponentManager(this)
                }
            }
        }
        return activityComponentManager!!
    }

    /**
     * This is the outcome after any successful save, update or delete. In the communication flow
     * it goes to HomeActivity if a phone number is already on record, otherwise to PhoneActivity,
     * which completes the account with the address.
     * Outside that flow it returns result code 201 with the rebuilt request under "new_address".
     */
    private fun finishWithResult() {
        if (communicationFlag) {
            // Reads the PHONE_NUMBER_AVAILABLE preference through the concrete store type; a
            // missing value fails the comparison with true and goes to PhoneActivity.
            if ((session as UserAccountStoreImpl).preferences.dataStore.get(UserPreferenceKey.PHONE_NUMBER_AVAILABLE) == true) {
                // The flag is cleared before going home.
                session.clearFlag()
                Intent(this, HomeActivity::class.java).apply {
                    startActivity(this)
                    finish()
                }
            } else {
                Intent(this, PhoneActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putBoolean("communication_flag", communicationFlag)
                    // The phone step completes the account with this address.
                    bundle.putParcelable("new_address", viewModel.buildAddressRequest())
                    // The phone screen receives its extras wrapped in a Bundle stored under
                    // "CONSUMERS".
                    putExtra("CONSUMERS", bundle)
                    startActivity(this)
                    finish()
                }
            }
        } else {
            Intent().let {
                it.putExtra("new_address", viewModel.buildAddressRequest())
                setResult(201, it)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The holder is taken after super.onCreate and gets the creation extras only when
        // needsExtras reports that it needs them.
        val holder = componentManager().getSavedStateHolder()
        savedStateHolder = holder
        if (holder.needsExtras()) {
            holder.setExtras(defaultViewModelCreationExtras)
        }
    }

    /**
     * Share and cart are always hidden, and notifications are hidden only in the communication
     * flow; returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        if (communicationFlag) {
            menu?.findItem(R.id.action_notification)?.isVisible = false
        }
        return true
    }

    /**
     * Builds a confirmation that names the address being deleted. For example, address1 "A", city
     * "C", state "S" and a zip give "A, C, S" followed by a space and the zip prefix, and a "?" is
     * appended after the message.
     */
    fun onDeleteAddressClicked(view: View) {
        val message = getString(R.string.are_you_sure_you_want_to_delete_the_address)
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        val sb = ""
        val stringBuilder = StringBuilder(sb)
        if (!TextUtils.isEmpty(addressModel?.address1))
            stringBuilder.append(CommonUtils.getTranslatedName(addressModel?.address1))
        if (!TextUtils.isEmpty(addressModel?.address2))
            stringBuilder.append(", ").append(CommonUtils.getTranslatedName(addressModel?.address2))
        if (!TextUtils.isEmpty(addressModel?.city))
            stringBuilder.append(", ").append(CommonUtils.getTranslatedName(addressModel?.city))
        if (!TextUtils.isEmpty(addressModel?.state))
            // The state is appended as stored, while the other parts go through getTranslatedName.
            stringBuilder.append(", ").append(addressModel?.state)
        if (!TextUtils.isEmpty(addressModel?.zipcode))
            stringBuilder.append(" ").append(CommonUtils.getZipPrefix(addressModel?.zipcode))
        dialogUtils.showAlertDialog(
                message = message + stringBuilder.toString() + "?",
                // The states hold the fields, as on a save, for the result finishWithResult builds.
                positiveListener = { _, _ -> updateViewModelInputs(); viewModel.deleteAddress(addressModel?.addressGuid.toString()) },
                negativeButton = getString(R.string.cancel),
                negativeListener = { dialog, _ -> dialog.dismiss() })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the creation extras, so the holder keeps nothing from this activity once it is
        // destroyed.
        savedStateHolder?.extras = null
    }

    /**
     * Opens the picker whose callback type is 0, which sets the start date and clears any end date
     * already chosen.
     */
    private fun showCalendarPicker() {

        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils

        val maxDate = viewModel.stateHolder.primaryColorHex
        dialogUtils.showDatePickerMinDate(viewModel.stateHolder.primaryColor, DateSelectedEvent2(0), maxDate, calendar)
    }

    /**
     * With a start date chosen, the pick fills the end date (type 1). Without one, it fills the
     * start date instead (type 2), so a first tap on the end field sets the start.
     */
    private fun showDatePicker(startDate: String?) {
        if (startDate != null && startDate.isNotEmpty()) {
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils

            val maxDate = viewModel.stateHolder.primaryColorHex
            dialogUtils.showDatePickerMinDate(viewModel.stateHolder.primaryColor, DateSelectedEvent2(1), maxDate, calendar)
        } else {

            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            val maxDate = viewModel.stateHolder.primaryColorHex
            dialogUtils.showDatePickerMinDate(viewModel.stateHolder.primaryColor, DateSelectedEvent2(2), maxDate, calendar)
        }
    }

    /**
     * Confirming the dialog leaves the screen by the same path as a completed save.
     */
    override fun showSuccessDialog() {
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils
        dialogUtils.showAlertDialog(
                message = getString(R.string.success_your_address_has_been_added),
                positiveListener = { _, _ -> finishWithResult() })

    }

    /**
     * Outside the communication flow, back leaves at once when the view model's address states are
     * all empty, and otherwise asks before discarding. These states hold the values last copied by
     * updateViewModelInputs, not the live widgets.
     */
    override fun onBackPressed() {
        if (!communicationFlag) {
            if (TextUtils.isEmpty(viewModel.address1State.value) &&
                    TextUtils.isEmpty(viewModel.address2State.value) &&
                    TextUtils.isEmpty(viewModel.cityState.value) &&
                    TextUtils.isEmpty(viewModel.stateState.value) &&
                    TextUtils.isEmpty(viewModel.zipState.value)) {

                trackCancelAddAddress()
                super.onBackPressed()
            } else {

                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils

                dialogUtils.showAlertDialog(
                        title = getString(R.string.discard_changes),
                        message = getString(R.string.leaving_this_screen_discard_unsaved_changes_are_you_sure),
                        positiveListener = { _, _ ->
                            trackCancelAddAddress()
                            finish()
                        },
                        negativeButton = getString(R.string.cancel))
            }
        }
    }

    /**
     * The back handling runs first and may show the discard dialog; super then carries out the up
     * navigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Receives the date chosen in the picker. type 0 sets the start date and clears the end date,
     * 1 sets the end date, and 2 sets the start date without touching the end date.
     */
    private inner class DateSelectedEvent2(var type: Int = 0) : DatePickerDialog.OnDateSetListener {
        override fun onDateSet(view: DatePicker?, year: Int, month: Int, day: Int) {
            val binding = this@AddressActivity.binding as ActivityAddressBinding
            // DatePicker's zero-based month matches what Calendar.set expects, so it is passed
            // through unchanged.
            currentCalendar.set(year, month, day)
            when (type) {
                0 -> {
                    val date = DateUtils.analyticsFormatDate(currentCalendar)
                    // Clear the end date when the start date is edited.
                    if (!TextUtils.isEmpty(binding.endDatePicker.text)) {
                        binding.endDatePicker.text = null
                        endDate = null
                    }
                    startDate = date
                    binding.startDatePicker.text = DateUtils.getAnalyticsDateFormatted(startDate)
                }
                1 -> {
                    val date = DateUtils.analyticsFormatDate(currentCalendar)
                    endDate = date
                    binding.endDatePicker.text = DateUtils.getAnalyticsDateFormatted(endDate)
                }
                2 -> {
                    val date = DateUtils.analyticsFormatDate(currentCalendar)
                    startDate = date
                    binding.startDatePicker.text = DateUtils.getAnalyticsDateFormatted(startDate)
                }
            }
        }

    }

    /**
     * Sends a cancel event only when changeType is "new"; the submit_order origin picks the
     * shipping-address variant, and edits send nothing.
     */
    private fun trackCancelAddAddress() {
        if (!TextUtils.isEmpty(origin) && origin == "submit_order" && changeType == "new") {
            trackMemberAppButtonClick("cancel_add_shipping_address_cta", screenName = "SUBMIT ORDER SCREEN")
        } else if (changeType == "new") {
            trackMemberAppButtonClick("cancel_add_address_cta", screenName = "MEMBER PROFILE PAGE")
        }

    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
