/*
 * Registers itself with its tracker's sink on start and unregisters on stop, so it is registered
 * only between the two calls.
 */
package garteto;

public final class TrackedScreen extends AbstractListener implements DispatchableEvent {
   public EventTracker tracker;

   @Override
   public final void onStart() {
      this.tracker.sink.register(this);
   }

   @Override
   public final void onStop() {
      this.tracker.sink.unregister(this);
   }
}
