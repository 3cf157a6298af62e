/*
 * Converts RequestIdentity to and from a one-element structure whose only field, parent, sits at
 * index 0. Serializing writes parent only when the format asks for default values or parent
 * differs from a new Api. Deserializing reads element indices until the end marker and records
 * which elements were seen in a bit mask. RequestIdentity's constructor uses that mask to fill in
 * a default Api. Both directions share the one descriptor built in the static block.
 */
package garteto;

import com.ixrilix.common.network.Api;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

/**
 * Serializer for RequestIdentity, the medicine chest route; its only element is parent (the Api route),
 * at index 0.
 */
public final class RequestIdentitySerializer implements GeneratedSerializer {
   public static final RequestIdentitySerializer INSTANCE = new RequestIdentitySerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final void serialize(Encoder encoder, Object value) {
      RequestIdentity data = (RequestIdentity) value;
      Api parent = data.value;
      SerialDescriptor descriptor = RequestIdentitySerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // A parent equal to a new Api is left out. Decoding then leaves bit 0 of seen clear, so the
      // default is rebuilt.
      if (output.shouldEncodeElementDefault(descriptor, 0) || !parent.equals(new Api())) {
         output.encodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, parent);
      }
      output.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] childSerializers() {
      return new KSerializer[]{ApiSerializer.INSTANCE};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = RequestIdentitySerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean decoding = true;
      Object parent = null;
      int seen = 0;
      while (decoding) {
         int index = input.decodeElementIndex(descriptor);
         // -1 is CompositeDecoder.DECODE_DONE, the signal that no elements remain.
         if (index == -1) {
            decoding = false;
         } else {
            // Any index other than 0 is an unknown field and stops decoding with an exception.
            if (index != 0) {
               throw new UnknownFieldException(index);
            }
            parent = input.decodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, parent);
            seen |= 1;
         }
      }
      input.endStructure(descriptor);
      return new RequestIdentity(seen, (Api) parent);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V1.MedicineChest", INSTANCE, 1);
      // true marks parent as optional, so input without it still decodes.
      serialDescriptor.addElement("parent", true);
      // path chosen here: not given in the tree
      serialDescriptor.pushClassAnnotation(StringFormatter.route("/user/v1/medicinechest"));
      descriptor = serialDescriptor;
   }
}
