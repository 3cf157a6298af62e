package garteto;

/**
 * RegistrationDetailsFragment's lazy values, by kind: 0 the theme settings from the fragment's
 * Koin scope, 1 the fragment itself as the owner of its view model.
 */
public final class FragmentLazyInitializer implements Supplier {
    public final RegistrationDetailsFragment fragment;
    public final int kind;

    public FragmentLazyInitializer(RegistrationDetailsFragment fragment, int kind) {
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
