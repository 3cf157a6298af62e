/*
 * Adapts an Android Choreographer to the Executor interface, so each submitted command runs from a
 * posted frame callback rather than on the calling thread.
 */
package garteto;

import android.view.Choreographer;

import java.util.concurrent.Executor;

public final class ChoreographerExecutor implements Executor {
    public final Choreographer choreographer;

    public ChoreographerExecutor(Choreographer choreographer) {
        this.choreographer = choreographer;
    }

    @Override
    public final void execute(Runnable command) {
        this.choreographer.postFrameCallback(new FrameCallbackWrapper(command, 1));
    }
}
