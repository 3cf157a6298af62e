/*
 * Singleton task context with no elements. subscribe returns null for every key, bind returns this
 * same instance, compose returns the given context, and evaluate returns the initial value without
 * calling the function.
 */
package garteto;

import java.io.Serializable;

public final class EmptyContext implements TaskContext, Serializable {
    public static final EmptyContext INSTANCE = new EmptyContext();

    @Override // garteto.TaskContext
    public final Object evaluate(Object obj, SuspendFunction2 suspendFunction2) {
        return obj;
    }

    @Override // garteto.TaskContext
    public final TaskContext compose(TaskContext context) {
        Checks.checkNotNullParameter("context", context);
        return context;
    }

    @Override // garteto.TaskContext
    public final TaskContext bind(ContextKey contextKey) {
        Checks.checkNotNullParameter("key", contextKey);
        return this;
    }

    @Override
    public final int hashCode() {
        // All uses share the one INSTANCE, so a constant hash of 0 is enough.
        return 0;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }

    @Override // garteto.TaskContext
    public final KeyedItem subscribe(ContextKey contextKey) {
        Checks.checkNotNullParameter("key", contextKey);
        return null;
    }
}
