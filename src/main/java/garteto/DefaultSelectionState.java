/*
 * Final subclass of AbstractBase2 with no members of its own; it inherits all behaviour unchanged.
 */
package garteto;

public final class DefaultSelectionState extends AbstractBase2 {
}
