/*
 * Converts an ApiMid to and from a kotlinx.serialization structure that has one element, "parent",
 * of type Api, and hands that element to ApiSerializer. serialize writes parent only when the
 * format asks for defaults or when parent differs from a newly built Api. deserialize reads
 * element indices until the end marker and records in a bit mask which elements arrived. It then
 * passes the mask and the decoded parent to the ApiMid constructor. Both directions use the
 * descriptor built in the static block, which names the structure, marks "parent" optional and
 * attaches a route annotation.
 */
package garteto;

import com.ixrilix.common.network.Api;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class ApiMidSerializer implements GeneratedSerializer {
   public static final ApiMidSerializer INSTANCE = new ApiMidSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final void serialize(Encoder encoder, Object value) {
      // The cast comes before the null check, so a value of another type fails with
      // ClassCastException, and a null passes the cast and is rejected by checkNotNullParameter.
      ApiMid mid = (ApiMid)value;
      Intrinsics.checkNotNullParameter(mid, "value");
      Api parent = mid.parent;
      SerialDescriptor descriptor = ApiMidSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // the default parent is skipped unless defaults are encoded
      if (output.shouldEncodeElementDefault(descriptor, 0) || !Intrinsics.areEqual(parent, new Api())) {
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
      SerialDescriptor descriptor = ApiMidSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean decoding = true;
      // If the input holds no parent element, the loop ends at once and ApiMid receives mask 0
      // with a null parent.
      Object parent = null;
      int seen = 0;

      while(decoding) {
         int index = input.decodeElementIndex(descriptor);
         // -1 is the decoder's end-of-structure marker, so the loop stops there.
         if (index == -1) {
            decoding = false;
         } else {
            // The descriptor declares only index 0, so any other index raises
            // UnknownFieldException.
            if (index != 0) {
               throw new UnknownFieldException(index);
            }

            parent = input.decodeSerializableElement(descriptor, 0, ApiSerializer.INSTANCE, parent);
            // Bit 0 of seen records that parent was read.
            seen |= 1;
         }
      }

      input.endStructure(descriptor);
      return new ApiMid(seen, (Api)parent);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      ApiMidSerializer instance = INSTANCE;
      // The last argument, 1, is the element count and matches the single addElement below.
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.Mid", instance, 1);
      // true marks parent as optional, which lets decoding accept input without it.
      serialDescriptor.addElement("parent", true);
      serialDescriptor.pushClassAnnotation(StringFormatter.route("/mid"));
      descriptor = serialDescriptor;
   }
}
