/*
 * Returns a value read from the object r held by ve5, chosen by kind. Kind 1 gives the simple
 * class name of r, and every other kind casts r to cc6 and returns its getValue().
 */
package garteto;

public final class ReflectiveSupplier extends ve5 implements zi3 {
    public final int kind;

    public ReflectiveSupplier(int receiver, int flags, Class name, Object signature, String owner, String field) {
        // The argument order changes: ve5 gets signature, name, owner, field and receiver, while
        // flags becomes kind.
        super(signature, name, owner, field, receiver);
        this.kind = flags;
    }

    @Override
    public final qi3 a() {
        Reflection.factory.getClass();
        return this;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 3:
                return ((cc6) super.r).getValue();
            case 2:
                return ((cc6) super.r).getValue();
            case 0:
                return ((cc6) super.r).getValue();
            case 1:
                return super.r.getClass().getSimpleName();
            default:
                return ((cc6) super.r).getValue();
        }
    }

    @Override
    public final Object invoke() {
        // Delegates to get, so both entry points return the same value.
        return get();
    }
}
