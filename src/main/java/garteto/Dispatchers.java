package garteto;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.MainCoroutineDispatcher;

/**
 * kotlinx.coroutines.Dispatchers under the field names the app reads.
 */
public final class Dispatchers {

    /** Dispatchers.Main. */
    public static final MainCoroutineDispatcher main = kotlinx.coroutines.Dispatchers.getMain();

    /** Dispatchers.Default (a plain CoroutineDispatcher, unlike main). */
    public static final CoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getDefault();

    /** Dispatchers.Default. */
    public static final CoroutineDispatcher DEFAULT = kotlinx.coroutines.Dispatchers.getDefault();

    private Dispatchers() {
    }
}
