package garteto;

/** kotlin.Unit. */
public final class ux6 {
    public static final kotlin.Unit a = kotlin.Unit.INSTANCE;

    private ux6() {
    }
}
