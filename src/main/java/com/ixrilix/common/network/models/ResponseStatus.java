/*
 * Parcelable, kotlinx-serializable holder for one optional Status, stored in status2 and
 * serialized under the key "status". The JSON path goes through $serializer: deserialize reads
 * element 0 and passes it with a seen mask to the marker constructor, while serialize calls
 * write$Self inside an open structure. The Parcel path writes status2 as a Parcelable in
 * writeToParcel, and Creator reads it back. The no-argument constructor goes through the mask
 * constructor, so status2 starts null.
 */
package com.ixrilix.common.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public class ResponseStatus implements Parcelable {
  public static final Companion Companion = new Companion();

  public static final Parcelable.Creator<ResponseStatus> CREATOR = new ResponseStatus.Creator();

  /**
   * The serial name is "status", not the field name; the field is null when the input lacked it.
   */
  private Status status2;


  public static void getStatus2$annotations() {
  }

  // Each bit of seen marks a field that was present in the decoded input.
  public ResponseStatus(int seen, Status status, SerializationConstructorMarker serializationConstructorMarker) {
    // Only bit 1 exists; with it clear, the decoded value is ignored and the field is null.
    if ((seen & 1) == 0) {
      this.status2 = null;
    } else {
      this.status2 = status;
    }
  }

  public static final void write$Self(ResponseStatus responseStatus, CompositeEncoder compositeEncoder, SerialDescriptor serialDesc) {
    // A null status is left out unless the encoder asks for default values to be written.
    if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || responseStatus.getStatus2() != null) {
      compositeEncoder.encodeNullableSerializableElement(serialDesc, 0, Status.$serializer.INSTANCE, responseStatus.getStatus2());
    }
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    return 0;
  }

  public Status getStatus2() {
    return this.status2;
  }

  public void setStatus2(Status status) {
    this.status2 = status;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    // Written as a Parcelable with its class name, so createFromParcel can read it back with
    // readParcelable; a null status2 round-trips as null.
    parcel.writeParcelable(this.status2, i);
  }

  public ResponseStatus() {
    // Mask bit 1 replaces the status argument with null, so this equals new ResponseStatus(null).
    this((Status) null, 1, (DefaultConstructorMarker) null);
  }

  public ResponseStatus(Status status) {
    this.status2 = status;
  }

  public static final class Companion {
    public final KSerializer serializer() {
      return $serializer.INSTANCE;
    }
  }

  @Deprecated
  public static final class $serializer implements GeneratedSerializer {
    public static final $serializer INSTANCE = new $serializer();
    private static final SerialDescriptor descriptor;

    static {
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.models.ResponseStatus", INSTANCE, 1);
      pluginGeneratedSerialDescriptor.addElement("status", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      ResponseStatus responseStatus = (ResponseStatus) value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
      ResponseStatus.write$Self(responseStatus, beginStructure, serialDescriptor);
      beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] childSerializers() {
      // Nullable wrapper so an explicit null for "status" decodes instead of failing.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(Status.$serializer.INSTANCE)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
      boolean decoding = true;
      int seen = 0;
      Status status = null;
      while (decoding) {
        int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
        if (decodeElementIndex == -1) {
          decoding = false;
        } else if (decodeElementIndex == 0) {
          status = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, Status.$serializer.INSTANCE, status);
          // Assigned rather than or-ed, since 1 is the only bit; a repeated key leaves it at 1.
          seen = 1;
        } else {
          throw new UnknownFieldException(decodeElementIndex);
        }
      }
      beginStructure.endStructure(serialDescriptor);
      return new ResponseStatus(seen, status, (SerializationConstructorMarker) null);
    }
  }

  public ResponseStatus(Status status, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Each set bit of mask replaces its argument with null; only bit 1 is checked here.
    this((mask & 1) != 0 ? null : status);
  }

  public static final class Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // Reads the single Parcelable that writeToParcel wrote, using this class's ClassLoader to
      // find the Status class.
      return new ResponseStatus((Status) parcel.readParcelable(ResponseStatus.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int size) {
      // Returns an array of nulls for the Parcel framework to fill.
      return new ResponseStatus[size];
    }
  }
}
