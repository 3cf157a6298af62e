package garteto;

/*
 * The variants of CallbackInvoker other than 0 and 1 (a renamed copy of a lazy-list item lookup),
 * moved out of it unchanged. No app code creates them, so this file stays out of the build
 * (README's list, last group).
 */
public final class CallbackInvokerLibraryCopies implements NoArgFunction {
    public final int variant;
    public final Object owner;
    public final int position;

    public CallbackInvokerLibraryCopies(int position, int variant, Object owner) {
        this.variant = variant;
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        // The default variant returns the item at the position instead of Unit.
        return ((ItemProvider) ((CrossData) this.owner).holder).source.getItem(this.position);
    }
}
