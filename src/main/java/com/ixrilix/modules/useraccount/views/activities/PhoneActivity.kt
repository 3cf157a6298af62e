package com.ixrilix.modules.useraccount.views.activities

import android.content.Intent
import android.view.View
import android.widget.ArrayAdapter
import com.ixrilix.cpp.R
import com.ixrilix.modules.home.views.activities.HomeActivity
import com.ixrilix.modules.login.network.response.UserInfoConsumerPhoneModel
import com.ixrilix.modules.useraccount.models.AddAddressRequestModel
import garteto.AddPhonePrefViewModel
import garteto.BaseActivity
import garteto.ClickActionListener2
import garteto.CommonUtils
import garteto.PhoneActivityBinding
import garteto.UserAccountStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Adds or edits one of the member's phones. Its extras are a "CONSUMERS" bundle: PHONES, the phone
 * to edit (none adds one), PHONE_NUMBER_COUNT and communication_flag with new_address (the
 * sign-in's communication flow, after the address step). Submit is ClickActionListener2 kind 13; the outcome message comes
 * back on the view model's response.
 */
class PhoneActivity : BaseActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    val viewModel: AddPhonePrefViewModel by viewModel()

    private val session: UserAccountStore by inject()

    @JvmField var communicationFlag = false

    @JvmField var phoneModel: UserInfoConsumerPhoneModel? = null

    /** The address the communication flow completes the account with (the address step's "new_address"). */
    @JvmField var addressRequestModel: AddAddressRequestModel? = null

    @JvmField var phoneCount = 0

    fun phoneViewModel(): AddPhonePrefViewModel = viewModel

    override fun getLayoutResId(): Int = R.layout.activity_phone

    override fun getToolbarTitle(): String = getString(R.string.add_phone)

    override fun initViews() {
        val consumers = intent.getBundleExtra("CONSUMERS")
        communicationFlag = consumers?.getBoolean("communication_flag") ?: false
        phoneModel = consumers?.getParcelable("PHONES")
        phoneCount = consumers?.getInt("PHONE_NUMBER_COUNT") ?: 0
        addressRequestModel = consumers?.getParcelable("new_address")
        val binding = rootBinding as PhoneActivityBinding
        binding.typeSpinner.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, AddPhonePrefViewModel.phoneTypes)
        binding.phoneInput.setPhoneNumberMode()
        binding.extensionInput.setMaxLength(4)
        phoneModel?.let { phone ->
            binding.phoneInput.setText(CommonUtils.formatPhoneNumber(phone.phoneNo))
            binding.extensionInput.setText(phone.extension)
            val typeIndex = AddPhonePrefViewModel.phoneTypes.indexOfFirst { it.equals(phone.type, ignoreCase = true) }
            if (typeIndex >= 0) {
                binding.typeSpinner.setSelection(typeIndex)
            }
            binding.primaryCheckBox.isChecked = phone.isPrimary
        }
        // With no phone on record (or editing the only one) the phone is the primary one, so the
        // choice is hidden; kind 13 then sends it as primary.
        if (phoneCount == 0 || (phoneCount == 1 && phoneModel != null)) {
            binding.primaryCheckBox.visibility = View.GONE
        }
        binding.submitButton.setOnClickListener(ClickActionListener2(13, this))
    }

    override fun initData() {
        // The outcome message is shown. The default error message keeps the screen open, as on the
        // notification phone screen; otherwise the communication flow goes on home, and the
        // profile gets result 201, which reloads it.
        viewModel.getResponse().observe(this) { message ->
            if (message != null) {
                CommonUtils.showToast(0, message)
            }
            if (message.equals(getString(R.string.default_error_message), true)) {
                return@observe
            }
            if (communicationFlag) {
                session.clearFlag()
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                setResult(201)
            }
            finish()
        }
    }
}
