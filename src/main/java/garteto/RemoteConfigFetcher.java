/*
 * Reads a stored e61 config in the background and keeps one instance per namespace, taken from
 * settings.b. getCachedConfig returns the result of a task that has already succeeded. Otherwise
 * it gets a task from getFetchTask and blocks in awaitTask for up to five seconds. Any failure,
 * interruption or timeout is logged and turns into null.
 */
package garteto;

import android.util.Log;

import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class RemoteConfigFetcher {
    /**
     * Keyed by namespace and only touched inside the synchronized static getInstance, so the class
     * lock guards it.
     */
    public static final HashMap instances = new HashMap();
    public static final iw executor2 = new iw(2);
    public final Executor executor;
    public final r61 settings;
    public u28 fetchTask = null;

    public RemoteConfigFetcher(Executor executor, r61 settings) {
        this.executor = executor;
        this.settings = settings;
    }

    /**
     * Registers the same listener through three callbacks on executor2 and then waits on the
     * listener's CountDownLatch for five seconds. If the wait finishes in time, it returns i()
     * when k() is true; otherwise it wraps h() in an ExecutionException.
     */
    public static Object awaitTask(u28 task) throws InterruptedException, ExecutionException, TimeoutException {
        TimeUnit timeUnit = TimeUnit.SECONDS;
        zr5 listener = new zr5(21);
        iw callbackExecutor = executor2;
        task.e(callbackExecutor, listener);
        task.d(callbackExecutor, listener);
        task.a(callbackExecutor, listener);
        if (((CountDownLatch) listener.r).await(5L, timeUnit)) {
            if (task.k()) {
                return task.i();
            }
            throw new ExecutionException(task.h());
        }
        throw new TimeoutException("Task await timed out.");
    }

    public static synchronized RemoteConfigFetcher getInstance(Executor executor, r61 settings) {
        String namespace = settings.b;
        HashMap hashMap = instances;
        // The first call for a namespace decides the executor and settings; later calls with other
        // arguments get the existing instance.
        if (!hashMap.containsKey(namespace)) {
            hashMap.put(namespace, new RemoteConfigFetcher(executor, settings));
        }
        return (RemoteConfigFetcher) hashMap.get(namespace);
    }

    /**
     * A task that has not finished is returned as is, so concurrent callers share one read instead
     * of starting several.
     */
    public final synchronized u28 getFetchTask() {
        u28 task = this.fetchTask;
        // Start a new read when none exists or the previous one failed.
        if (task == null || task.j() && !this.fetchTask.k()) {
            Executor executor = this.executor;
            r61 settings = this.settings;
            this.fetchTask = u04.t(executor, new a61(0, settings));
        }
        return this.fetchTask;
    }

    public final e61 getCachedConfig() {
        synchronized (this) {
            u28 task = this.fetchTask;
            // Fast path: a task that already succeeded returns its value at once, without waiting.
            if (task != null && task.k()) {
                return (e61) this.fetchTask.i();
            }
        }
        // The wait happens outside the synchronized block so the lock is not held for up to five
        // seconds; getFetchTask takes the lock again only briefly.
        try {
            return (e61) awaitTask(getFetchTask());
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            Log.d("FirebaseRemoteConfig", "Reading from storage file failed.", e);
            // Callers must handle null, which stands for every failed or timed-out read.
            return null;
        }
    }
}
