/*
 * Supplier whose shared INSTANCE gives FunctionReferenceBase the name "<init>", a three-Long
 * constructor signature, arity 0 and flags 0. Each invoke returns a new LongIdTriple built with
 * its no-argument constructor.
 */
package garteto;

public final class AttributeFactory extends FunctionReferenceBase implements Supplier
{
    public static final AttributeFactory INSTANCE;

    static {
        INSTANCE = new AttributeFactory(0, 0, LongIdTriple.class, SerializableSingleton.INSTANCE, "<init>", "<init>(Ljava/lang/Long;Ljava/lang/Long;Ljava/lang/Long;)V");
    }

    @Override
    public final Object invoke() {
        return (new LongIdTriple());
    }

    public AttributeFactory(int arity, int flags, Class type, Object receiver, String name,
            String signature) {

        super(arity, flags, type, receiver, name, signature);
    }
}
