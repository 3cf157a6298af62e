package garteto;

/**
 * The prescription filter adapters' selection callback: invoked with the filter key, the option
 * value and whether it is now selected.
 */
public interface FilterSelectionListener extends ComposableContent2 {
}
