/*
 * Describes a cart of prescription items (dates, a patient id, status values, a cart id and a list
 * of prescription details) that can be decoded from the network with kotlinx.serialization and
 * also passed between Android components as a Parcelable. On the serializer path, deserialize
 * reads indexed elements into locals, tracks which were present in a bit mask and calls the mask
 * constructor, while serialize hands field writing to write$Self. The Parcel path is separate:
 * writeToParcel writes the fields in a fixed order, with an int presence flag before each nullable
 * number or list, and Creator.createFromParcel reads them back in exactly that order. The
 * prescription list is the only field that needs a non-builtin serializer, held lazily in
 * $childSerializers at index 5.
 */
package com.ixrilix.modules.cart.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.ixrilix.modules.prescriptions.models.network.PrescriptionDetailResponse;

import java.util.ArrayList;

import garteto.HashCombiner;
import garteto.ParcelListHelper;
import kotlin.Lazy;
import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlin.jvm.internal.Intrinsics;

@Serializable
@Keep
public class OrderCartsRXItemsData implements Parcelable {

   public static final Companion Companion = new Companion();
   /**
    * Android looks up this static field by name to rebuild instances from a Parcel;
    * createFromParcel always constructs this class itself.
    */
   public static final Parcelable.Creator<OrderCartsRXItemsData> CREATOR = new OrderCartsRXItemsData.Creator();
   /**
    * Per-element serializer slots in descriptor order; only index 5, the prescription list, has
    * one, built on first use. PUBLICATION mode may let concurrent first calls each run the
    * initializer, but all of them get the first published result.
    */
   private static final Lazy[] $childSerializers = {null, null, null, null, null, LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, OrderCartsRXItemsData::_childSerializers$_anonymous_), null};
   private String addedDate;
   private String patientId;
   private String updatedDate;
   /**
    * Carried under the serial name messageStatus, descriptor element 3.
    */
   private Integer isMessageStatus;
   private Integer statusId;
   private ArrayList<PrescriptionDetailResponse.PrescriptionDetail> prescriptions;
   private Integer orderCartId;


   private static final KSerializer _childSerializers$_anonymous_() {
      // Wraps the prescription detail serializer so that the list is encoded as an array of
      // PrescriptionDetail elements.
      return new ArrayListSerializer(PrescriptionDetailResponse.PrescriptionDetail.Companion.serializer());
   }

   /**
    * Builds a new list serializer on every call instead of reusing the cached value in
    * $childSerializers.
    */
   public static KSerializer prescriptionListSerializer() {
      return _childSerializers$_anonymous_();
   }

   // Holders for the serialization annotations of the properties.
   public static void getAddedDate$annotations() {
   }

   public static void getOrderCartId$annotations() {
   }

   public static void getPatientId$annotations() {
   }

   public static void getPrescriptions$annotations() {
   }

   public static void getStatusId$annotations() {
   }

   public static void getUpdatedDate$annotations() {
   }

   public static void isMessageStatus$annotations() {
   }

   /**
    * A field is written when it is non-null or when the encoder asks for defaults, so null fields
    * are normally omitted; the indexes passed here must match the descriptor order built in
    * $serializer.
    */
   public static final void write$Self(OrderCartsRXItemsData data, CompositeEncoder output, SerialDescriptor descriptor) {
      Lazy[] childSerializers = $childSerializers;
      if(output.shouldEncodeElementDefault(descriptor, 0) || data.addedDate != null) {
         output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, data.addedDate);
      }

      if(output.shouldEncodeElementDefault(descriptor, 1) || data.patientId != null) {
         output.encodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, data.patientId);
      }

      if(output.shouldEncodeElementDefault(descriptor, 2) || data.updatedDate != null) {
         output.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, data.updatedDate);
      }

      if(output.shouldEncodeElementDefault(descriptor, 3) || data.isMessageStatus != null) {
         output.encodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, data.isMessageStatus);
      }

      if(output.shouldEncodeElementDefault(descriptor, 4) || data.statusId != null) {
         output.encodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, data.statusId);
      }

      if(output.shouldEncodeElementDefault(descriptor, 5) || data.prescriptions != null) {
         // The list serializer is fetched from the lazy slot only here, so the first encode of a
         // non-null list triggers its creation.
         output.encodeNullableSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), data.prescriptions);
      }

      if(output.shouldEncodeElementDefault(descriptor, 6) || data.orderCartId != null) {
         output.encodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, data.orderCartId);
      }

   }

   @Override
   public int describeContents() {
      // 0 tells Android that the parcel content holds no file descriptors or other special
      // objects.
      return 0;
   }

   public final String getAddedDate() {
      return this.addedDate;
   }

   public final Integer getOrderCartId() {
      return this.orderCartId;
   }

   public final String getPatientId() {
      return this.patientId;
   }

   public final ArrayList<PrescriptionDetailResponse.PrescriptionDetail> getPrescriptions() {
      return this.prescriptions;
   }

   public final Integer getStatusId() {
      return this.statusId;
   }

   public final String getUpdatedDate() {
      return this.updatedDate;
   }

   public final Integer isMessageStatus() {
      return this.isMessageStatus;
   }

   public final void setAddedDate(String addedDate) {
      this.addedDate = addedDate;
   }

   public final void setMessageStatus(Integer isMessageStatus) {
      this.isMessageStatus = isMessageStatus;
   }

   public final void setOrderCartId(Integer orderCartId) {
      this.orderCartId = orderCartId;
   }

   public final void setPatientId(String patientId) {
      this.patientId = patientId;
   }

   public final void setPrescriptions(ArrayList<PrescriptionDetailResponse.PrescriptionDetail> prescriptions) {
      this.prescriptions = prescriptions;
   }

   public final void setStatusId(Integer statusId) {
      this.statusId = statusId;
   }

   public final void setUpdatedDate(String updatedDate) {
      this.updatedDate = updatedDate;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A null parcel throws before anything is written.
      Intrinsics.checkNotNullParameter(parcel, "dest");
      // Strings are written directly because Parcel.writeString accepts null; the Creator reads
      // these three first, in this order.
      parcel.writeString(this.addedDate);
      parcel.writeString(this.patientId);
      parcel.writeString(this.updatedDate);
      Integer messageStatus = this.isMessageStatus;
      // Nullable ints use a leading flag, writing only 0 for null; otherwise a flag of 1 goes to
      // the helper with the value, and the Creator reads a non-zero flag followed by one more int.
      if(messageStatus == null) {
         parcel.writeInt(0);
      } else {
         HashCombiner.writeNonNullInt(parcel, 1, messageStatus);
      }

      Integer statusId = this.statusId;
      if(statusId == null) {
         parcel.writeInt(0);
      } else {
         HashCombiner.writeNonNullInt(parcel, 1, statusId);
      }

      ArrayList<PrescriptionDetailResponse.PrescriptionDetail> prescriptions = this.prescriptions;
      // A null list writes only flag 0, while an empty list writes flag 1 and size 0, so the
      // reader restores null and empty as distinct values.
      if(prescriptions == null) {
         parcel.writeInt(0);
      } else {
         parcel.writeInt(1);
         parcel.writeInt(prescriptions.size());
         // Each element writes itself with the same flags; elements carry no null flag of their
         // own, so a null element throws NullPointerException here.
         int size = prescriptions.size();
         int index = 0;

         while(index < size) {
            PrescriptionDetailResponse.PrescriptionDetail prescription = prescriptions.get(index);
            index++;
            prescription.writeToParcel(parcel, flags);
         }
      }

      // Written last, so it must also be read last in createFromParcel; any new field has to be
      // added at the same position on both sides.
      Integer orderCartId = this.orderCartId;
      if(orderCartId == null) {
         parcel.writeInt(0);
      } else {
         HashCombiner.writeNonNullInt(parcel, 1, orderCartId);
      }

   }

   // Used by the serializer; the mask marks which fields were present.
   public OrderCartsRXItemsData(int mask, String addedDate, String patientId, String updatedDate, Integer isMessageStatus, Integer statusId, ArrayList prescriptions, Integer orderCartId, SerializationConstructorMarker marker) {
      // Bit values follow descriptor order: 1 addedDate, 2 patientId, 4 updatedDate, 8
      // messageStatus, 16 statusId, 32 prescriptions, 64 orderCartId.
      if((mask & 1) == 0) {
         this.addedDate = null;
      } else {
         this.addedDate = addedDate;
      }

      if((mask & 2) == 0) {
         this.patientId = null;
      } else {
         this.patientId = patientId;
      }

      if((mask & 4) == 0) {
         this.updatedDate = null;
      } else {
         this.updatedDate = updatedDate;
      }

      if((mask & 8) == 0) {
         this.isMessageStatus = null;
      } else {
         this.isMessageStatus = isMessageStatus;
      }

      if((mask & 16) == 0) {
         this.statusId = null;
      } else {
         this.statusId = statusId;
      }

      if((mask & 32) == 0) {
         this.prescriptions = null;
      } else {
         this.prescriptions = prescriptions;
      }

      if((mask & 64) == 0) {
         this.orderCartId = null;
      } else {
         this.orderCartId = orderCartId;
      }

   }

   public OrderCartsRXItemsData() {
      // 127 is binary 1111111, setting all seven bits, so the defaulting constructor replaces
      // every argument with null and the object starts empty.
      this(null, null, null, null, null, null, null, 127, null);
   }

   /**
    * All-field constructor used by createFromParcel; the list is stored as passed, not copied.
    */
   public OrderCartsRXItemsData(String addedDate, String patientId, String updatedDate, Integer isMessageStatus, Integer statusId, ArrayList<PrescriptionDetailResponse.PrescriptionDetail> prescriptions, Integer orderCartId) {
      this.addedDate = addedDate;
      this.patientId = patientId;
      this.updatedDate = updatedDate;
      this.isMessageStatus = isMessageStatus;
      this.statusId = statusId;
      this.prescriptions = prescriptions;
      this.orderCartId = orderCartId;
   }

   // Bits set in the mask replace the matching argument with null.
   public OrderCartsRXItemsData(String addedDate, String patientId, String updatedDate, Integer isMessageStatus, Integer statusId, ArrayList prescriptions, Integer orderCartId, int mask, DefaultConstructorMarker marker) {
      // For example, mask 0x21 (1 + 32) nulls addedDate and prescriptions and keeps the other five
      // arguments as given.
      this((mask & 1) != 0 ? null : addedDate, (mask & 2) != 0 ? null : patientId, (mask & 4) != 0 ? null : updatedDate, (mask & 8) != 0 ? null : isMessageStatus,
            (mask & 0x10) != 0 ? null : statusId, (mask & 0x20) != 0 ? null : prescriptions, (mask & 0x40) != 0 ? null : orderCartId);
   }

   @Serializable
   public static final class $serializer implements GeneratedSerializer {
      public static final $serializer INSTANCE;
      private static final SerialDescriptor descriptor;

      static {
         $serializer serializer = new $serializer();
         INSTANCE = serializer;
         // 7 must equal the number of addElement calls; INSTANCE is assigned first because the
         // descriptor takes this serializer as its owner.
         PluginGeneratedSerialDescriptor pluginDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.cart.network.response.OrderCartsRXItemsData", serializer, 7);
         pluginDescriptor.addElement("addedDate", true);
         pluginDescriptor.addElement("patientId", true);
         pluginDescriptor.addElement("updatedDate", true);
         // The serial name is messageStatus while the Java field is isMessageStatus; the encoded
         // key uses this name.
         pluginDescriptor.addElement("messageStatus", true);
         pluginDescriptor.addElement("statusId", true);
         pluginDescriptor.addElement("prescriptions", true);
         pluginDescriptor.addElement("orderCartId", true);
         descriptor = pluginDescriptor;
      }

      @Override
      public final void serialize(Encoder encoder, Object value) {
         OrderCartsRXItemsData data = (OrderCartsRXItemsData)value;
         Intrinsics.checkNotNullParameter(data, "value");
         SerialDescriptor descriptor = $serializer.descriptor;
         CompositeEncoder output = encoder.beginStructure(descriptor);
         OrderCartsRXItemsData.write$Self(data, output, descriptor);
         output.endStructure(descriptor);
      }

      @Override
      public final KSerializer[] childSerializers() {
         Lazy[] childSerializers = OrderCartsRXItemsData.$childSerializers;
         // Order matches the descriptor; slot 5 reads the lazy list serializer, which forces its
         // creation when the format asks for child serializers.
         return new KSerializer[]{BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable((KSerializer)childSerializers[5].getValue()), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE)};
      }

      @Override
      public final Object deserialize(Decoder decoder) {
         SerialDescriptor descriptor = $serializer.descriptor;
         CompositeDecoder input = decoder.beginStructure(descriptor);
         Lazy[] childSerializers = OrderCartsRXItemsData.$childSerializers;
         String addedDate = null;
         // mask collects one bit per element read, using the same values that the mask constructor
         // tests.
         int mask = 0;
         String patientId = null;
         String updatedDate = null;
         Integer isMessageStatus = null;
         Integer statusId = null;
         ArrayList prescriptions = null;
         Integer orderCartId = null;

         boolean reading = true;
         while(reading) {
            int index = input.decodeElementIndex(descriptor);
            switch(index) {
            case -1:
               reading = false;
               break;
            case 0:
               addedDate = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, addedDate);
               mask |= 1;
               break;
            case 1:
               patientId = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer.INSTANCE, patientId);
               mask |= 2;
               break;
            case 2:
               updatedDate = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, updatedDate);
               mask |= 4;
               break;
            case 3:
               isMessageStatus = input.decodeNullableSerializableElement(descriptor, 3, IntSerializer.INSTANCE, isMessageStatus);
               mask |= 8;
               break;
            case 4:
               statusId = input.decodeNullableSerializableElement(descriptor, 4, IntSerializer.INSTANCE, statusId);
               mask |= 16;
               break;
            case 5:
               // The list decoded so far is passed back, so a repeated prescriptions key is
               // decoded with the earlier value available to the list serializer.
               prescriptions = input.decodeNullableSerializableElement(descriptor, 5, (KSerializer)childSerializers[5].getValue(), prescriptions);
               mask |= 32;
               break;
            case 6:
               orderCartId = input.decodeNullableSerializableElement(descriptor, 6, IntSerializer.INSTANCE, orderCartId);
               mask |= 64;
               break;
            default:
               // An index outside 0..6 aborts decoding rather than being ignored.
               throw new UnknownFieldException(index);
            }
         }

         input.endStructure(descriptor);
         // For example, input holding only patientId and statusId gives mask 2 | 16 = 18, and the
         // other five fields are null.
         return new OrderCartsRXItemsData(mask, addedDate, patientId, updatedDate, isMessageStatus, statusId, prescriptions, orderCartId, null);
      }

      @Override
      public final SerialDescriptor getDescriptor() {
         return descriptor;
      }
   }

   public static final class Companion {
      public final KSerializer serializer() {
         return OrderCartsRXItemsData.$serializer.INSTANCE;
      }
   }

   /**
    * Reads back the layout produced by writeToParcel into a new instance.
    */
   public static final class Creator implements Parcelable.Creator {
      @Override
      public final Object createFromParcel(Parcel parcel) {
         // Fields are read in exactly the order writeToParcel wrote them; any mismatch would shift
         // every later read.
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         String addedDate = parcel.readString();
         String patientId = parcel.readString();
         String updatedDate = parcel.readString();
         Integer isMessageStatus;
         // Flag 0 means null; any other flag means the next int is the value.
         if(parcel.readInt() == 0) {
            isMessageStatus = null;
         } else {
            isMessageStatus = Integer.valueOf(parcel.readInt());
         }

         Integer statusId;
         if(parcel.readInt() == 0) {
            statusId = null;
         } else {
            statusId = Integer.valueOf(parcel.readInt());
         }

         ArrayList<PrescriptionDetailResponse.PrescriptionDetail> prescriptions;
         if(parcel.readInt() == 0) {
            prescriptions = null;
         } else {
            // The size comes from the parcel and presizes the list; with size 0 the loop below
            // ends at once and an empty list is kept.
            int size = parcel.readInt();
            prescriptions = new ArrayList<>(size);

            // each step reads one prescription into the list and returns the next index
            for(int index = 0; index != size; index = ParcelListHelper.addFromParcel(PrescriptionDetailResponse.PrescriptionDetail.CREATOR, parcel, prescriptions, index, 1)) {
            }
         }

         Integer orderCartId;
         if(parcel.readInt() == 0) {
            orderCartId = null;
         } else {
            orderCartId = Integer.valueOf(parcel.readInt());
         }

         // Builds through the all-field constructor, so the serializer path's mask logic plays no
         // part here.
         return new OrderCartsRXItemsData(addedDate, patientId, updatedDate, isMessageStatus, statusId, prescriptions, orderCartId);
      }

      @Override
      public final Object[] newArray(int size) {
         // Required by Parcelable.Creator for typed arrays; the entries start out null.
         return new OrderCartsRXItemsData[size];
      }
   }
}
