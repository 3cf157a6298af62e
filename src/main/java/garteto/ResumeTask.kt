package garteto

import com.ixrilix.modules.dpcnew.ui.filter.DpcFilterActivity
import com.ixrilix.modules.useraccount.views.activities.EmailActivity

/**
 * The screens' live-data observers (each handed to an Observer wrapper); kind picks the screen.
 *  - 16: the drug filter screen: the apply button is enabled while the pending selections differ
 *    from the applied ones (filterLiveData posts TRUE or FALSE).
 *  - 18: the drug price tabs (DrugRequestHandler): the DPC state shows or hides the tabs.
 *  - 22: the change e-mail screen: the change request's status code; a 200 returns to the profile
 *    (result 201, as the profile's other edit screens answer) and closes the screen.
 */
class ResumeTask(private val kind: Int, private val target: Any?) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            16 -> {
                val activity = target as DpcFilterActivity
                (activity.binding as FilterBinding).applyButton.isEnabled = value == true
            }
            18 -> (target as DrugRequestHandler).setTabsVisible(value as Boolean?)
            22 -> {
                val activity = target as EmailActivity
                if (value == 200) {
                    activity.setResult(201)
                    activity.finish()
                }
            }
            else -> throw IllegalStateException("ResumeTask kind $kind is not written yet")
        }
    }
}
