package garteto

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixrilix.modules.eob.model.EOBData
import com.ixrilix.modules.eob.view.EOBActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine bodies for [EOBActivity]; [flag] selects which one [run] executes.
 */
class EobCoroutine(private val flag: Int, private val activity: EOBActivity) : suspend (CoroutineScope) -> Unit {

    /** The launch form EOBActivity uses: activity, no continuation, body. */
    constructor(activity: EOBActivity, completion: Continuation<*>?, flag: Int) : this(flag, activity)

    override suspend fun invoke(scope: CoroutineScope) {
        run()
    }

    /**
     * Bodies 0, 2 and 4 collect forever. Bodies 1, 3 and 5 wrap them in repeatOnLifecycle, so collection
     * stops below STARTED and restarts from scratch on return.
     */
    suspend fun run() {
        when (flag) {
            0 -> {
                // A blank string means no load is running; any other text is shown in the loader.
                activity.viewModel.loading.collect { data ->
                    data.let { loading ->
                        if (loading.isNotBlank()) {
                            activity.showLoader(loading)
                        } else {
                            activity.dismissLoader()
                        }
                    }
                }
            }
            1 -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    EobCoroutine(0, activity).run()
                }
            }
            2 -> {
                activity.viewModel.error.collect { error ->
                    activity.showError(error) {}
                }
            }
            4 -> {
                // The letters of the last load (all, or the year picked): the list shows them and
                // a row's tap fetches its PDF (LambdaBridge kind 12); the first letters also fill
                // the year spinner, whose pick loads that year's (getEOBDates).
                activity.viewModel.letters.collect { value ->
                    val letters = value as List<EOBData>? ?: return@collect
                    val binding = activity.rootBinding as ActivityEobBinding
                    if (binding.letterSpinner.adapter == null && letters.isNotEmpty()) {
                        EOBActivity.setSpinnerItems(activity, ArrayList(letters.map { CommonUtils.getExpiryYear(it.startDate) }.distinct()))
                    }
                    binding.letterList.adapter = PharmacyListAdapter(1, activity, ArrayList(letters), LambdaBridge(12, activity))
                }
            }
            5 -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    EobCoroutine(4, activity).run()
                }
            }
            else -> {
                activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    EobCoroutine(2, activity).run()
                }
            }
        }
    }
}
