/*
 * Immutable Parcelable and serializable error detail holding message, code, errors and
 * exceptionType; all fields are final and there are no setters. Only message, code and errors take
 * part in kotlinx serialization: the descriptor lists three elements, write$Self writes three, and
 * the marker constructor sets exceptionType to null. The Parcel path carries all four, writing
 * code behind a presence flag, and Creator reads them back in the same order. Companion.serializer
 * returns the $serializer singleton used for JSON.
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
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

@Serializable
@Keep
public class Status implements Parcelable {
  public static final Companion Companion = new Companion();
  public static final Parcelable.Creator<Status> CREATOR = new Status.Creator();
  private final String message;
  /**
   * Boxed so an absent code is null rather than 0.
   */
  private final Integer code;
  private final String errors;
  /**
   * Not in the serial descriptor, so it is never encoded and is null after decoding; only Parcel
   * and the public constructors carry it.
   */
  private final String exceptionType;


  public static void getMessage$annotations() {
  }

  public static void getCode$annotations() {
  }

  public static void getErrors$annotations() {
  }

  public static void getExceptionType$annotations() {
  }

  // Each bit of seen marks a field that was present in the decoded input.
  public Status(int seen, String message, Integer code, String errors, SerializationConstructorMarker serializationConstructorMarker) {
    // Bits 1, 2 and 4 match elements 0 to 2; a clear bit makes the field null.
    if ((seen & 1) == 0) {
      this.message = null;
    } else {
      this.message = message;
    }
    if ((seen & 2) == 0) {
      this.code = null;
    } else {
      this.code = code;
    }
    if ((seen & 4) == 0) {
      this.errors = null;
    } else {
      this.errors = errors;
    }
    // No bit exists for exceptionType, so every decoded Status has it null.
    this.exceptionType = null;
  }

  public static final void write$Self(Status status, CompositeEncoder compositeEncoder, SerialDescriptor serialDesc) {
    // Each element is left out when null, unless the encoder asks for default values to be
    // written.
    if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 0) || status.message != null) {
      compositeEncoder.encodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, status.message);
    }
    if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 1) || status.code != null) {
      compositeEncoder.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, status.code);
    }
    if (compositeEncoder.shouldEncodeElementDefault(serialDesc, 2) || status.errors != null) {
      compositeEncoder.encodeNullableSerializableElement(serialDesc, 2, StringSerializer.INSTANCE, status.errors);
    }
  }

  @Override // android.os.Parcelable
  public int describeContents() {
    // No file descriptors are written, so there are no content flags.
    return 0;
  }

  public final Integer getCode() {
    return this.code;
  }

  public final String getErrors() {
    return this.errors;
  }

  public final String getExceptionType() {
    return this.exceptionType;
  }

  public final String getMessage() {
    return this.message;
  }

  @Override // android.os.Parcelable
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(this.message);
    // The presence flag comes before the value. Example: code 404 writes 1 then 404, while null
    // writes only 0, which createFromParcel reads back as null.
    if (this.code == null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(this.code.intValue());
    }
    parcel.writeString(this.errors);
    parcel.writeString(this.exceptionType);
  }

  public Status() {
    // Mask 15 sets bits 1, 2, 4 and 8, so all four arguments become null.
    this((String) null, (Integer) null, (String) null, (String) null, 15, (DefaultConstructorMarker) null);
  }

  public Status(String message, Integer code, String errors, String exceptionType) {
    this.message = message;
    this.code = code;
    this.errors = errors;
    this.exceptionType = exceptionType;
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
      PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.common.network.models.Status", INSTANCE, 3);
      // Three optional elements; exceptionType has none.
      pluginGeneratedSerialDescriptor.addElement("message", true);
      pluginGeneratedSerialDescriptor.addElement("code", true);
      pluginGeneratedSerialDescriptor.addElement("errors", true);
      descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public SerialDescriptor getDescriptor() {
      return descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object value) {
      Status status = (Status) value;
      SerialDescriptor serialDescriptor = descriptor;
      CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
      Status.write$Self(status, beginStructure, serialDescriptor);
      beginStructure.endStructure(serialDescriptor);
    }

    @Override
    public KSerializer[] childSerializers() {
      StringSerializer stringSerializer = StringSerializer.INSTANCE;
      // Nullable wrappers in index order, so explicit nulls decode without failing.
      return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(IntSerializer.INSTANCE), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public Object deserialize(Decoder decoder) {
      SerialDescriptor serialDescriptor = descriptor;
      CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
      String message = null;
      Integer code = null;
      String errors = null;
      int seen = 0;
      boolean decoding = true;
      while (decoding) {
        // -1 ends the loop; elements may arrive in any order.
        int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
        if (decodeElementIndex == -1) {
          decoding = false;
        } else if (decodeElementIndex == 0) {
          message = beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, message);
          seen |= 1;
        } else if (decodeElementIndex == 1) {
          code = beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, IntSerializer.INSTANCE, code);
          // Example: input with message and errors but no code gives seen = 1 | 4 = 5, so code
          // stays null.
          seen |= 2;
        } else if (decodeElementIndex == 2) {
          errors = beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, errors);
          seen |= 4;
        } else {
          // Any index past 2 is not in the descriptor.
          throw new UnknownFieldException(decodeElementIndex);
        }
      }
      beginStructure.endStructure(serialDescriptor);
      return new Status(seen, message, code, errors, (SerializationConstructorMarker) null);
    }
  }

  public Status(String message, Integer code, String errors, String exceptionType, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    // Example: mask 6 (bits 2 and 4) nulls code and errors and keeps message and exceptionType.
    this((mask & 1) != 0 ? null : message, (mask & 2) != 0 ? null : code, (mask & 4) != 0 ? null : errors, (mask & 8) != 0 ? null : exceptionType);
  }

  public static final class Creator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
      // Reads must follow writeToParcel: message, presence flag, code only when the flag is
      // non-zero, errors, then exceptionType; Java evaluates the arguments left to right, which
      // keeps this order.
      return new Status(parcel.readString(), parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
      // Array of nulls for the Parcel framework to fill.
      return new Status[size];
    }
  }
}
