package garteto;

import com.ixrilix.modules.dpc.api.DrugRequestModel;
import com.ixrilix.modules.drugsearch.api.QtyDaysResponse;

/**
 * A drug price request posted to DpcViewModel's request holder (postDrugRequest): the request,
 * the quantity/day supply answer it was built with, and whether it was already handled.
 */
public final class DrugRequestEvent {
    public final DrugRequestModel request;
    public final QtyDaysResponse qtyDays;
    public final boolean handled;

    public DrugRequestEvent(final DrugRequestModel request, final QtyDaysResponse qtyDays, final boolean handled) {
        this.request = request;
        this.qtyDays = qtyDays;
        this.handled = handled;
    }
}
