package garteto;

import kotlin.jvm.functions.Function0;

/**
 * PharmacyViewBinder's lazy lookup (kind 9, the only kind created): the signed-in user's store,
 * UserAccountStore, from the binder's Koin, where the icons read the stored my pharmacy NPI.
 */
public final class IndexedInitializer implements Function0 {
    public final PharmacyViewBinder binder;
    public final int kind;

    public IndexedInitializer(final PharmacyViewBinder binder, final int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return this.binder.getKoin().get(ClassRefs.of(UserAccountStore.class), null, null);
    }
}
