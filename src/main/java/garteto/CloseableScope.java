/*
 * Coroutine scope that can also be closed, running tasks through a continuation and exposing
 * active keys and a job registry.
 */
package garteto;

import java.io.Closeable;
import java.util.Set;
import kotlinx.coroutines.CoroutineScope;

public interface CloseableScope extends CoroutineScope, Closeable {
  Object execute(Task task, Continuation2 continuation);

  Set getActiveKeys();

  RequestConfig getJobRegistry();
}
