/*
 * Cancellation-exception subtype whose shared DEFAULT has null name and code 2.
 */
package garteto;

public final class Placement extends PreallocatedCancellationException {
	public static final Placement DEFAULT = new Placement(null, 2);

	public Placement(String name, int code) {
		super(name, code);
	}
}
