package garteto;

/**
 * A handler with nothing captured, chosen by kind. Kind 27 is the prescriber details sheet
 * header's click, which does nothing.
 */
public final class ActionLambda implements ou2 {
    public final int kind;

    public ActionLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (this.kind != 27) {
            throw new IllegalStateException("No action for kind " + this.kind);
        }
        return kotlin.Unit.INSTANCE;
    }
}
