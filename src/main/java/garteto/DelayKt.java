package garteto;

import kotlin.coroutines.Continuation;

/** kotlinx.coroutines.DelayKt: delay called with the caller's continuation (from Kotlin too). */
public final class DelayKt {
    private DelayKt() {
    }

    public static Object delay(long timeMillis, Continuation continuation) {
        return kotlinx.coroutines.DelayKt.delay(timeMillis, continuation);
    }
}
