/*
 * Holds three process-wide locals, built once during class initialisation from default instances
 * or LocalFactory variants.
 */
package garteto;

public abstract class SharedInstances2 {
    public static final ValueLocal valueLocal = new ValueLocal(ValueLocalDefault.INSTANCE);
    public static final StaticValueLocal staticLocal = new StaticValueLocal(StaticLocalDefault.INSTANCE);
    public static final LocalProvider providerLocal;

    static {
        // The local built from variant 2 is created here but is not kept in a field.
        Locals.create(new LocalFactory(2));
        LocalFactory localFactory = new LocalFactory(3);
        providerLocal = new LocalProvider(localFactory);
    }
}
