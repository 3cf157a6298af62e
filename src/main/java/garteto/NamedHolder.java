/*
 * Holds a name that requireNotNull checks, a fresh lock object, and a volatile delegate whose
 * writes are visible across threads.
 */
package garteto;

public final class NamedHolder {
    public final String name;
    public final Object lock;
    public volatile FlowDelegate delegate;

    public NamedHolder(String str, OptionalHolder optionalHolder, SingleArgFunction function, TaskScope taskScope) {
        Checks.requireNotNull("name", str);
        this.name = str;
        this.lock = new Object();
    }
}
