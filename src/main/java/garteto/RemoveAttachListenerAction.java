/*
 * Undoes a view listener registration when invoked. It removes the attach state listener from the
 * view, then removes the listener from the list in the holder that AppContext.getListenerHolder
 * returns for that view, and returns Unit. All three references are fixed at construction, so each
 * instance undoes exactly one pairing.
 */
package garteto;

import kotlin.jvm.functions.Function0;


import kotlin.Unit;
import android.view.View;

public final class RemoveAttachListenerAction extends LambdaBase implements Function0 {
    public final HostView view;
    public final AttachStateListener attachStateListener;
    public final ValueHolder3 listener;

    public RemoveAttachListenerAction(HostView view, AttachStateListener attachStateListener, ValueHolder3 listener) {
        super(0);
        this.view = view;
        this.attachStateListener = attachStateListener;
        this.listener = listener;
    }

    @Override
    public final Object invoke() {
        AttachStateListener target = this.attachStateListener;
        View view = this.view;
        view.removeOnAttachStateChangeListener(target);
        ValueHolder3 listener = this.listener;
        KotlinIntrinsics.checkNotNullParameter("listener", listener);
        AppContext.getListenerHolder(view).listeners.remove(listener);
        return Unit.INSTANCE;
    }
}
