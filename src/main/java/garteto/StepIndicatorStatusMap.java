/*
 * Maps each StepIndicatorStatus ordinal to a switch case number: 1 for InProgress, 2 for
 * Completed, 3 for InCompleted, and 0 for any other constant.
 */
package garteto;

import com.ixrilix.modules.document.models.StepIndicatorStatus;

public abstract class StepIndicatorStatusMap {

    public static final int[] $SwitchMap$com$ixrilix$modules$document$models$StepIndicatorStatus;

    static {
        final int[] statusMap = new int[StepIndicatorStatus.values().length];
        // Each entry is guarded on its own, so a constant missing at run time leaves its slot at 0
        // instead of failing class setup.
        try {
            statusMap[StepIndicatorStatus.InProgress.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StepIndicatorStatus.Completed.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMap[StepIndicatorStatus.InCompleted.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ixrilix$modules$document$models$StepIndicatorStatus = statusMap;
    }
}
