package garteto;

/**
 * Holds a single ListAdapter2 reference, fixed at construction, as source.
 */
public final class ScopeHolder {
	public final ListAdapter2 source;

	public ScopeHolder(ListAdapter2 source) {
		this.source = source;
	}
}
