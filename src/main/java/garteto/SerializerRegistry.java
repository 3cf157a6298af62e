package garteto;

/**
 * Shared instances created once when the class loads.
 */
public final class SerializerRegistry {
    public static final NoOpUpdater FIRST_SERIALIZER;
    public static final ShadowHost SECOND_SERIALIZER;

    static {
        FIRST_SERIALIZER = new NoOpUpdater(19);
        SECOND_SERIALIZER = new ShadowHost(20);
    }
}
