package garteto;

/** kotlin.LazyThreadSafetyMode for Java callers; real() gives the kotlin constant. */
public enum LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    public final kotlin.LazyThreadSafetyMode real() {
        return kotlin.LazyThreadSafetyMode.valueOf(name());
    }
}
