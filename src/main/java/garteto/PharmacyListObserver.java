package garteto;

import com.ixrilix.modules.pharmacylocator.model.PharmacyListResponse;

import kotlin.jvm.functions.Function1;

/**
 * Observer of the change-pharmacy list's answers (PharmacyListFragment): kind 1 the list for its
 * first request, kind 0 for its second; both show the pharmacies of the answer.
 */
public final class PharmacyListObserver implements Function1 {
    public final PharmacyListFragment fragment;
    public final int kind;

    public PharmacyListObserver(final PharmacyListFragment fragment, final int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object value) {
        this.fragment.showPharmacies((PharmacyListResponse) value);
        return kotlin.Unit.INSTANCE;
    }
}
