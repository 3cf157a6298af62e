package garteto;

/** Work run when a dialog's confirm button is pressed (or on each animation frame). */
public interface ConfirmAction {
    void invoke();
}
