package garteto

import android.view.View
import com.ixrilix.modules.universallink.views.activities.UniversalLink

/**
 * The positive button of the error alert a failed link request shows (kind 0 the account
 * activation, kind 1 the password reset): the link can't be used, so the link screen closes, and
 * its alert with it.
 */
class UniversalLinkClickListener(
    private val link: UniversalLink?,
    private val kind: Int
) : View.OnClickListener {

    /** Both kinds close the link screen. */
    override fun onClick(v: View?) {
        link?.finish()
    }
}
