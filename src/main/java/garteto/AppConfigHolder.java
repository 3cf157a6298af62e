/*
 * Creates one shared config when the class loads. Its delegate comes from awaitInitialization only
 * when InitializationState.isInitialized() is true, and is null otherwise.
 */
package garteto;

public final class AppConfigHolder {
    public static final CallableHolderLibraryCopies config;

    static {
        CallableHolderLibraryCopies callableHolder = new CallableHolderLibraryCopies(5, false);
        callableHolder.delegate = InitializationState.isInitialized() ? callableHolder.awaitInitialization() : null;
        config = callableHolder;
    }
}
