/*
 * Single-instance Executor that runs each task later on the Android main thread by posting it to a
 * main-Looper Handler.
 */
package garteto;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor2 implements Executor {
  INSTANCE;
  public static final Handler handler = new Handler(Looper.getMainLooper());
  @Override
    public final void execute(final Runnable runnable) {
    MainThreadExecutor2.handler.post(runnable);
  }
}
