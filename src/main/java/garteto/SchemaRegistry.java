/*
 * Caches one MessageSerializer per message class in a ConcurrentHashMap. schemaFor rejects null
 * and returns a cached entry when there is one. Otherwise it gets message info from the factory's
 * target and builds a MessageSetSerializer or a FieldSerializer. Concurrent callers may each build
 * one, but putIfAbsent keeps the first stored and all callers return that one.
 */
package garteto;

import java.nio.charset.Charset;
import java.util.concurrent.ConcurrentHashMap;

public final class SchemaRegistry {

  public static final SchemaRegistry DEFAULT = new SchemaRegistry();
  public final ConcurrentHashMap schemaCache = new ConcurrentHashMap<>();
  public final SupportAdapterLibraryCopies factory = new SupportAdapterLibraryCopies(3);

  public final  MessageSerializer schemaFor(Class cls) {
    Charset charset = MessageCharsets.DEFAULT_CHARSET;
    // A null class throws NullPointerException naming messageType before the cache is touched.
    if (cls == null) {
      throw new NullPointerException("messageType");
    }
      ConcurrentHashMap cache = this.schemaCache;
      MessageSerializer serializer = (MessageSerializer) cache.get(cls);
    if (serializer == null) {
        SupportAdapterLibraryCopies factory = this.factory;
        factory.getClass();
        ConstantSource constantSource = SchemaSupport.SOURCE;
      GeneratedMessage.class.isAssignableFrom(cls);
      ProtoMessageInfo messageInfo = ((CallbackAdapter) factory.target).messageInfoFor(cls);
      // When flag bit 2 is set, the message-set serializer is built from the default instance;
      // otherwise fields are serialized one by one.
      if ((messageInfo.flags & 2) == 2) {
            ConstantSource schemaInfo = SchemaSupport.SOURCE;
        ExtensionHandler filter = ExtensionHandlers.DEFAULT;
          AbstractMessageLite defaultInstance = messageInfo.defaultInstance;
          serializer = new MessageSetSerializer(schemaInfo, defaultInstance);
      } else {
        int i = InstantiationSupport.VALUE;
        int i2 = ListSupport.VALUE;
            ConstantSource constantSource2 = SchemaSupport.SOURCE;
          // Example: syntax 2 gives 2 - 1 = 1, so no extension handler is used; syntax 3 gives 2
          // and gets ExtensionHandlers.DEFAULT.
          ExtensionHandler extensionSchema = messageInfo.getSyntax() + -1 != 1? ExtensionHandlers.DEFAULT : null;
        int i4 = MapSupport.VALUE;
        serializer = FieldSerializer.newSerializer(messageInfo, constantSource2, extensionSchema);
      }
        MessageSerializer serializer2 = (MessageSerializer) cache.putIfAbsent(cls, serializer);
      // Another thread stored first, so its serializer is returned and this one is dropped.
      if (serializer2 != null) {
        return serializer2;
      }
    }
      return serializer;
  }
}
