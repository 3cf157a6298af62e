/*
 * Thread factory that creates threads through the platform default factory. It first wraps each
 * task in a WrappedRunnable and then gives every thread the same fixed name.
 */
package garteto;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final ThreadFactory delegate;
  public final String threadName;

  public NamedThreadFactory(String threadName) {
    this.delegate = Executors.defaultThreadFactory();
    this.threadName = threadName;
  }

  @Override
  public Thread newThread(Runnable runnable) {
    WrappedRunnable wrapped = new WrappedRunnable(runnable, 3);
    Thread thread = delegate.newThread(wrapped);
    // This replaces the default factory's numbered name, so all threads from one instance share
    // threadName.
    thread.setName(threadName);
    return thread;
  }
}
