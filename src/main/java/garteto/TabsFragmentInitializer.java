package garteto;

/**
 * PrescriptionTabsFragment's lazy values, by kind (as ForgotPasswordInitializer serves its
 * fragment): 0 the settings from the fragment's Koin scope, 1 the fragment itself as the owner of
 * its view model.
 */
public final class TabsFragmentInitializer implements Supplier {
    public final PrescriptionTabsFragment fragment;
    public final int kind;

    public TabsFragmentInitializer(PrescriptionTabsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(StateHolder2.class), null, null);
        }
        return this.fragment;
    }
}
