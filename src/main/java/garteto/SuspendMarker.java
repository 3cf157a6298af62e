package garteto;

/** kotlin.coroutines.intrinsics' COROUTINE_SUSPENDED: the marker a suspend function returns when it suspends. */
public final class SuspendMarker {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();

    private SuspendMarker() {
    }
}
