/*
 * Consumer whose branch is chosen by type. Type 0 forwards a LoadStatus to a FlowResult target and
 * puts LoadStatus(-3) in place of null. Any other type treats target as a String key: it takes the
 * callback list stored under that key in FontLoader.loadingState while holding
 * FontLoader.cacheLock, and then passes the status to each consumer in the list.
 */
package garteto;

import java.util.ArrayList;

public final class DeferredResultCallback implements ResultConsumer {
   public final int type;
   public final Object target;

   public DeferredResultCallback(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   @Override
   public final void accept(Object o) {
      switch(this.type) {
      case 0: {
         LoadStatus status = (LoadStatus)o;
         LoadStatus result = status == null ? new LoadStatus(-3) : status;
         ((FlowResult)this.target).setResult(result);
         break;
      }
      default: {
         LoadStatus status = (LoadStatus)o;
         Object lock = FontLoader.cacheLock;
         ArrayList callbacks;
         synchronized(lock) {
            CompactStorage pending = FontLoader.loadingState;
            callbacks = (ArrayList)pending.get((String)this.target);
            if (callbacks == null) {
               return;
            }

            // Because the entry is removed under the lock, a later accept for the same key finds
            // no list and returns early, and the consumers are called after the lock is released.
            pending.remove((String)this.target);
         }

         // notify every consumer waiting on this key
         for (int i = 0; i < callbacks.size(); i++) {
            ((ResultConsumer)callbacks.get(i)).accept(status);
         }
      }
      }

   }
}
