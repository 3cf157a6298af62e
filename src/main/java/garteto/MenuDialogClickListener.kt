/*
 * Click listener for the buttons of an alert dialog opened from DrawerMenuFragment. Kind 0
 * confirms sign-out, and any other value dismisses the dialog and closes the navigation drawer if
 * it is open.
 */
package garteto

import android.view.View
import androidx.appcompat.app.AlertDialog as AlertDialogWrapper
import androidx.core.view.GravityCompat
import androidx.lifecycle.lifecycleScope
import com.ixrilix.modules.home.views.activities.HomeActivity
import kotlinx.coroutines.launch

class MenuDialogClickListener(
    val alertDialogWrapper: AlertDialogWrapper,
    val fragment: DrawerMenuFragment,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(dialogWrapperItem: View?) {
        when (kind) {
            0 -> {
        alertDialogWrapper.dismiss()
        fragment.trackEvent(
            "hamburger_menu_signout",
            screenName = "HAMBURGER MENU"
        )
        // signOut runs in the fragment's lifecycle scope, so it is cancelled if that lifecycle is
        // destroyed.
        fragment.lifecycleScope.launch {
            fragment.signOut()
        }
    }
            else -> {
        alertDialogWrapper.dismiss()
        alertDialogWrapper.cancel()
        // The cast requires the fragment to be hosted by HomeActivity with a DrawerLayoutBinding
        // root.
        if(fragment.isDrawerOpen())
        ((fragment.activity as HomeActivity).rootBinding as DrawerLayoutBinding).drawerLayout.closeDrawer(GravityCompat.START, true)
    }
        }
    }
}
