/*
 * Supplier that builds a new PendingLists on every invoke call; the shared factory instance
 * describes that no-argument constructor with arity zero.
 */
package garteto;

public final class ConstructorReference extends ReflectiveFunctionReference implements Supplier {
    public static final ConstructorReference factory = new ConstructorReference(0, PendingLists.class, "<init>", "<init>()V", 0);

    public ConstructorReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke() {
        return new PendingLists();
    }
}
