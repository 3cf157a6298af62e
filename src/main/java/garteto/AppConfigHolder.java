package garteto;

public final class AppConfigHolder {
    public static final CallableHolder config;

    static {
        // Built once when the class loads. The delegate is filled only if initialization had
        // already finished at that moment; otherwise it stays null.
        CallableHolder callableHolder = new CallableHolder(5, false);
        callableHolder.delegate = InitializationState.isInitialized() ? callableHolder.awaitInitialization() : null;
        config = callableHolder;
    }
}
