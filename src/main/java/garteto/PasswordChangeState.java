/*
 * Declares an empty marker type with no members; implementers share only the type.
 */
package garteto;

public interface PasswordChangeState {
}
