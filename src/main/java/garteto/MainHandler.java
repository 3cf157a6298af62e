/*
 * Thin Handler subclass whose four constructors pass a looper, and optionally a message callback,
 * straight to Handler. The overloads that take an int variant build the same Handler as their
 * two-argument counterparts.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
    public MainHandler(Looper looper, int variant) {
        super(looper);
        Looper.getMainLooper();
    }

    public MainHandler(Looper looper) {
        super(looper);
    }

    public MainHandler(Looper looper, Handler.Callback callback, int variant) {
        super(looper, callback);
    }

    public MainHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
        Looper.getMainLooper();
    }
}
