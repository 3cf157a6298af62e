package garteto;

/**
 * Marker interface that adds no members to ChangeSource.
 */
public interface DispatchableEvent extends ChangeSource {
}
