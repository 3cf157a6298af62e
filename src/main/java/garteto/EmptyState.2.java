package garteto;

/**
 * A BaseState with no fields of its own.
 */
public final class EmptyState extends BaseState {
}
