package garteto;

/**
 * Told by PwdStrengthValidatorView of each new password text and of whether it now meets every
 * rule. A screen overrides one of the two validity names; each hands on to the other.
 */
public interface PwdValidatorListener {
    void onPasswordChanged(String password);

    default void onValidChanged(boolean isValid) {
        onValidityChanged(isValid);
    }

    default void onValidityChanged(boolean isValid) {
        onValidChanged(isValid);
    }
}
