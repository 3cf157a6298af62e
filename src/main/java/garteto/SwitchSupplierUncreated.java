package garteto;

import com.ixrilix.IxriLix;

/*
 * Cases 3, 5, 7, 8, 13, 14, 15 of SwitchSupplier, moved out of it unchanged. No code in the tree
 * creates these cases (case 7 hands out ExpandedPanelContent, a renamed copy of Compose internals
 * that no app class needs), so this file stays out of the build (README's list).
 */

/**
 * Supplier that returns a different object for each caseIndex. The index is fixed at construction,
 * so an instance always yields the same kind of result.
 * The serializer cases this class once held (the models' generated child serializers) are in
 * SwitchSupplierLibraryCopies.
 */
public final class SwitchSupplierUncreated implements ou2 {
    public final int caseIndex;

    public SwitchSupplierUncreated(final int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        // Indexes outside 0 to 28, negative ones included, fall to the default branch instead of
        // failing.
        switch (this.caseIndex) {
            case 3: {
                final RandomSource source = RandomHolder.source;
                // nextInt(2147418112) yields 0 to 2147418111. Adding 65536 gives 65536 to
                // 2147483647, so the result is never below 65536 and the sum cannot overflow an
                // int.
                return RandomHolder.source.getRandom().nextInt(2147418112) + 65536;
            }

            case 5: {
                final float value = FloatDefaults.value;
                return FloatConstants.defaultValue;
            }

            case 7: {
                final KindSwitchedBuilder builder = BuilderHolder.builder;
                return ExpandedPanelContent.INSTANCE;
            }

            case 8: {
                final KindSwitchedBuilder builder = BuilderHolder.builder;
                return LetterFileHelper.defaultInstance;
            }

            case 13: {
                final IxriLix app = IxriLix.instance;
                return AppContext.getContext();
            }

            case 14: {
                final IxriLix app = IxriLix.instance;
                // Unlike case 13, this returns the application-wide context.
                return AppContext.getContext().getApplicationContext();
            }

            case 15: {
                final NullHolder holder = NullHolderCompanion.instance;
                // This index always yields null, so callers must handle a null result.
                return null;
            }

            default:
                throw new IllegalArgumentException("no app case for " + this.caseIndex);
        }
    }
}
