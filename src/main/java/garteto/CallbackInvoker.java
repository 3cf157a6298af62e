package garteto;

/**
 * Defers one action for a fixed adapter position. The owner's type depends on the variant.
 * Variants 0 and 1 are the app's (DpcAndVaccineAdapter's row clicks); the other variants, a
 * renamed copy of a lazy-list item lookup, are in CallbackInvokerLibraryCopies.
 */
public final class CallbackInvoker implements NoArgFunction {
    // selects which callback this instance runs
    public final int variant;
    public final Object owner;
    public final int position;

    public CallbackInvoker(int position, int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                {
                    // Variants 0 and 1 read the listener when invoked, so a listener set later is
                    // used. A null listener makes the click do nothing.
                    ClickCallback clickCallback = (ClickCallback) ((DpcAndVaccineAdapter) this.owner).listener;
                    if (clickCallback != null) {
                        clickCallback.onItemClick(this.position);
                    }
                    return UnitValue.INSTANCE;
                }
            case 1:
                {
                    ClickCallback clickCallback2 = (ClickCallback) ((DpcAndVaccineAdapter) this.owner).clickListener;
                    if (clickCallback2 != null) {
                        clickCallback2.onItemClick(this.position);
                    }
                    return UnitValue.INSTANCE;
                }
            default:
                throw new IllegalArgumentException("no app case for variant " + variant);
        }
    }
}
