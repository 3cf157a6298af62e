/*
 * Hosts the feedback form: initViews puts a LegacyFeedbackFragment into the container of the
 * TabLayoutBinding root and hides the tab strip and pager. Both the system back press and the
 * toolbar up arrow go through showDiscardDialog, so leaving needs confirmation. onCancelClicked
 * instead logs an event and finishes at once.
 */
package com.ixrilix.modules.feedback.views

import android.content.DialogInterface
import android.view.Menu
import android.view.View
import com.ixrilix.cpp.R
import garteto.BaseActivity
import garteto.DialogClickListener
import garteto.DialogUtils
import garteto.LegacyFeedbackFragment
import garteto.TabLayoutBinding

class FeedbackActivity : BaseActivity() {

    override fun getToolbarTitle(): String? {
        return getString(R.string.feedback_title)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback
    }

    override fun initViews() {
        val data = intent.extras
        if (data != null) {
            data.getBoolean("navigatePopup")
            data.getString("popupType")
        }
        (rootBinding as TabLayoutBinding).container.visibility = View.VISIBLE
        (rootBinding as TabLayoutBinding).tabLayout.visibility = View.GONE
        (rootBinding as TabLayoutBinding).pager.visibility = View.GONE
        // No back-stack entry is added, so the super.onBackPressed call after confirmation leaves
        // the activity rather than popping this fragment.
        showFragmentInternal(LegacyFeedbackFragment(), (rootBinding as TabLayoutBinding).container.id, replace = true, addToBackStack = false, fragmentManager = supportFragmentManager)
    }

    override fun initData() {
    }

    // to Alert popup for Discard Change
    fun showDiscardDialog() {
        // Creates the shared DialogUtils instance on first use, so the cast below has a value to
        // work with.
        if (DialogUtils.instance == null) {
            DialogUtils.instance = DialogUtils()
        }
        // The dialog theme is a static setting on DialogUtils, so it is set again on every call
        // before showing.
        DialogUtils.dialogTheme = R.style.IxriLixAlertDialogStyle
        val dialogUtils = DialogUtils.instance as DialogUtils

        dialogUtils.showAlertDialog(getString(R.string.discard_changes), getString(R.string.leaving_this_screen_will_discard), getString(R.string.confirm), DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
            dialog.dismiss()
            /* Event Report */
            trackEvent("feedbackform_submit_Back")
            // Calls BaseActivity's onBackPressed, not this class's override, so the discard dialog
            // does not open a second time.
            super.onBackPressed()
        }, getString(R.string.cancel))

    }

    override fun onBackPressed() {
        showDiscardDialog()
    }

    fun onCancelClicked(view: View) {
        trackEvent("feedbackform_submit_cancel")
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Safe calls skip any of these items the menu lacks; returning true keeps the menu shown.
        menu?.findItem(R.id.action_share)?.isVisible = false
        menu?.findItem(R.id.action_cart)?.isVisible = false
        menu?.findItem(R.id.action_notification)?.isVisible = false
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        showDiscardDialog()
        // Returning false keeps up navigation from acting here; the screen is left only when the
        // dialog is confirmed.
        return false
    }
}
