/*
 * Holds a cart-count response with three nullable fields (an order line count, an error text and a
 * status flag) and carries its own kotlinx.serialization serializer. Decoding goes through
 * $serializer.deserialize, which reads elements by index, records each one it sees in a bit mask
 * and passes both to the mask constructor. Encoding goes through $serializer.serialize, which
 * opens a structure and hands the field writing to write$Self$network_prod. The element order
 * fixed in the descriptor (orderLines 0, messageErrorText 1, messageStatus 2) is shared by the
 * decoder, the writer and childSerializers, so all three must change together.
 */
package com.ixrilix.modules.cart.network.response;

import androidx.annotation.Keep;

import garteto.BuiltinSerializersKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Serializable
@Keep
public final class CartCountData {

   /**
    * Static access point, so callers reach the single serializer through
    * CartCountData.Companion.serializer() rather than through $serializer.
    */
   public static final Companion Companion = new Companion();

   @Serializable
   public static final class $serializer implements GeneratedSerializer {

      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         // INSTANCE is set before the descriptor is built because the descriptor is constructed
         // with this serializer as its owner; the 3 is the element count and must equal the number
         // of addElement calls.
         $serializer serializer = new $serializer();
         INSTANCE = serializer;
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.cart.network.response.CartCountData", serializer, 3);
         // Passing true marks each element optional, so input that lacks the key still decodes and
         // the field stays null; the call order sets the element indexes used by every other
         // method here.
         pluginDescriptor.addElement("orderLines", true);
         pluginDescriptor.addElement("messageErrorText", true);
         pluginDescriptor.addElement("messageStatus", true);
         descriptor = pluginDescriptor;
      }

      @Override
      public final void serialize(Encoder encoder, Object value) {
         CartCountData data = (CartCountData)value;
         // A null value throws here, before any structure is opened on the encoder.
         Intrinsics.checkNotNullParameter(data, "value");
         SerialDescriptor descriptor = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         CartCountData.write$Self$network_prod(data, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public final KSerializer[] childSerializers() {
         // One serializer per element in descriptor index order (Int, String, Boolean), each
         // wrapped to accept null.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(BooleanSerializer.INSTANCE)};
      }

      @Override
      public final Object deserialize(Decoder decoder) {
         SerialDescriptor descriptor = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         // Bit n of mask is set once element n has been read: 1 for orderLines, 2 for
         // messageErrorText, 4 for messageStatus.
         int mask = 0;
         Integer orderLines = null;
         String messageErrorText = null;
         Boolean messageStatus = null;
         boolean reading = true;

         while(reading) {
            int index = input.decodeElementIndex(descriptor);
            if(index == -1) {
               reading = false;
            } else if(index == 0) {
               // The value read so far is passed back in, so a key that appears twice is decoded
               // with the earlier value available.
               orderLines = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, orderLines);
               mask |= 1;
            } else if(index == 1) {
               messageErrorText = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, messageErrorText);
               mask |= 2;
            } else if(index == 2) {
               messageStatus = input.decodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, messageStatus);
               mask |= 4;
            } else {
               // An index outside 0..2 fails the whole decode rather than being skipped.
               throw new UnknownFieldException(index);
            }
         }

         input.endStructure(descriptor);
         // For example, input holding only orderLines 3 gives mask 1, so the result has orderLines
         // 3 and the other two fields null.
         return new CartCountData(mask, orderLines, messageErrorText, messageStatus, null);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return CartCountData.$serializer.INSTANCE;
      }
   }

   private Boolean messageStatus;
   private String messageErrorText;
   private Integer orderLines;


   // Holders for the serialization annotations of the properties.
   public static void getMessageErrorText$annotations() {
   }

   public static void getMessageStatus$annotations() {
   }

   public static void getOrderLines$annotations() {
   }

   /**
    * A field is written only when it is non-null or when the encoder asks for default values, so
    * with the usual setting a null field is left out of the output instead of being written as
    * null.
    */
   public static final void write$Self$network_prod(CartCountData data, CompositeEncoder output, SerialDescriptor descriptor) {
      if(output.shouldEncodeElementDefault(descriptor, 0) || data.orderLines != null) {
         output.encodeNullableSerializableElement(descriptor, 0, IntSerializer.INSTANCE, data.orderLines);
      }

      if(output.shouldEncodeElementDefault(descriptor, 1) || data.messageErrorText != null) {
         output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, data.messageErrorText);
      }

      if(output.shouldEncodeElementDefault(descriptor, 2) || data.messageStatus != null) {
         output.encodeNullableSerializableElement(descriptor, 2, BooleanSerializer.INSTANCE, data.messageStatus);
      }

   }

   /**
    * Leaves all three fields null; values are filled in afterwards through the setters.
    */
   public CartCountData() {
   }

   public final String getMessageErrorText() {
      return this.messageErrorText;
   }

   public final Boolean getMessageStatus() {
      return this.messageStatus;
   }

   public final Integer getOrderLines() {
      return this.orderLines;
   }

   public final void setMessageErrorText(String messageErrorText) {
      this.messageErrorText = messageErrorText;
   }

   public final void setMessageStatus(Boolean messageStatus) {
      this.messageStatus = messageStatus;
   }

   public final void setOrderLines(Integer orderLines) {
      this.orderLines = orderLines;
   }

   // Used by the serializer; the mask marks which fields were present.
   public CartCountData(int mask, Integer orderLines, String messageErrorText, Boolean messageStatus, SerializationConstructorMarker marker) {
      // A clear bit gives null, and so does a set bit for an absent element, because the decoder
      // starts every local at null; the mask only changes the result for elements that were
      // actually read.
      if((mask & 1) == 0) {
         this.orderLines = null;
      } else {
         this.orderLines = orderLines;
      }

      if((mask & 2) == 0) {
         this.messageErrorText = null;
      } else {
         this.messageErrorText = messageErrorText;
      }

      if((mask & 4) == 0) {
         this.messageStatus = null;
      } else {
         this.messageStatus = messageStatus;
      }

   }
}
