/*
 * Adapts the platform back-animation callback to an ActionListener, wrapping each BackEvent in a
 * BackEventCompat. Start, progress and cancel are passed on only while the owning factory's
 * listener field is non-null, while invoke is always passed on.
 */
package garteto;

import android.window.BackEvent;
import android.window.OnBackAnimationCallback;

public final class BackCallbackDispatcher implements OnBackAnimationCallback {
    public final PredictiveBackCallbackFactory owner;
    
    public final ActionListener callback;
    
    public BackCallbackDispatcher(PredictiveBackCallbackFactory owner, ActionListener callback) {
        this.owner = owner;
        this.callback = callback;
    }
    
    public final void onBackCancelled() {
        // The gate checks owner.listener, not the callback, so setting that field to null silences
        // these events even though the callback is still held.
        if(this.owner.listener != null) {
            this.callback.onCancelled();
        }
        
    }
    
    public final void onBackInvoked() {
        this.callback.onInvoked();
    }
    
    public final void onBackProgressed(BackEvent event) {
        if(this.owner.listener != null) {
            // A new wrapper is built for each event, and nothing is kept between progress updates.
            final BackEventCompat backEvent = new BackEventCompat(event);
            this.callback.onProgressed(backEvent);
        }
        
    }
    
    public final void onBackStarted(BackEvent event) {
        if(this.owner.listener != null) {
            final BackEventCompat backEvent = new BackEventCompat(event);
            this.callback.onStarted(backEvent);
        }
        
    }
    
}
