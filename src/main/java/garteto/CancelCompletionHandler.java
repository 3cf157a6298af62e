/*
 * Completion callback that receives a possible Throwable and reacts to failure on an HttpClient in
 * one of two ways, chosen by the constructor used. Index 0 cancels the client's scope, and index 1
 * sets the client's state to failed. A null argument, meaning completion without error, does
 * nothing in either case.
 */
package garteto;

import kotlin.jvm.functions.Function1;


import kotlin.Unit;
import io.ktor.client.HttpClient;

public final class CancelCompletionHandler implements Function1 {

    public final int index;
    public final HttpClient owner;

    public CancelCompletionHandler(final HttpClient owner) {
        this.index = 0;
        this.owner = owner;
    }

    @Override
    public final Object invoke(final Object o) {
        final int index = this.index;
        HttpClient httpClient = this.owner;
        final Throwable t = (Throwable) o;
        switch (index) {
            default: {
                if (t != null) {
                    httpClient.state.set(StateFlowFactory.failed);
                }
                return Unit.INSTANCE;
            }
            case 0: {
                if (t != null) {
                    CoroutineRunner.cancel(httpClient.scope, null);
                }
                return Unit.INSTANCE;
            }
        }
    }

    public CancelCompletionHandler(final HttpClient owner, final HttpResponseBase httpResponseBase) {
        this.index = 1;
        this.owner = owner;
    }
}
