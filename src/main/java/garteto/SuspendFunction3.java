/*
 * Declares starting with a payload and continuation, and resuming with a result.
 */
package garteto;


import kotlin.coroutines.Continuation;
public interface SuspendFunction3 {

    Object invoke(Object payload, Continuation cont);

    Object invokeSuspend(Object result);
}
