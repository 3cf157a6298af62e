/*
 * Coroutine exception handler whose behaviour is chosen by an integer tag. Depending on the tag,
 * an exception is dropped silently or logged at debug level, with its stack trace, its message,
 * its toString, or a fixed text. The exception is never rethrown.
 */
package garteto;

import android.util.Log;

import kotlin.ExceptionsKt;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class LoggingExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Chooses the logging branch in handleException; set once at construction.
     */
    public final int tag;

    public LoggingExceptionHandler(ContextKey contextKey, int i) {
        super(contextKey);
        this.tag = i;
    }

    private final void handlePrimary(Throwable th, Flow flow) {
    }

    private final void handleSecondary(Throwable th, Flow flow) {
    }

    private final void handleTertiary(Throwable th, Flow flow) {
    }

    private final void handleQuaternary(Throwable th, Flow flow) {
    }

    private final void handleQuinary(Throwable th, Flow flow) {
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable th) {
        // Tags 0, 2, 3, 5 and 10 log nothing. Tags 1, 4, 6, 8 and 11 log the full stack trace. Tag
        // 7 logs fixed text without the exception, tag 9 logs only the message, and any other tag
        // logs the throwable's toString.
        switch (this.tag) {
            case 0:
                break;
            case 1:
                Log.d("CoroutineException", "Exception happened in one of children dev2 ".concat(ExceptionsKt.stackTraceToString(th)));
                break;
            // Cases 4, 6 and 11 fall through into a silent case only to return, after their log
            // line has been written.
            case 4:
                Log.d("LaunchTimeCheck", "Exception thrown in one of the children " + ExceptionsKt.stackTraceToString(th));
                // falls through
            case 2:
            case 3:
                return;
            case 6:
                Log.d("LaunchTimeCheck", "Exception thrown in one of the children " + ExceptionsKt.stackTraceToString(th));
                // falls through
            case 5:
                return;
            case 7:
                Log.d("OrderListException", "Exception in one of the childerm");
                return;
            case 8:
                Log.d("LaunchTimeCheck", "Exception thrown in one of the children " + ExceptionsKt.stackTraceToString(th));
                return;
            case 9:
                // getMessage can return null; the logged text then ends in the word null.
                Log.d("CoroutineException", "Exception happened in pharmacy locator " + th.getMessage());
                return;
            case 11:
                Log.d("LaunchTimeCheck", "Exception thrown in one of the children ".concat(ExceptionsKt.stackTraceToString(th)));
                // falls through
            case 10:
                return;
            default:
                // Unknown tags, such as 12, still log, but with the throwable's toString rather
                // than a stack trace.
                Log.d("LaunchTimeCheck", "Exception thrown in one of the children " + th);
                return;
        }
    }
}
