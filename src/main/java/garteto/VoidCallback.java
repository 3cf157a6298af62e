package garteto;

/**
 * Callback with no arguments and no result, run only for its side effects.
 */
public interface VoidCallback {

	/**
	 * Execute implemented code
	 */
	public void invoke();
}
