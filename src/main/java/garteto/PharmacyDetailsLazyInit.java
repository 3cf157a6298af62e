package garteto;

import kotlin.jvm.functions.Function0;

/**
 * The pharmacy details screen's two lookups, made on first use in the fragment's Koin scope. Kind 0
 * is the pharmacy calls (FetcherHandler, which sets my pharmacy); any other kind is the app
 * settings (StateHolder2) that give the theme colours.
 */
public final class PharmacyDetailsLazyInit implements Function0 {
    public final PharmacyDetailsFragment fragment;
    public final int kind;

    public PharmacyDetailsLazyInit(final PharmacyDetailsFragment fragment, final int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(FetcherHandler.class), null, null);
            default:
                return CoroutineUtils.scopeOf(this.fragment).get(ClassRefs.of(StateHolder2.class), null, null);
        }
    }
}
