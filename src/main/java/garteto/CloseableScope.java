package garteto;

import kotlinx.coroutines.CoroutineScope;

import java.io.Closeable;
import java.util.Set;

/**
 * Combines CoroutineScope and Closeable, so an instance fits wherever either one is expected.
 */
public interface CloseableScope extends CoroutineScope, Closeable {
  Object execute(Task task, Continuation2 continuation);

  Set getActiveKeys();

  RequestConfig getJobRegistry();
}
