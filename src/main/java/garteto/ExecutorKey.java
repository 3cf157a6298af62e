/*
 * Pairs a listener key with the executor it runs on. Equality and hashing use only the key, so two
 * entries that differ only in executor are duplicates in sets and maps.
 */
package garteto;

import java.util.concurrent.Executor;

public final class ExecutorKey
{
    public final Executor executor;
    public final ListenerKey key;
    
    public ExecutorKey(final ListenerKey key, final Executor executor) {
        this.key = key;
        this.executor = executor;
    }
    
    @Override
    public final boolean equals(final Object o) {
        return o instanceof ExecutorKey && this.key.equals(((ExecutorKey)o).key);
    }
    
    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }
}
