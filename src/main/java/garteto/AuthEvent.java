package garteto;

/**
 * A session event the screens post to the session view model: a logout (UserLoggedOut) and the
 * like.
 */
public abstract class AuthEvent {
}
