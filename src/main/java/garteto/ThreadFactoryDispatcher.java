/*
 * Creates threads whose kind is chosen by idx. 0 wraps the runnable in ActiveResourceRunnable on a
 * thread named glide-active-resources, 1 makes a PriorityThread, and any other value makes a
 * BackgroundThread.
 */
package garteto;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryDispatcher
  implements ThreadFactory
{
  public final int idx;
  
  public ThreadFactoryDispatcher(int paramInt)
  {
    this.idx = paramInt;
  }
  
  @Override
  public final Thread newThread(Runnable paramRunnable)
  {
    switch (this.idx)
    {
    case 0: 
      return new Thread(new ActiveResourceRunnable(paramRunnable, 0), "glide-active-resources");
    case 1: 
      return new PriorityThread(paramRunnable);
    default: 
      return new BackgroundThread(paramRunnable);
    }
  }
}
