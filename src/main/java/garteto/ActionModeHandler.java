/*
 * Performs one of four action-mode operations on a shared ActionModeSession, chosen by the kind
 * fixed at construction. Kind 0 runs the given block on the anchor view's thread, kinds 1 and 2
 * refresh the session's ActionMode when one exists, and any other kind finishes the session
 * controller and returns a follow-up ActionModeCompletion.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

public final class ActionModeHandler implements Continuation3 {
    /**
     * Selects the branch in invoke: 0, 1, 2, or any other value for the finishing path.
     */
    public final int kind;
    public final ActionModeSession holder;

    public ActionModeHandler(ActionModeSession actionModeSession, int i) {
        this.kind = i;
        this.holder = actionModeSession;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        ActionModeSession actionModeSession = this.holder;
        switch (i) {
            case 0:
                ou2 block = (ou2) obj;
                View view = actionModeSession.anchorView;
                Handler handler = view.getHandler();
                // Run directly on the view's looper, otherwise post to it
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    block.invoke();
                } else {
                    // The handler is read again for posting; when the view has none, the block
                    // does not run at all.
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new Runnable2(block, 2));
                    }
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                ActionMode actionMode = actionModeSession.actionMode;
                // With no active ActionMode there is nothing to refresh, and Unit is still
                // returned.
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return kotlin.Unit.INSTANCE;
            case 2:
                ActionMode actionMode2 = actionModeSession.actionMode;
                if (actionMode2 != null) {
                    actionMode2.invalidateContentRect();
                }
                return kotlin.Unit.INSTANCE;
            default:
                kv1 event = (kv1) obj;
                ActionModeSession holder = actionModeSession;
                // The controller is finished before the completion is built, so the returned
                // ActionModeCompletion refers to an already finished session.
                holder.controller.finish();
                return new ActionModeCompletion(3, actionModeSession);
        }
    }
}
