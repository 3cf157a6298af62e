/*
 * Subclasses implement subscribeActual, and callers use subscribeSafely. It rejects a null
 * observer, lets a NullPointerException pass through unchanged, and hands any other throwable to
 * throwIfFatal and reportError. It then throws a NullPointerException that carries that throwable
 * as its cause. The outer catch rethrows whatever results without declaring it.
 */
package garteto;

public abstract class SafeObserverSubscriber {
    public abstract void subscribeActual(EventObserver observer);

    public final void subscribeSafely(EventObserver observer) {
        try {
            ObservableUtils.requireNonNull("observer is null", observer);
            try {
                subscribeActual(observer);
            } catch (NullPointerException e) {
                throw e;
            } catch (Throwable error) {
                ObservableUtils.throwIfFatal(error);
                DiffCallback.reportError(error);
                // Keeps the original error as the cause, so callers can still reach it through
                // getCause.
                NullPointerException nullPointerException = new NullPointerException("Actually not, but can't throw other exceptions due to RS");
                nullPointerException.initCause(error);
                throw nullPointerException;
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast has no runtime effect, so the original throwable itself is
        // thrown.
        throw (T) thrown;
    }
}
