package garteto;

/**
 * Holds the one instance a provider hands out; callers read value and cast it.
 */
public final class LazyHolder5 {
    public final Object value;

    public LazyHolder5(Object value) {
        this.value = value;
    }
}
