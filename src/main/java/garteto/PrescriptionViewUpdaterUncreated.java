package garteto;

import com.ixrilix.IxriLix;

/*
 * State 0 of PrescriptionViewUpdater (the sort toggle), moved out of it unchanged. No code in the
 * tree creates this state (the list fragment launches state 2), so this file stays out of the
 * build (README's list).
 */
public final class PrescriptionViewUpdaterUncreated {
    public final int state;
    public final PrescriptionListFragment fragment;

    public PrescriptionViewUpdaterUncreated(PrescriptionListFragment prescriptionListFragment, int i) {
        this.state = i;
        this.fragment = prescriptionListFragment;
    }

    public final Object q(Object obj) {
        Object unit = kotlin.Unit.INSTANCE;
        PrescriptionListFragment fragment = this.fragment;
        switch (this.state) {
            case 0: {
                Object coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                IxriLix ixriLix = IxriLix.instance;
                // Descending is selected only when the stored preference flag is set; otherwise
                // ascending is selected.
                if (AppContext.getPreferences().defaultShowDescendValues) {
                    ((FragmentPrescriptionListNewBinding) fragment.getBinding()).sortToggle.selectDescending(true);
                } else {
                    ((FragmentPrescriptionListNewBinding) fragment.getBinding()).sortToggle.selectAscending(true);
                }
                return unit;
            }
        }
        return unit;
    }
}
