package garteto;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

/**
 * Static helpers the app calls under one name: the started Koin of Koin's GlobalContext, the
 * Tasks factories of Play services, and a new coroutine Mutex.
 */
public final class KoinHolder {

    private KoinHolder() {
    }

    /** GlobalContext.get(): the Koin that startKoin registered; throws if none was started. */
    public static Koin get() {
        return GlobalContext.INSTANCE.get();
    }

    public static Koin getKoin() {
        return get();
    }

    /** Tasks.forResult. */
    public static <T> Task<T> forResult(final T result) {
        return Tasks.forResult(result);
    }

    /** Tasks.forException. */
    public static <T> Task<T> forException(final Exception exception) {
        return Tasks.forException(exception);
    }

    /** Tasks.call on the given executor. */
    public static <T> Task<T> call(final Executor executor, final Object callable) {
        return Tasks.call(executor, (Callable<T>) callable);
    }

    /** Tasks.whenAll. */
    public static Task<Void> whenAll(final Collection tasks) {
        return Tasks.whenAll((Collection<? extends Task<?>>) tasks);
    }

    /** Shows a label followed by its value in one text view (the pill identifier's result rows). */
    public static void setLabelAndValue(final android.widget.TextView view, final String label, final String value) {
        view.setText(label + " " + value);
    }

    /** Mutex(): a new unlocked kotlinx.coroutines mutex. */
    public static Mutex newLock() {
        return MutexKt.Mutex(false);
    }
}
