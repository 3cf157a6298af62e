/*
 * Holds an EditText weakly. post() queues this task on the view's handler, so run() later passes
 * the view to KeyboardUtil.process with mode 1.
 */
package garteto;

import android.os.Handler;
import android.view.View;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class KeyboardShowTask extends ReadyCallback
implements Runnable {
    public final WeakReference<EditText> viewRef;

    public KeyboardShowTask(EditText editText) {
        this.viewRef = new WeakReference<>(editText);
    }

    @Override
    public final void post() {
        // If the view has been collected, or has no handler, the request is dropped without retry.
        View view = (EditText) this.viewRef.get();
        if (view != null) {
            Handler handler = view.getHandler();
            if (handler != null) {
                handler.post(this);
                return;
            }
        }
    }

    @Override
    public final void run() {
        // The view may have been collected since post(), so process can be given null.
        KeyboardUtil.process((EditText) this.viewRef.get(), 1);
    }
}
