package garteto;

import android.content.Context;
import com.ixrilix.IxriLix;

/**
 * Supplier that returns a different object for each caseIndex. The index is fixed at construction,
 * so an instance always yields the same kind of result.
 * The serializer cases this class once held (the models' generated child serializers) are in
 * SwitchSupplierLibraryCopies; the cases nothing creates are in SwitchSupplierUncreated.
 */
public final class SwitchSupplier implements ou2 {
    public final int caseIndex;

    public SwitchSupplier(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Indexes outside 0 to 28, negative ones included, fall to the default branch instead of
        // failing.
        switch (this.caseIndex) {
            case 0:
                return new DefaultProvider();

            case 9:
                return new SavingsDataHolder();

            case 10: {
                final IxriLix app = IxriLix.instance;
                // Mode 0 opens the private "IxrilixPref" file. The editor returned holds its
                // changes until the caller applies or commits them.
                return AppContext.getContext().getSharedPreferences("IxrilixPref", Context.MODE_PRIVATE).edit();
            }

            case 11: {
                final IxriLix app = IxriLix.instance;
                // Same file as case 10, so edits made through that editor show up here once
                // applied.
                return AppContext.getContext().getSharedPreferences("IxrilixPref", Context.MODE_PRIVATE);
            }

            default:
                throw new IllegalArgumentException("no app case for " + this.caseIndex);
        }
    }
}
