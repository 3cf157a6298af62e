/*
 * Converts DetailByRxIdAndPresNum requests to and from kotlinx.serialization's structured form
 * through one descriptor built once in the static block. serialize writes the four elements in
 * index order, and deserialize accepts them in any order the decoder reports. deserialize records
 * which indices arrived in a bit mask and hands that mask to the constructor with the values.
 * childSerializers lists the element serializers in the same index order as the descriptor.
 */
package garteto;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for DetailByRxIdAndPresNum, the prescription detail route: element indices 0 parent,
 * 1 rxId (the path's {rxId}), 2 masterPersonId and 3 prescriptionNum (query parameters).
 */
public final class DetailByRxIdAndPresNumSerializer implements GeneratedSerializer {
   /**
    * INSTANCE must stay declared above the static block, because the descriptor's constructor
    * receives it and would otherwise get null.
    */
   public static final DetailByRxIdAndPresNumSerializer INSTANCE = new DetailByRxIdAndPresNumSerializer();
   private static final SerialDescriptor descriptor;

   @Override
   public final void serialize(Encoder encoder, Object value) {
      DetailByRxIdAndPresNum request = (DetailByRxIdAndPresNum) value;
      SerialDescriptor descriptor = DetailByRxIdAndPresNumSerializer.descriptor;
      CompositeEncoder output = encoder.beginStructure(descriptor);
      // The parent is only written when it differs from its default.
      if (output.shouldEncodeElementDefault(descriptor, 0) || !request.parent.equals(new ParentData())) {
         output.encodeSerializableElement(descriptor, 0, ParentDataSerializer.INSTANCE, request.parent);
      }
      // rxId and masterPersonId are always written, even when null, since the descriptor marks
      // them as required.
      output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, request.rxId);
      output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, request.masterPersonId);
      // prescriptionNum is skipped when null unless the format asks for defaults, matching its
      // optional flag in the descriptor.
      if (output.shouldEncodeElementDefault(descriptor, 3) || request.prescriptionNum != null) {
         output.encodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, request.prescriptionNum);
      }
      output.endStructure(descriptor);
   }

   @Override
   public final KSerializer[] childSerializers() {
      // One nullable string serializer serves indices 1 to 3.
      KSerializer text = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
      return new KSerializer[]{ParentDataSerializer.INSTANCE, text, text, text};
   }

   @Override
   public final Object deserialize(Decoder decoder) {
      SerialDescriptor descriptor = DetailByRxIdAndPresNumSerializer.descriptor;
      CompositeDecoder input = decoder.beginStructure(descriptor);
      boolean decoding = true;
      Object parent = null;
      Object rxId = null;
      Object masterPersonId = null;
      Object prescriptionNum = null;
      // Bit i is set when index i is read. For example, input carrying only rxId and
      // masterPersonId gives 2 | 4 = 6.
      int seen = 0;
      while (decoding) {
         int index = input.decodeElementIndex(descriptor);
         switch (index) {
            // -1 is the decoder's signal that no elements remain.
            case -1:
               decoding = false;
               break;
            case 0:
               // Passing the earlier value lets a repeated element be decoded with what was
               // already read.
               parent = input.decodeSerializableElement(descriptor, 0, ParentDataSerializer.INSTANCE, parent);
               seen |= 1;
               break;
            case 1:
               rxId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, rxId);
               seen |= 2;
               break;
            case 2:
               masterPersonId = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, masterPersonId);
               seen |= 4;
               break;
            case 3:
               prescriptionNum = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer.INSTANCE, prescriptionNum);
               seen |= 8;
               break;
            // Any index outside 0 to 3 ends decoding with UnknownFieldException.
            default:
               throw new UnknownFieldException(index);
         }
      }
      input.endStructure(descriptor);
      return new DetailByRxIdAndPresNum(seen, (ParentData) parent, (String) rxId, (String) masterPersonId, (String) prescriptionNum);
   }

   @Override
   public final SerialDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      PluginGeneratedSerialDescriptor serialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.Api.User.V1.Prescription.DetailByRxIdAndPresNum", INSTANCE, 4);
      // The second argument marks the element optional. Only parent and prescriptionNum are
      // optional, and they are the two that serialize may leave out.
      serialDescriptor.addElement("parent", true);
      serialDescriptor.addElement("rxId", false);
      serialDescriptor.addElement("masterPersonId", false);
      serialDescriptor.addElement("prescriptionNum", true);
      // path chosen here: not given in the tree (beside DetailByRxId's "/{rxId}")
      serialDescriptor.pushClassAnnotation(StringFormatter.route("/{rxId}"));
      descriptor = serialDescriptor;
   }
}
