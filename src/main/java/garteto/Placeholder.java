/*
 * Empty marker interface that declares no members.
 */
package garteto;

public interface Placeholder {
}
