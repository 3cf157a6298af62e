/*
 * Converts ParentData to and from kotlinx.serialization formats as a structure with one element,
 * parent, at index 0. serialize may omit that element, and deserialize marks whether it arrived in
 * bit 0 of seen. ParentData's constructor turns a clear bit into a new Api, so an omitted element
 * reads back as that default.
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
 * Serializer for ParentData, the prescription route; its only element is parent (the Api route),
 * at index 0.
 */
public final class ParentDataSerializer implements GeneratedSerializer {
   public static final ParentDataSerializer INSTANCE = new ParentDataSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final void serialize(Encoder encoder, Object value) {
      ParentData data = (ParentData) value;
      Api parent = data.value;
      SerialDescriptor descriptor = ParentDataSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // The parent is skipped only when it equals a fresh Api and the format does not ask for
      // defaults; decoding then leaves bit 0 of seen clear, and ParentData rebuilds the same
      // default.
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
      SerialDescriptor descriptor = ParentDataSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean decoding = true;
      Object parent = null;
      int seen = 0;
      while (decoding) {
         int index = input.decodeElementIndex(descriptor);
         // -1 is CompositeDecoder.DECODE_DONE, which ends the element loop.
         if (index == -1) {
            decoding = false;
         } else {
            // The descriptor declares one element, so any index other than 0 is rejected.
            if (index != 0) {
               throw new UnknownFieldException(index);
            }
            // The previous value is passed in, so a repeated index 0 is decoded again over it;
            // seen still only records presence.
            parent = input.decodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, parent);
            seen |= 1;
         }
      }
      input.endStructure(descriptor);
      return new ParentData(seen, (Api) parent);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // INSTANCE is already assigned here, because static initializers run in textual order and
      // its field comes first.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V1.Prescription", INSTANCE, 1);
      // true marks the element optional, so input without parent decodes instead of failing.
      serialDescriptor.addElement("parent", true);
      // path chosen here: not given in the tree
      serialDescriptor.pushClassAnnotation(StringFormatter.route("/user/v1/prescription"));
      descriptor = serialDescriptor;
   }
}
