/*
 * Holds an ImageLoader together with a coroutine scope. The scope is built from a shared logging
 * exception handler, the app dispatcher and an ExecutionContext created with null.
 */
package garteto;

public final class CoroutineScopeHolder {
    public static final LoggingExceptionHandler exceptionHandler = new LoggingExceptionHandler(LetterFileHelper.KIND_5, 5);
    public final ImageLoader loader;
    public final jo0 scope;

    public CoroutineScopeHolder(ImageLoader loader) {
        this.loader = loader;
        this.scope = CoroutineRunner.createScope(CoroutineLauncher.createContext(exceptionHandler, AppConstants.dispatcher).plus(EmptyContext.INSTANCE).plus(new ExecutionContext(null)));
    }
}
