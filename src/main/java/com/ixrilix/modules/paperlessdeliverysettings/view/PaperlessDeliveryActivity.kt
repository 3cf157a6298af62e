/*
 * Shows and edits the user's paperless delivery enrollment. initViews asks AppViewModel2 for the
 * current status and picks the e-mail to display. initData registers the response handlers and the
 * observers on enabledLiveData and enabledState, and onPostSetup wires the clicks and the switch.
 * Tapping the icon, the secondary icon or the footer flips enabledLiveData, and handleStatusChange
 * redraws the layout from it. An enabled action button counts as unsaved changes when the user
 * presses back.
 */
package com.ixrilix.modules.paperlessdeliverysettings.view

import android.content.Intent
import android.view.Menu
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import com.ixrilix.modules.useraccount.models.response.Datum
import com.ixrilix.modules.useraccount.views.activities.EmailActivity
import kotlinx.coroutines.launch
import garteto.ApiResponseHandler
import garteto.AppViewModel2
import garteto.BaseActivity
import garteto.BaseBindingView
import garteto.BaseResponse
import garteto.CommonUtils
import garteto.DialogUtils
import garteto.LogoutViewModel
import garteto.MyUserResponseModel
import garteto.PaperlessDeliveryCoroutine
import garteto.ResponseCode
import garteto.UserAccountStore
import garteto.DrugRequestMapper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PaperlessDeliveryActivity : BaseActivity(), View.OnClickListener {
    val viewModel: AppViewModel2 by viewModel()

    private val baseViewModel: LogoutViewModel by viewModel()

    private val emailData: UserAccountStore by inject()

    private var currentEmail: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_paperless_delivery

    override fun getToolbarTitle(): String = getString(R.string.h_child_account_and_settings_paperless_delivery_settings)

    override fun initViews() {
        viewModel.fetchPaperlessStatus()
        // The cast throws if syncManager is not a UserAccountStore. userMail is null when no user
        // is stored.
        val userMail: Datum? = (baseViewModel.syncManager as UserAccountStore).getStoredUser()
        val userEmail = userMail?.let { DrugRequestMapper.mapValue(it) }

        // True both when no user is stored and when the mapped value is blank.
        val isEmailInValid = userEmail.isNullOrBlank()

        // A usable e-mail on the user data is taken from the stored user data, otherwise the saved e-mail is used
        currentEmail = if (isEmailInValid) emailData.getEmail() else DrugRequestMapper.mapValue(emailData.getStoredUser())

        val binding = rootBinding as BaseBindingView
        binding.titleView.text = currentEmail
        // The string resource carries a "#EMAIL_HERE" placeholder, which is replaced by the fixed
        // sender address before the text is parsed as HTML.
        binding.detailView.text =
            BaseActivity.fromHtmlCompat(
                viewModel.context.getString(R.string.pld_content_two).replace("#EMAIL_HERE", "noreply@pharmacy.example")
            )
    }


    override fun initData() {
        // Each launch registers a handler for a single response code. Both callbacks hide the
        // global progress bar that a request left showing.
        lifecycleScope.launch {
            ApiResponseHandler.handleResponse(
                responseCode = ResponseCode.PAPERLESS_DELIVERY_SETTING,
                onResponse = {
                    hideGlobalProgressBar()
                },
            )
        }

        // A mail-change response also chains into handleEmailChange, which ends with the screen
        // closing.
        lifecycleScope.launch {
            ApiResponseHandler.handleResponse(
                responseCode = ResponseCode.SEND_MAIL_ON_EMAIL_CHANGE,
                onResponse = {
                    hideGlobalProgressBar()
                    handleEmailChange(it)
                },
            )
        }

        // The save's and the load's states (uiState, uiEvents), collected while the screen is started.
        lifecycleScope.launch { PaperlessDeliveryCoroutine(this@PaperlessDeliveryActivity, 1).invokeSuspend() }
        lifecycleScope.launch { PaperlessDeliveryCoroutine(this@PaperlessDeliveryActivity, 3).invokeSuspend() }

        // enabledLiveData drives the whole enrolled or not-enrolled layout. enabledState only
        // drives whether the action button can be pressed.
        viewModel.enabledLiveData.observe(this) { handleStatusChange(it) }
        viewModel.enabledState.observe(this) { handleEnabledState(it) }
    }

    override fun onPostSetup() {
        val binding = rootBinding as BaseBindingView
        binding.secondaryIcon.setOnClickListener(this)
        binding.footerView.setOnClickListener(this)
        binding.iconView.setOnClickListener(this)
        binding.emailButton.setOnClickListener(this)
        binding.actionButton.setOnClickListener(this)
        // handleStatusChange sets toggleSwitch.isChecked. A CompoundButton fires this listener
        // whenever its checked state changes, so redraws from the view model also reach
        // updatePaperLessStatus.
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updatePaperLessStatus(isChecked)

        }
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Both items are hidden after the inherited menu is built. Returning true keeps the menu
        // shown.
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }
    /**
     * Sets the button to the opposite of the state: true disables it and false enables it. Null
     * leaves it as it is.
     */
    private fun handleEnabledState(isEnabled: Boolean?) {
        val binding = rootBinding as BaseBindingView
        when (isEnabled) {
            true -> {
                binding.actionButton.isEnabled = false
            }

            false -> {
                binding.actionButton.isEnabled = true
            }

            else -> {}
        }

    }

    /**
     * The success toast is shown even when data is null. In that case no UPDATE_USER_DATA handler
     * is registered, so the screen stays open.
     */
    private fun handleEmailChange(data: BaseResponse?) {
        CommonUtils.showToast(0, this.getString(R.string.pld_send_mail_success_message))
        lifecycleScope.launch {
            data?.let {
                ApiResponseHandler.handleResponse(
                    responseCode = ResponseCode.UPDATE_USER_DATA,
                    onResponse = {
                        hideGlobalProgressBar()
                        updateUserData(it as MyUserResponseModel?)
                        finish()
                    },
                )
            }
        }
    }

    /**
     * Null is ignored. For example, true shows the done icon, the primary tint, the e-mail and the
     * footer, and labels the button save_changes. False shows the add icon and the enroll call to
     * action.
     */
    private fun handleStatusChange(isEnabled: Boolean?) {
        val binding = rootBinding as BaseBindingView
        isEnabled?.let { isEnabled ->
            binding.secondaryIcon.setImageResource(if (isEnabled) R.drawable.ic_done else R.drawable.ic_add)
            binding.toggleSwitch.isChecked = isEnabled
            binding.titleView.isVisible = isEnabled
            binding.detailView.isVisible = isEnabled
            binding.iconView.setImageResource(if (isEnabled) R.drawable.ellipse_2 else R.drawable.envelope_open_regular)
            binding.iconView.setColorFilter(ContextCompat.getColor(this, if (isEnabled) R.color.color_primary else R.color.color_secondary))
            binding.footerView.isVisible = isEnabled
            binding.emailButton.isVisible = isEnabled
            binding.groupView.isVisible = isEnabled
            binding.footerView.text =
                BaseActivity.fromHtmlCompat(if (isEnabled) getString(R.string.pld_open_emails_footer_enrolled) else getString(R.string.pld_open_emails_footer))
            binding.actionButton.text =
                if (isEnabled) getString(R.string.save_changes) else getString(R.string.pld_enroll_cta)
            // The button is only forced on here, when enrolled and the shown e-mail differs from
            // the view model's. Nothing in this method disables it.
            if (isEnabled && currentEmail != viewModel.getEmailString()) {
                binding.actionButton.isEnabled = true
            }
        }
    }

    override fun onClick(view: View?) {
        val binding = rootBinding as BaseBindingView
        when (view) {
            binding.secondaryIcon, binding.footerView, binding.iconView -> {
                // An unset value counts as false, so the first tap switches the layout to
                // enrolled.
                val currentEnabledStatus = viewModel.enabledLiveData.value ?: false
                viewModel.enabledLiveData.value = !currentEnabledStatus

            }

            binding.actionButton -> {
                // This branch saves. Any other value of enabledState, including null, shows the
                // opt-out alert instead.
                if (viewModel.enabledState.value == true) {
                    viewModel.savePaperLess()
                } else {
                    // Creates the shared DialogUtils instance lazily. The style is set before
                    // every show because it is held on the class and not on the instance.
                    if (DialogUtils.instance == null) {
                        DialogUtils.instance = DialogUtils()
                    }
                    DialogUtils.style = R.style.IxriLixAlertDialogStyle
                    val dialogUtils = DialogUtils.instance as DialogUtils
                    dialogUtils.showAlertDialog(
                        message = getString(R.string.opt_out_message),
                        positiveListener = { dialog, _ ->
                            dialog.dismiss()
                        }
                    )
                }
            }

            binding.emailButton -> {
                Intent(this, EmailActivity::class.java).apply {
                    putExtra("current_email", currentEmail)
                }.also {
                    // The shown e-mail goes to EmailActivity under "current_email", with request
                    // code 100.
                    startActivityForResult(it, 100)
                }
            }
        }
    }


    override fun onBackPressed() {
        val binding = rootBinding as BaseBindingView
        // An enabled action button is treated as pending changes and asks for confirmation. Cancel
        // only closes the dialog and the screen stays.
        if (binding.actionButton.isEnabled) {
            if (DialogUtils.instance == null) {
                DialogUtils.instance = DialogUtils()
            }
            DialogUtils.style = R.style.IxriLixAlertDialogStyle
            val dialogUtils = DialogUtils.instance as DialogUtils
            dialogUtils.showAlertDialog(
                title = getString(R.string.discard_changes),
                message = getString(R.string.leaving_this_screen_discard_unsaved_changes_are_you_sure),
                positiveButton = getString(R.string.confirm),
                positiveListener = { dialog, _ ->
                    trackEvent("paperless_delivery_settings_cancel", screenName = "PAPERLESS DELIVERY SCREEN")
                    dialog.dismiss()
                    super.onBackPressed()

                },
                negativeButton = getString(R.string.cancel)
            )
        } else
            super.onBackPressed()
    }
}
