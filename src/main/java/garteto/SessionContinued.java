package garteto;

/**
 * The session event posted when the user keeps the session from the timeout dialog
 * (SessionDialogClickListener kind 0); it carries nothing, so one instance serves.
 */
public final class SessionContinued extends AuthEvent {
    public static final SessionContinued INSTANCE = new SessionContinued();

    private SessionContinued() {
        super();
    }
}
