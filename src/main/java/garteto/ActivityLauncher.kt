package garteto

import android.content.Context
import android.content.Intent
import com.ixrilix.modules.drugsearch.ui.main.PharmacyDpcActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * A screen that starts another for its result: the fragments (BaseFragment) that the prescription
 * list's rows and the dashboard's prescriptions card (ClickHandler3 kind 11) open the prescription
 * detail from, which then gets its result back.
 */
interface ActivityLauncher {
    fun hostContext(): Context

    fun launchForResult(intent: Intent, requestCode: Int)

    companion object {
        /**
         * Deferred supplier of an activity's view model; kind names the activity. Kind 19: the
         * drug price view model of PharmacyDpcActivity (the drug search it hosts for a selected
         * pharmacy), resolved from the activity's own view model store the way Koin's viewModel() does.
         */
        operator fun invoke(kind: Int, target: Any): () -> Any? = {
            if (kind != 19) throw IllegalStateException("No supplier for kind $kind")
            (target as PharmacyDpcActivity).getViewModel<DrugPriceViewModel>()
        }
    }
}
