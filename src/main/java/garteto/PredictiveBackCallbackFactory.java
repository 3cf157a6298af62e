/*
 * Creates a new BackCallbackDispatcher that ties this factory to the given listener on each
 * request.
 */
package garteto;

import android.window.OnBackInvokedCallback;

public final class PredictiveBackCallbackFactory
extends BackCallbackDispatcherBase {
    @Override
    public final OnBackInvokedCallback createCallback(ActionListener actionListener) {
        return new BackCallbackDispatcher(this, actionListener);
    }
}
