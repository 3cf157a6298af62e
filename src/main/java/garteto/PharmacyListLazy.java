package garteto;

import kotlin.jvm.functions.Function0;

/**
 * The change-pharmacy list's lazies (PharmacyListFragment). Kind 0 is the pharmacy locator
 * repository and kind 1 the app settings (StateHolder2), both from the fragment's Koin scope; kind
 * 2 gives the fragment itself, the owner of its list view model (Koin's viewModel()).
 */
public final class PharmacyListLazy implements Function0 {
    public final PharmacyListFragment fragment;
    public final int kind;

    public PharmacyListLazy(final PharmacyListFragment fragment, final int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(PharmacyLocatorRepository.class), null, null);
            case 1:
                return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(StateHolder2.class), null, null);
            default:
                return this.fragment;
        }
    }
}
