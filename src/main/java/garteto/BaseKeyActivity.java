/*
 * Base activity that sends key events through KeyEventDispatcher before the normal view hierarchy
 * gets them, and that owns its own LifecycleRegistry. Both dispatch overrides first offer the
 * event to dispatchBeforeHierarchy on the window's decor view, and they stop there if that call
 * returns true. superDispatchKeyEvent exposes the platform Activity dispatch as a separate entry
 * point, so other code can reach it without going through the override.
 */
package garteto;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import androidx.lifecycle.LifecycleOwner;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseKeyActivity extends Activity implements LifecycleOwner, mj3
{
    /**
     * Lifecycle state owned by this activity; onSaveInstanceState moves it to bq3.CREATED.
     */
    public final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this, true);
    
    @Override
    public final boolean superDispatchKeyEvent(final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        return super.dispatchKeyEvent(keyEvent);
    }
    
    @Override
    public boolean dispatchKeyEvent(final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        final View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        // When the pre-hierarchy call returns true, the event counts as consumed and the main
        // dispatch is skipped; otherwise KeyEventDispatcher receives this activity twice, along
        // with the decor view and the event.
        return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) || KeyEventDispatcher.dispatchKeyEvent(this, decorView, this, keyEvent);
    }
    
    @Override
    public final boolean dispatchKeyShortcutEvent(final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "event");
        final View decorView = this.getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
        // Shortcut events get the same pre-hierarchy check, but if it fails they go straight to
        // the platform Activity handling.
        return KeyEventDispatcher.dispatchBeforeHierarchy(decorView, keyEvent) || super.dispatchKeyShortcutEvent(keyEvent);
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final int r = jm5.r;
        // hm5.b gets this activity on every creation, after the platform onCreate has run.
        hm5.b(this);
    }
    
    @Override
    public void onSaveInstanceState(final Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "outState");
        // The registry is set to CREATED before the platform's save step runs.
        this.lifecycleRegistry.Z(bq3.CREATED);
        super.onSaveInstanceState(bundle);
    }
}
