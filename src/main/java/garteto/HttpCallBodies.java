package garteto;

import io.ktor.client.call.HttpClientCall;
import io.ktor.util.reflect.TypeInfo;

import kotlin.coroutines.Continuation;

/** HttpClientCall.bodyNullable for the hand-written state machines, which pass their own continuation. */
public final class HttpCallBodies {
    private HttpCallBodies() {
    }

    /** The body read as the given type, or COROUTINE_SUSPENDED until it is read. */
    public static Object bodyNullable(HttpClientCall call, TypeInfo info, Continuation continuation) {
        return call.bodyNullable(info, continuation);
    }
}
