/*
 * Shows the result screen after a medical information submission. When the errorType extra is
 * present and not empty, an alert fills that value into the medical_info_error_msg string. Both
 * the return-home button and back navigation open UserAccountActivity at tab_index 1 and then
 * finish this screen.
 */
package com.ixrilix.modules.useraccount.views.activities

import android.content.Intent
import android.text.TextUtils
import com.ixrilix.cpp.R
import garteto.ActivityMedicalSubmissionBinding
import garteto.BaseActivity
import garteto.DialogUtils

class MedicalSubmissionActivity : BaseActivity() {

    private var errorType: String? = null

    override fun getLayoutResId(): Int = R.layout.activity_medical_submission

    override fun initViews() {
        setContentView((binding as ActivityMedicalSubmissionBinding).root)
        if (intent != null) {
            errorType = intent.getStringExtra("errorType")
        }

        errorType?.let {
            if (!TextUtils.isEmpty(it)) {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils

                val messageFormat = getString(R.string.medical_info_error_msg)
                // errorType is put into the format string's placeholder as it is.
                val message = String.format(messageFormat, errorType)
                dialogUtils.showAlertDialog(message = message)
            }
        }

        (binding as ActivityMedicalSubmissionBinding).btnReturnHome.setOnClickListener {
            onBackPressed()
        }
    }

    override fun initData() {

    }

    override fun getToolbarTitle(): String? = null

    override fun onBackPressed() {
        // Back always goes to tab 1 of the account screen, never to the previous screen.
        Intent(this, UserAccountActivity::class.java).apply {
            putExtra("tab_index", 1)
            startActivity(this)
            finish()
        }
    }
}
