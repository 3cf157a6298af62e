/*
 * Returns Handler.createAsync for a looper; its messages skip synchronization barriers.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;

public abstract class HandlerFactory
{

    public static Handler createAsyncHandler(Looper looper)
    {
        return Handler.createAsync(looper);
    }
}
