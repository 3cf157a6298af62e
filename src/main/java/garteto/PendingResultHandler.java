/*
 * Dispatches looper messages for pending results. Code 2 hands Status.w to the BasePendingResult
 * carried in obj. Code 1 expects a Pair whose first element is null and whose second is a result
 * status provider. Any other code is logged through Log.wtf and dropped without throwing.
 */
package garteto;

import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

public final class PendingResultHandler extends MainHandler {

    @Override
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            if (i != 2) {
                // A fresh Exception is attached so the log records the stack of the unexpected
                // message.
                Log.wtf("BasePendingResult", ConcatenationKt.concat(message.what, "Don't know how to handle message: "), new Exception());
                return;
            }
            ((BasePendingResult) message.obj).O(Status.w);
            return;
        }
        Pair pair = (Pair) message.obj;
        if (pair.first != null) {
            throw new ClassCastException();
        }
        ResultStatusProvider resultStatusProvider = (ResultStatusProvider) pair.second;
        try {
            throw null;
        } catch (RuntimeException e) {
            PendingResultMarker unused = BasePendingResult.y;
            throw e;
        }
    }

    /**
     * The looper and int are passed straight to the base handler.
     */
    public PendingResultHandler(Looper looper, int i) {
        super(looper, i);
    }
}
