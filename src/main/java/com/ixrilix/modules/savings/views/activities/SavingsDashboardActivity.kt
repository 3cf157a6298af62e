/*
 * Sets up the savings group list, whose rows call getPricing, then loads data one of two ways.
 * With disableTestUser it awaits self-lookup parameters in a coroutine and passes four of them to
 * loadSavings. Otherwise it shows a progress dialog while the user lookup runs and registers a
 * callback that picks a display username.
 */
package com.ixrilix.modules.savings.views.activities

import androidx.lifecycle.lifecycleScope
import com.ixrilix.cpp.R
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import garteto.SavingsDashboardBinding
import garteto.DialogUtils
import garteto.SavingsBaseActivity
import garteto.SavingsGroupAdapter
import garteto.UserLookup
import garteto.UserLookupTask

class SavingsDashboardActivity : SavingsBaseActivity() {

    /**
     * Given to the adapter as its header list.
     */
    val savingsGroups = ArrayList<Any>()
    lateinit var adapter: SavingsGroupAdapter

    override fun initViews() {
        super.initViews()

        adapter = SavingsGroupAdapter(
            context = this@SavingsDashboardActivity,
            listDataHeader = savingsGroups,
            listener = { getPricing(it) }
        )

        (binding as SavingsDashboardBinding).savingsList.setAdapter(adapter)
        // Reset before loading so savings are only reported once a load sets them.
        savingsViewModel.hasSavings = false

        if (ixriLix.disableTestUser) {
            lifecycleScope.launch(configCursor) {
                // Positions 1–4 of the awaited results feed loadSavings; position 0 is not used
                // here.
                val requiredParams = selfLookupParam().awaitAll()
                if (requiredParams != null)
                    loadSavings(
                        nameParams = requiredParams[1],
                        dobParams = requiredParams[2],
                        groupNumberParams = requiredParams[3],
                        lookupIdParams = requiredParams[4]
                    )
            }
        }
        else {
            val accountManagerGU = accountManagerGetMyUser()

            // The progress dialog appears only while the lookup is still running; DialogUtils is
            // created lazily as a shared instance.
            if (accountManagerGU != null && accountManagerGU.isRunning()) {
                if (DialogUtils.instance == null) {
                    DialogUtils.instance = DialogUtils()
                }
                DialogUtils.dialogStyle = R.style.IxriLixAlertDialogStyle
                val dialogUtils = DialogUtils.instance as DialogUtils
                dialogUtils.showProgress(
                    tag = "SavingsDashboard"
                )
            }

            // The username is the first non-null of preferred username, nickname, given name,
            // email and name, or null when all are null.
            if (accountManagerGU != null) {
                (accountManagerGU as UserLookup).addCallback { user ->
                    savingsViewModel.username = user?.preferredUsername
                        ?: user?.nickName
                                ?: user?.givenName
                                ?: user?.email
                                ?: user?.name

                }
            }
        }
    }

    companion object {
        const val DEFAULT_SAVINGS_OPTION = 0
    }
}
