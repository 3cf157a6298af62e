package garteto

import com.ixrilix.modules.medicinechest.model.response.MedicineChestListResponse
import com.ixrilix.modules.medicinechest.views.component.MCDashboardWidget

/**
 * The dashboard medicine chest card's observers. Without a fragment it follows the view model's
 * loading flag (the card's skeleton shown while true); with the fragment it follows the chest
 * list every chest screen shares (drugListLiveData) and binds each new list to the card.
 */
class DashboardWidgetObserver(
    private val widget: MCDashboardWidget,
    private val fragment: MedicineChestFragment2?,
) : (Any?) -> Unit {

    constructor(widget: MCDashboardWidget) : this(widget, null)


    override fun invoke(value: Any?) {
        if (fragment == null) {
            widget.setLoading(if (value == true) 0 else 8)
        } else {
            MedicineChestFragment2.bindChestResponse(fragment, value as MedicineChestListResponse?)
        }
    }
}
