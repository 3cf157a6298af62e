package garteto

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import com.ixrilix.modules.priorauth.views.activities.RequestPriorAuthComposeActivity

/**
 * The prior authorization request's navigation graph ("DrugPriceCheckGraph"), handed to the
 * NavHost of RequestPriorAuthComposeActivity (PriorAuthComposeContent kind 1). It starts at the
 * request form ("prior-auth-request"), whose search opens the prescriber selection
 * (NavigationQuintFunction case 1) with the prescriber's name, city and state and the request type;
 * the selection screen is ComposableAction variant 1. Once a submitted request's dialog is closed,
 * a success leaves for the prior authorization requests (the "navigate-pa" result its callers
 * read) and a failure back to the drug price check.
 */
class DrugPriceCheckLambda(
    @JvmField val navController: NavigationController,
    @JvmField val activity: RequestPriorAuthComposeActivity,
    @JvmField val fromPharmacyLocator: Boolean,
) : (NavGraphBuilder) -> Unit {

    override fun invoke(builder: NavGraphBuilder) {
        val navigateToPriorAuth = object : Supplier {
            override fun invoke(): Any {
                activity.setResult(Activity.RESULT_OK, Intent().putExtra("navigate-pa", true))
                activity.finish()
                return Unit
            }
        }
        val navigateToDpc = object : Supplier {
            override fun invoke(): Any {
                activity.finish()
                return Unit
            }
        }
        builder.navigation(startDestination = "prior-auth-request", route = "DrugPriceCheckGraph") {
            composable("prior-auth-request") {
                PriorAuthRequestScreen(NavigationQuintFunction(1, navController)) { activity.finish() }
            }
            composable("prescriber-selection/{firstName}/{lastName}/{city}/{state}/{requestType}") { entry ->
                ComposableAction(navController, navigateToPriorAuth, navigateToDpc).invoke(this, entry, currentComposer, 0)
            }
        }
    }
}
