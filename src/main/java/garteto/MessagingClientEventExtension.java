/*
 * Singleton encoder whose encode always throws the error EncodingErrors.unsupported builds for the
 * value, so every encode call through it fails.
 */
package garteto;

public final class MessagingClientEventExtension implements FunctionLike
{
    public static final MessagingClientEventExtension INSTANCE = new MessagingClientEventExtension();
    
    static {
        FieldDescriptors.named("messagingClientEventExtension");
    }
    
    @Override
    public final void encode(final Object value, final Object context) {
        throw EncodingErrors.unsupported(value);
    }
}
