package garteto;

/**
 * State type with no members beyond those of its base.
 */
public final class EmptyState extends StateBase {
}
