package com.ixrilix.modules.priorauth.views.activities

import android.app.Dialog
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import garteto.AppActivity
import garteto.PriorAuthComposeContent

/**
 * The prior authorization request screen: a Compose screen whose content (PriorAuthComposeContent
 * kind 0) wraps the "DrugPriceCheckGraph" navigation host in the app theme. The pharmacy locator
 * starts it with the "pharmacy-locator" extra set; the drug price screens start it without.
 */
class RequestPriorAuthComposeActivity : AppActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /** The no-internet alert, created on first use and shown again later (updatePriorAuthDialog). */
    var stateHolder: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val fromPharmacyLocator = intent.getBooleanExtra("pharmacy-locator", false)
        setContent {
            PriorAuthComposeContent(this, fromPharmacyLocator, 0).invoke(currentComposer, 0)
        }
    }
}
