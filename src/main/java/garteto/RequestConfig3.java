/*
 * Holds mutable request settings: two interceptor lists, an optional cache, a fixed Default
 * policy, and HEADERS logging unless changed.
 */
package garteto;

import java.util.ArrayList;

public final class RequestConfig3 {
    public final ArrayList interceptors = new ArrayList();
    public final ArrayList networkInterceptors = new ArrayList();
    public PlatformBridge cache;
    public final RequestPolicy policy = RequestPolicy.Default;
    public LogLevel logLevel = LogLevel.HEADERS;
}
