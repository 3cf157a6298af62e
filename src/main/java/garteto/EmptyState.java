package garteto;

/**
 * State type with no members beyond those of its base.
 * A BaseState with no fields of its own.
 */
public final class EmptyState extends ViewStateBase {
}
