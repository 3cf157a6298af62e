package garteto;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {
    public final RequestContext context;

    public ContextHolder(RequestContext requestContext) {
        // The value goes to Intrinsics.checkNotNullParameter under the name "context" before it is stored.
        Intrinsics.checkNotNullParameter(requestContext, "context");
        this.context = requestContext;
    }
}
