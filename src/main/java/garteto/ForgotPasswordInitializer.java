package garteto;

/**
 * ForgotPasswordFragment's lazy values, by kind: 0 the theme settings from the fragment's Koin
 * scope, 1 to 3 the fragment itself as the owner of its view models.
 */
public final class ForgotPasswordInitializer implements Supplier {
    public final ForgotPasswordFragment fragment;
    public final int kind;

    public ForgotPasswordInitializer(ForgotPasswordFragment fragment, int kind) {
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
