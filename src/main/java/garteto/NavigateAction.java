package garteto;

/**
 * The back action a Compose destination hands its screen: pops the navigation back stack. Kind 6
 * closes the forgot-password screen, kind 7 the prior authorization screen.
 */
public final class NavigateAction implements Supplier {
    public final NavigationController controller;
    public final int kind;

    public NavigateAction(NavigationController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.controller.popBackStack();
        return kotlin.Unit.INSTANCE;
    }
}
