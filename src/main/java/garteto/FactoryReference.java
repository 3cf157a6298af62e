/*
 * Shared function reference to the no-argument constructor of RequestConfig3; each invoke builds a
 * fresh instance.
 */
package garteto;

public final class FactoryReference extends zu2 implements ou2 {

    /**
     * The arguments name the referenced member as "<init>" with signature "()V".
     */
    public static final FactoryReference INSTANCE = new FactoryReference(0, RequestConfig3.class, "<init>", "<init>()V", 0);

    public FactoryReference(int flags, Class clazz, String label, String signature, int extraFlags) {
        super(flags, clazz, label, signature, extraFlags);
    }

    @Override
    public Object invoke() {
        return new RequestConfig3();
    }
}
