package com.ixrilix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.DialogNavigator
import androidx.navigation.compose.NavHost
import garteto.NavigationController
import garteto.SwitchLambda

/**
 * Holds the launcher's navigation controller, remembered once per composition of the launcher.
 */
class NavHostEngine(val navController: NavigationController)

/**
 * Remembers the navigation controller of the launcher with the Compose and dialog navigators
 * registered, as the start graph's destinations need them.
 */
@Composable
fun composableNavHostEngine(): NavHostEngine {
    val context = LocalContext.current
    return remember(context) {
        val navController = NavigationController(context)
        navController.navigatorProvider.addNavigator(ComposeNavigator())
        navController.navigatorProvider.addNavigator(DialogNavigator())
        NavHostEngine(navController)
    }
}

/**
 * The launcher's navigation host. The graph is built in SwitchLambda case 15: the startup graph
 * ("LaunchGraph", starting at "startup") comes first, then the auth graph ("AuthGraph": login,
 * login-submit, forgot password, MFA, register, terms of use), the home graph and the
 * change-password and add-address destinations.
 */
@Composable
fun SplashNavHost(navHostEngine: NavHostEngine) {
    // The host runs inside LaunchComposeActivity's setContent, so the local context is the activity.
    val activity = LocalContext.current as LaunchComposeActivity
    val navController = navHostEngine.navController
    NavHost(navController = navController, startDestination = "LaunchGraph") {
        SwitchLambda(15, activity, navController).invoke(this)
    }
}
