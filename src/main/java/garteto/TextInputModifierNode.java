/*
 * Registers this node with its ActivityHost on attach and hands it back through detachNode on
 * detach. Each global positioning stores the latest layout coordinates in observable state, so
 * readers of that state see the newest position. The host can hold only one such node at a time:
 * onAttach reports a violation when another is already registered.
 */
package garteto;

public final class TextInputModifierNode extends AbstractNode implements LifecycleAware, GlobalPositionAware, ChangeSource {
    public TextFieldInputState textFieldValue;
    public CacheOwner textStyle;
    public final MutableValue layoutCoordinates;
    public ActivityHost textFieldState;

    public TextInputModifierNode(ActivityHost textFieldState, TextFieldInputState textFieldValue, CacheOwner textStyle) {
        this.textFieldState = textFieldState;
        this.textFieldValue = textFieldValue;
        this.textStyle = textStyle;
        // Holds null until the first positioning callback arrives.
        this.layoutCoordinates = AppContext.mutableStateOf(null);
    }

    @Override
    public final void onGloballyPositioned(PositionedLayout layoutCoordinates) {
        this.layoutCoordinates.setValue(layoutCoordinates);
    }

    @Override
    public final void onAttach() {
        ActivityHost activityHost = this.textFieldState;
        if (activityHost.modifierNode != null) {
            // If reportViolation returns, this node still replaces the previously registered one
            // on the next line.
            StateChecks.reportViolation("Expected textInputModifierNode to be null");
        }
        activityHost.modifierNode = this;
    }

    @Override
    public final void onDetach() {
        this.textFieldState.detachNode(this);
    }
}
