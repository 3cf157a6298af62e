/*
 * Kotlin function reference to EntityHolder's no-argument constructor, shared as the single
 * FACTORY instance.
 */
package garteto;

import kotlin.jvm.functions.Function0;

public final class CreateEntityFunction extends FunctionReferenceImpl implements Function0 {
    public static final CreateEntityFunction FACTORY;

    static {
        // Arity 0 with the constructor's name and JVM signature, matching Function0.
        final CreateEntityFunction createEntityFunction = new CreateEntityFunction(0, (Class)EntityHolder.class, "<init>", "<init>()V", 0);
        FACTORY = createEntityFunction;
    }

    public CreateEntityFunction(int n, Class clazz, String s, String s2, int n2) {
        super(n, clazz, s, s2, n2);
    }

    @Override
    public final Object invoke() {
        // Each call makes a new holder with its own new EntityBlock, so callers never share one.
        final EntityHolder entityHolder = new EntityHolder();
        final EntityBlock block = new EntityBlock(2, null, 17);
        entityHolder.block = block;
        return entityHolder;
    }
}
