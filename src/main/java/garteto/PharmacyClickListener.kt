package garteto

import android.content.Context
import android.view.View
import com.ixrilix.IxriLix
import com.ixrilix.modules.dpc.api.PharmacyLocateResult

/**
 * Clicks on a pharmacy's detail views. Kind 0 (directions) logs the event under the screen name
 * and opens map navigation to the pharmacy. The service badge form (kind 1) shows the service's
 * label in a tooltip above the badge.
 */
class PharmacyClickListener private constructor(
    val kind: Int,
    val pharmacy: PharmacyLocateResult?,
    val view: View?,
    val screenName: String?,
    val eventName: String?,
    val context: Context?,
    val fragment: PharmacyDetailsFragment?,
    val serviceCode: String?
) : View.OnClickListener {

    constructor(pharmacy: PharmacyLocateResult?, view: View?, screenName: String?, eventName: String?, kind: Int) :
        this(kind, pharmacy, view, screenName, eventName, view?.context, null, null)

    constructor(context: Context?, view: View?, fragment: PharmacyDetailsFragment, serviceCode: String?) :
        this(1, null, view, null, null, context, fragment, serviceCode)

    constructor(serviceCode: String?, context: Context?, view: View?, fragment: PharmacyDetailsFragment) :
        this(1, null, view, null, null, context, fragment, serviceCode)

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                IxriLix.instance?.logEvent(null, screenName, eventName)
                CommonUtils.openMapsNavigation(pharmacy?.geoLocation, context ?: v?.context)
            }

            else -> {
                CommonUtils.showTopTooltip(context, view, fragment?.getServiceLabel(serviceCode))
            }
        }
    }
}
