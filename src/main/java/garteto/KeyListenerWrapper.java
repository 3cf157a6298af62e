/*
 * Wraps a key listener so that the backspace and forward-delete keys go first to a custom delete
 * handler. If that handler consumes the key, meta-key state is adjusted and the wrapped listener
 * never sees it. Every other call is passed straight to the wrapped listener.
 */
package garteto;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener
{
    public final KeyListener delegate;
    public final PlatformBridge meta;
    
    public KeyListenerWrapper(final KeyListener delegate) {
        this.meta = new PlatformBridge(8);
        this.delegate = delegate;
    }
    
    @Override
    public final void clearMetaKeyState(final View view, final Editable editable, final int n) {
        this.delegate.clearMetaKeyState(view, editable, n);
    }
    
    @Override
    public final int getInputType() {
        return this.delegate.getInputType();
    }
    
    @Override
    public final boolean onKeyDown(final View view, final Editable editable, final int n, final KeyEvent keyEvent) {
        final PlatformBridge meta = this.meta;
        // The getClass call only forces a null check on the field; its result is unused.
        meta.getClass();
        boolean b = false;
        // Key code 67 is KEYCODE_DEL (backspace) and 112 is KEYCODE_FORWARD_DEL; the flag passed
        // to the handler is false for backspace and true for forward delete. All other keys skip
        // the handler.
        switch (n) {
            default: {
                b = false;
                break;
            }
            case 67: {
                b = ImageLoader.handleDelete(editable, keyEvent, false);
                break;
            }
            case 112: {
                b = ImageLoader.handleDelete(editable, keyEvent, true);
                break;
            }
        }
        if (b) {
            // After a consumed delete, one-shot meta states such as a pending Shift are released,
            // as happens after any handled keypress.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        }
        // Short-circuit: the wrapped listener receives the key only when the delete handler did
        // not consume it.
        return b || this.delegate.onKeyDown(view, editable, n, keyEvent);
    }
    
    @Override
    public final boolean onKeyOther(final View view, final Editable editable, final KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }
    
    @Override
    public final boolean onKeyUp(final View view, final Editable editable, final int n, final KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, n, keyEvent);
    }
}
