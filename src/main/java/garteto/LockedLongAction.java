/*
 * Wraps one long-returning call on an OkHttp connection object, with kind choosing the target: 0
 * treats lockable as an Http2Connection, and any other value treats it as a RealWebSocket.
 */
package garteto;

import okhttp3.internal.concurrent.Lockable;
import okhttp3.internal.http2.Http2Connection;
import okhttp3.internal.ws.RealWebSocket;

public final class LockedLongAction implements Supplier {
   public final int kind;
   public final Lockable lockable;
   public final long timeoutNanos;

   public LockedLongAction(Lockable lockable, long timeoutNanos, int kind) {
      this.kind = kind;
      this.lockable = lockable;
      this.timeoutNanos = timeoutNanos;
   }

   @Override
   public final Object invoke() {
      long result;
      switch (kind) {
         case 0:
            result = Http2Connection.i((Http2Connection) lockable, timeoutNanos);
            break;
         default:
            result = RealWebSocket.d((RealWebSocket) lockable, timeoutNanos);
            break;
      }
      // The long is boxed here to fit invoke's Object return type.
      return result;
   }
}
