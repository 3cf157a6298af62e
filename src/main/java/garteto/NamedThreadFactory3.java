/*
 * Creates daemon threads, each at the configured priority, named from a prefix plus a running
 * number. The counter is the class itself, which extends AtomicLong, so concurrent newThread calls
 * still get distinct numbers.
 */
package garteto;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class NamedThreadFactory3 extends AtomicLong implements ThreadFactory {
   public final String prefix;
   public final int priority;
   public final boolean useCustomThread;

   public NamedThreadFactory3(String prefix) {
      // Priority 5 is Thread.NORM_PRIORITY, and plain Thread objects are used.
      this(5, prefix, false);
   }

   public NamedThreadFactory3(int priority, String prefix, boolean useCustomThread) {
      this.prefix = prefix;
      this.priority = priority;
      this.useCustomThread = useCustomThread;
   }

   public Thread newThread(Runnable runnable) {
      StringBuilder builder = new StringBuilder();
      builder.append(this.prefix);
      builder.append('-');
      // incrementAndGet starts from zero, so the first thread for prefix "io" is named "io-1" and
      // the next "io-2".
      builder.append(this.incrementAndGet());
      String name = builder.toString();
      Object thread;
      if (this.useCustomThread) {
         thread = new NamedThread(runnable, name);
      } else {
         thread = new Thread(runnable, name);
      }

      ((Thread)thread).setPriority(this.priority);
      ((Thread)thread).setDaemon(true);
      return (Thread)thread;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("RxThreadFactory[");
      builder.append(this.prefix);
      builder.append(']');
      return builder.toString();
   }
}
