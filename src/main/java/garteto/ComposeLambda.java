/*
 * Wraps a stored target, a stored argument and a flags number as a two-argument callback whose
 * behaviour is chosen by kind. For kinds 7 and 5, invoke casts the target, the argument and its
 * own parameters, looks up a listener held by the target, and forwards to it with the stored flags
 * as the last argument. It returns kotlin.Unit whether or not a listener was set. Any other kind
 * throws IllegalStateException.
 */
package garteto;

import com.ixrilix.modules.dpc.api.DrugPriceRow;
import com.ixrilix.modules.medicinechest.model.MCDrugInfoData;

import java.util.List;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class ComposeLambda implements Function2<Object, Object, Object>, SuspendFunction2 {

    /**
     * Chooses the branch that invoke takes. It is fixed at construction, so one instance always
     * behaves the same way.
     */
    public final int kind;
    public final Object target;
    public final Object arg;
    public final int flags;

    public ComposeLambda(Object target, Object arg, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each kind restarts a different composable or forwards to a callback.
        switch (this.kind) {
            case 7: {
                MedicineChestAdapter target = (MedicineChestAdapter) this.target;
                MCDrugInfoData arg = (MCDrugInfoData) this.arg;
                Boolean firstFlag = (Boolean) p1;
                // The getClass() call throws NullPointerException when p1 is null, before the
                // listener is read. The same check is applied to p2 below.
                firstFlag.getClass();
                Boolean secondFlag = (Boolean) p2;
                secondFlag.getClass();
                Function4 actionFunction = target.getItemActionListener();
                // When the adapter has no listener, the call does nothing but still returns Unit.
                if (actionFunction != null) {
                    actionFunction.invoke(firstFlag, arg, secondFlag, flags);
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                DpcAndVaccineAdapter target = (DpcAndVaccineAdapter) this.target;
                DrugPriceRow priceRow = (DrugPriceRow) this.arg;
                DrugPriceRow row = (DrugPriceRow) p1;
                ((Integer) p2).getClass();
                SuspendFunction2 sizeSource = target.sizeSource;
                if (sizeSource != null) {
                    // Forwards the stored row, not the row passed in as p1, together with the
                    // stored flags.
                    sizeSource.invoke(priceRow, flags);
                }
                return kotlin.Unit.INSTANCE;
            }
            // Kinds 0 to 4, 6, 8, 9 and the default live in ComposeLambdaUncreated, out of the build.
            default:
                throw new IllegalStateException("ComposeLambda kind " + kind + " is created by no code");
        }
    }
}
