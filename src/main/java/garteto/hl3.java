package garteto;

/** kotlin.jvm.internal.Lambda. */
public abstract class hl3 extends kotlin.jvm.internal.Lambda<Object> {
    public hl3(int arity) {
        super(arity);
    }
}
