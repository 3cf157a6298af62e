package garteto;

/** kotlin.coroutines.Continuation. */
public interface ma1 extends kotlin.coroutines.Continuation<Object> {
}
