package garteto

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * View model of the dashboard header (Koin: ViewModelCreator case 13). It loads the balance due
 * and the health account amount through BalanceDueCollector and publishes each as a DialogState;
 * the header collects them (DataLoadCoroutine: errors is the balance due, events the health
 * account) and reports the amount due back through paymentDue.
 */
class ConfigRepository(
    application: Application,
    val config: StateHolder2,
    val dispatcher: Dispatcher,
) : ViewModelBase(application) {

    /** Balance due: cleared to EmptyResult while loading, then success or error. */
    val balanceDue = MutableStateFlow<DialogState?>(null)

    /** Health account amount, as formatted text. */
    val healthAccount = MutableStateFlow<DialogState?>(null)

    /** Header title states; a shared flow, so no initial value reaches the title (it stays hidden). */
    val dashboardStates = MutableSharedFlow<DialogState?>()

    val events: MutableStateFlow<DialogState?>
        get() = healthAccount

    val errors: MutableStateFlow<DialogState?>
        get() = balanceDue

    /** The amount due the header last showed (0.0 when none). */
    val paymentDue = SubmitOrderResultHolder()

    /** Starts both loads; each publishes to its own flow. */
    fun loadHeader() {
        viewModelScope.launch { BalanceDueCollector(this@ConfigRepository, 0).invoke(this) }
        viewModelScope.launch { BalanceDueCollector(this@ConfigRepository, 1).invoke(this) }
    }
}
