package garteto;

import kotlin.jvm.functions.Function0;

/**
 * The drug details screen's lazies. Kind 0 is the signed-in member's store (UserAccountStore), kind
 * 1 the app settings (StateHolder2), both from the fragment's Koin scope; kinds 2 to 6 give the
 * host activity, the owner whose store holds the screen's shared view models (ViewModelLazyFactory).
 */
public final class DrugAttributesInitializer implements Function0 {
    public final DrugAttributesFragment fragment;
    public final int kind;

    public DrugAttributesInitializer(final DrugAttributesFragment fragment, final int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(UserAccountStore.class), null, null);
            case 1:
                return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(StateHolder2.class), null, null);
            default:
                return this.fragment.requireActivity();
        }
    }
}
