/*
 * Routes a one-argument callback to one of two three-argument listeners on a MedicineChestAdapter,
 * adding the drug info and reminder id captured at construction. The kind fixed at construction
 * picks the route: 0 treats the argument as a Boolean for onToggle, and any other value treats it
 * as a String for onReschedule. Listeners are read from the adapter on every call, so listeners
 * set after construction still receive events.
 */
package garteto;

import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class DrugInfoCallback implements Function1<Object, Object> {
    public final int kind;
    public final MedicineChestAdapter owner;
    public final MCDrugInfoData drugInfo;
    public final int reminderId;

    public DrugInfoCallback(MedicineChestAdapter adapter, MCDrugInfoData drugInfo, int reminderId, int kind) {
        this.kind = kind;
        this.owner = adapter;
        this.drugInfo = drugInfo;
        this.reminderId = reminderId;
    }

    /**
     * A wrong argument type for the chosen kind fails at the cast.
     */
    @Override
    public final Object invoke(Object broadcast) {
        Boolean value;
        switch (this.kind) {
            case 0:
                value = (Boolean) broadcast;
                Function3 callback = this.owner.onToggle;
                // A null listener is skipped, and kotlin.Unit.INSTANCE is returned either way.
                if (callback != null) {
                    callback.invoke(this.drugInfo, value, Integer.valueOf(this.reminderId));
                }
                return kotlin.Unit.INSTANCE;
            default:
                String rescheduleTime = (String) broadcast;
                Function3 rescheduler = this.owner.onReschedule;
                if (rescheduler != null) {
                    // The reschedule listener takes the time first, unlike the toggle listener,
                    // which takes the drug info first.
                    rescheduler.invoke(rescheduleTime, this.drugInfo, Integer.valueOf(this.reminderId));
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
