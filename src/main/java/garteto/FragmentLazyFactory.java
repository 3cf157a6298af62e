package garteto;

/**
 * LegacyFeedbackFragment's lazy values, by kind: 0 the signed-in user's store (Sentinel) from the
 * fragment's Koin scope, 1 the fragment itself as the owner of its view model.
 */
public final class FragmentLazyFactory implements Supplier {
    public final LegacyFeedbackFragment fragment;
    public final int kind;

    public FragmentLazyFactory(LegacyFeedbackFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind == 0) {
            return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(Sentinel.class), null, null);
        }
        return this.fragment;
    }
}
