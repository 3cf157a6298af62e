package garteto;

import kotlinx.coroutines.flow.SharingStarted;

/**
 * Holds two shared-flow start strategies: the first starts sharing at once, and the second starts
 * on the first subscriber and then keeps running.
 */
public final class SerializerRegistry {
    public static final SharingStarted FIRST_SERIALIZER;
    public static final SharingStarted SECOND_SERIALIZER;

    static {
        FIRST_SERIALIZER = SharingStarted.Companion.getEagerly();
        SECOND_SERIALIZER = SharingStarted.Companion.getLazily();
    }
}
