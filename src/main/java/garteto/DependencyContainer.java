/*
 * Lookup contract for dependencies by Class or DependencyKey. It can return a direct object, a
 * set, a deferred provider, or lazy ValueProvider3 handles.
 */
package garteto;

import java.util.Set;

public interface DependencyContainer {
    Object get(Class cls);

    Object getProvider(DependencyKey dependencyKey);

    Set getSet(DependencyKey dependencyKey);

    DeferredProvider getDeferred(DependencyKey dependencyKey);

    ValueProvider3 getLazy(Class cls);

    ValueProvider3 getLazyProvider(DependencyKey dependencyKey);
}
