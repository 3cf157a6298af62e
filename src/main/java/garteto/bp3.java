package garteto;

/** kotlin.LazyThreadSafetyMode for Java callers; real() gives the kotlin constant. */
public enum bp3 {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    public final kotlin.LazyThreadSafetyMode real() {
        return kotlin.LazyThreadSafetyMode.valueOf(name());
    }
}
