/*
 * Keyed item that handles a Throwable for a CallContext and may rethrow it.
 */
package garteto;

public interface ErrorHandler2 extends KeyedItem {

    void handleError(Throwable exception, CallContext context) throws Throwable;
}
