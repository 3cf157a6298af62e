package garteto;

/**
 * The row listener PriorAuthAdapter holds for its screen. No code in the tree calls a member of
 * it, so it declares none.
 */
public interface PriorAuthItemListener {
}
