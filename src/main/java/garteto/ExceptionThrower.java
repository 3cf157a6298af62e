/*
 * An em2 whose b method ignores its arguments and throws the stored Throwable on every call.
 */
package garteto;

public final class ExceptionThrower implements em2 {
    public final Throwable error;

    public ExceptionThrower(Throwable th) {
        this.error = th;
    }

    @Override
    public final Object b(Object obj, kotlin.coroutines.Continuation continuation) {
        try {
            // The catch passes whatever was thrown to sneakyThrow, so checked throwables leave b
            // unchanged in type.
            throw this.error;
        } catch (Throwable thrown) {
            // sneakyThrow never returns, and this throw only ends the statement as Java requires.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchecked, so checked exceptions need no throws clause.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
