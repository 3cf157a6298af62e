/*
 * Function reference to the no-argument SessionHolder constructor, exposed through the single
 * FACTORY instance. invoke builds a holder with fixed parts and a limit of 3.
 */
package garteto;

public final class MedicalInfoFactory extends FunctionReferenceImpl implements Supplier {
    public static final MedicalInfoFactory FACTORY;

    @Override
    public final Object invoke() {
        final SessionHolder sessionHolder = new SessionHolder();
        sessionHolder.source = new DelayCoroutine(2, null);
        sessionHolder.cache = new LambdaDispatcher(11);
        sessionHolder.first = new IndexedFactory(9);
        final IndexedFactory second = new IndexedFactory(8);
        sessionHolder.limit = 3;
        sessionHolder.second = second;
        // The dispatcher wraps the holder itself, so the callback can only be set after the holder
        // and its other fields exist.
        final LambdaDispatcher dispatcher = new LambdaDispatcher(sessionHolder);
        sessionHolder.callback = new ToStringHandle(1, dispatcher);
        return sessionHolder;
    }

    public MedicalInfoFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    static {
        FACTORY = new MedicalInfoFactory(0, SessionHolder.class, "<init>", "<init>()V", 0);
    }
}
