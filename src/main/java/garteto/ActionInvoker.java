/*
 * Wraps an ActionHost as a no-argument function: invoke calls the host's performAction and returns
 * UnitValue.INSTANCE.
 */
package garteto;

public final class ActionInvoker implements ZeroArgFunction {
    public final int kind;
    public final ActionHost target;

    public ActionInvoker(ActionHost actionHost, int i) {
        this.kind = i;
        this.target = actionHost;
    }

    @Override
    public final Object invoke() {
        // The case 0 branch and the default branch do the same work, so kind has no effect on what
        // invoke does.
        switch (this.kind) {
            case 0:
                this.target.performAction();
                return UnitValue.INSTANCE;
            default:
                this.target.performAction();
                return UnitValue.INSTANCE;
        }
    }
}
