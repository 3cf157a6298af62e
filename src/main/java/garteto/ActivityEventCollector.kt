package garteto

import android.app.Activity
import com.ixrilix.modules.medicalinfo.ui.overview.MedicalInfoOverviewActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of an activity's request events; kind picks the activity. Kind 16: the medical info
 * overview (MedicalInfoOverviewCoroutine collects its SubmissionErrorViewModel's events, which
 * ResponseAggregationCoroutine sends while the save click posts the allergies and health
 * conditions). While the save runs the progress overlay shows; when it succeeded the overview
 * closes with RESULT_OK (MedicalInfoFragment, which opened it for request 210, loads the lists
 * again); a failure shows the failed response's error, as MedicalInfoFragment's load does.
 */
class ActivityEventCollector(private val kind: Int, private val target: Any) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            16 -> {
                val activity = target as MedicalInfoOverviewActivity
                when (value as DialogState?) {
                    is LoadingEvent -> activity.showGlobalProgressBar()
                    is AddressSuccessEvent -> {
                        activity.hideGlobalProgressBar()
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    is AddressErrorEvent -> {
                        activity.hideGlobalProgressBar()
                        activity.showErrorDialog(value.data)
                    }
                    else -> Unit
                }
            }
            else -> throw IllegalStateException("ActivityEventCollector kind $kind is created by no code")
        }
    }
}
