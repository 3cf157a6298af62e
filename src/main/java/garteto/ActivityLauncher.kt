package garteto

import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Deferred supplier of an activity's view model; kind names the activity. Kind 19: the drug price
 * view model of PharmacyDpcActivity (the drug search it hosts for a selected pharmacy), resolved
 * from the activity's own view model store the way Koin's viewModel() does.
 */
class ActivityLauncher(val kind: Int, private val target: Any) : () -> Any? {

    override fun invoke(): Any? {
        if (kind != 19) throw IllegalStateException("No supplier for kind $kind")
        return (target as PharmacyDpcActivity).getViewModel<DrugPriceViewModel>()
    }
}
