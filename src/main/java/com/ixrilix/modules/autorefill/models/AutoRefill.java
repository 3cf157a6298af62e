/*
 * Holds one prescription's auto-refill state and moves it two ways. Parcelable writes and reads
 * all eleven fields in one fixed order. The kotlinx serializer covers only six: rxId,
 * autoFillEligible, planAutoFill, autoFillStatus, manageAutoFill and rxExpirationDate. The four
 * local status flags and prescriptionStatusText are therefore reset to false or null whenever an
 * instance is deserialized. Most convenience constructors delegate through a bit-mask constructor
 * that replaces masked parameters with defaults, then assign the fields they care about.
 */
package com.ixrilix.modules.autorefill.models;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.SerializationConstructorMarker;
import kotlinx.serialization.internal.StringSerializer;

/**
 * The serial keys come from the descriptor, not the field names: isAutoFillEligible is written as
 * "autoFillEligible" and manageAutoRefill as "manageAutoFill".
 */
@Serializable
@Keep
public class AutoRefill implements Parcelable {
    /**
     * Its serializer() returns the single $serializer instance.
     */
    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<AutoRefill> CREATOR = new AutoRefill.Creator();
    /**
     * rxId and the five fields after it are serialized elements 0 to 5, in this order.
     */
    private String rxId;
    private boolean isAutoFillEligible;
    private boolean isPlanAutoFill;
    private String autoFillStatus;
    private ManageAutoRefill manageAutoRefill;
    private String rxExpirationDate;
    /**
     * These five fields travel only through the parcel, constructors and setters; the
     * serialization constructor always sets them to false or null.
     */
    private boolean localAutoRefillStatus;
    private boolean serverAutoRefillStatus;
    private boolean isAlreadySyncToServer;
    private boolean isAutoRefillStatusChanged;
    private String prescriptionStatusText;

    /**
     * Mask 2047 is 0b111_1111_1111, with all eleven bits set, so every argument passed is replaced
     * by its default.
     */
    public AutoRefill() {
        this(false, false, false, false, null, null, false, false, null, null, null, 2047, null);
    }

    /**
     * Parameters follow the parcel order, not the serial element order.
     */
    public AutoRefill(boolean localAutoRefillStatus, boolean serverAutoRefillStatus, boolean isAlreadySyncToServer, boolean isAutoRefillStatusChanged, String prescriptionStatusText, String rxId, boolean isAutoFillEligible, boolean isPlanAutoFill, String autoFillStatus, ManageAutoRefill manageAutoRefill, String rxExpirationDate) {
        this.localAutoRefillStatus = localAutoRefillStatus;
        this.serverAutoRefillStatus = serverAutoRefillStatus;
        this.isAlreadySyncToServer = isAlreadySyncToServer;
        this.isAutoRefillStatusChanged = isAutoRefillStatusChanged;
        this.prescriptionStatusText = prescriptionStatusText;
        this.rxId = rxId;
        this.isAutoFillEligible = isAutoFillEligible;
        this.isPlanAutoFill = isPlanAutoFill;
        this.autoFillStatus = autoFillStatus;
        this.manageAutoRefill = manageAutoRefill;
        this.rxExpirationDate = rxExpirationDate;
    }

    // Used by the serializer; bits of seenFields mark which serialized fields were present
    public AutoRefill(int seenFields, String rxId, boolean isAutoFillEligible, boolean isPlanAutoFill, String autoFillStatus,
            ManageAutoRefill manageAutoRefill, String rxExpirationDate, SerializationConstructorMarker serializationConstructorMarker) {
        // None of these fields is in the descriptor, so decoding can never supply them.
        localAutoRefillStatus = false;
        serverAutoRefillStatus = false;
        isAlreadySyncToServer = false;
        isAutoRefillStatusChanged = false;
        prescriptionStatusText = null;
        // Example: seenFields 5 (bits 1 and 4) keeps rxId and isPlanAutoFill from the decoder, and
        // the other four serialized fields get defaults.
        if ((seenFields & 1) == 0) {
            this.rxId = null;
        } else {
            this.rxId = rxId;
        }
        if ((seenFields & 2) == 0) {
            this.isAutoFillEligible = false;
        } else {
            this.isAutoFillEligible = isAutoFillEligible;
        }
        if ((seenFields & 4) == 0) {
            this.isPlanAutoFill = false;
        } else {
            this.isPlanAutoFill = isPlanAutoFill;
        }
        if ((seenFields & 8) == 0) {
            this.autoFillStatus = null;
        } else {
            this.autoFillStatus = autoFillStatus;
        }
        if ((seenFields & 0x10) == 0) {
            this.manageAutoRefill = null;
        } else {
            this.manageAutoRefill = manageAutoRefill;
        }
        if ((seenFields & 0x20) == 0) {
            this.rxExpirationDate = null;
            return;
        }
        this.rxExpirationDate = rxExpirationDate;
    }

    /**
     * Each element is written only if the encoder asks for defaults or the value differs from its
     * default, meaning non-null or true. Example: isAutoFillEligible false with defaults off
     * leaves out "autoFillEligible". Decoding then leaves bit 2 clear, so the field comes back
     * false, and the round trip is unchanged.
     */
    public static final void write$Self(AutoRefill autoRefill, CompositeEncoder compositeEncoder, SerialDescriptor pharmacyInfo2) {
        if (compositeEncoder.shouldEncodeElementDefault(pharmacyInfo2, 0) || autoRefill.rxId != null) {
            compositeEncoder.encodeNullableSerializableElement(pharmacyInfo2, 0, StringSerializer.INSTANCE, autoRefill.rxId);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pharmacyInfo2, 1) || autoRefill.isAutoFillEligible) {
            compositeEncoder.encodeBooleanElement(pharmacyInfo2, 1, autoRefill.isAutoFillEligible);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pharmacyInfo2, 2) || autoRefill.isPlanAutoFill) {
            compositeEncoder.encodeBooleanElement(pharmacyInfo2, 2, autoRefill.isPlanAutoFill);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pharmacyInfo2, 3) || autoRefill.autoFillStatus != null) {
            compositeEncoder.encodeNullableSerializableElement(pharmacyInfo2, 3, StringSerializer.INSTANCE, autoRefill.autoFillStatus);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pharmacyInfo2, 4) || autoRefill.manageAutoRefill != null) {
            // The nested object goes through ManageAutoRefill's own serializer and may be null.
            compositeEncoder.encodeNullableSerializableElement(pharmacyInfo2, 4, ManageAutoRefill.Companion.serializer(), autoRefill.manageAutoRefill);
        }
        if (compositeEncoder.shouldEncodeElementDefault(pharmacyInfo2, 5) || autoRefill.rxExpirationDate != null) {
            compositeEncoder.encodeNullableSerializableElement(pharmacyInfo2, 5, StringSerializer.INSTANCE, autoRefill.rxExpirationDate);
        }
    }

    /**
     * Local and server refill statuses are separate flags; nothing in this class compares or syncs
     * them.
     */
    public final boolean getLocalAutoRefillStatus() {
        return localAutoRefillStatus;
    }

    public final void setLocalAutoRefillStatus(boolean localAutoRefillStatus) {
        this.localAutoRefillStatus = localAutoRefillStatus;
    }

    public final boolean getServerAutoRefillStatus() {
        return serverAutoRefillStatus;
    }

    public final void setServerAutoRefillStatus(boolean serverAutoRefillStatus) {
        this.serverAutoRefillStatus = serverAutoRefillStatus;
    }

    public final boolean isAlreadySyncToServer() {
        return isAlreadySyncToServer;
    }

    public final void setAlreadySyncToServer(boolean isAlreadySyncToServer) {
        this.isAlreadySyncToServer = isAlreadySyncToServer;
    }

    public final boolean isAutoRefillStatusChanged() {
        return isAutoRefillStatusChanged;
    }

    public final void setAutoRefillStatusChanged(boolean isAutoRefillStatusChanged) {
        this.isAutoRefillStatusChanged = isAutoRefillStatusChanged;
    }

    public final String getPrescriptionStatusText() {
        return prescriptionStatusText;
    }

    public final void setPrescriptionStatusText(String prescriptionStatusText) {
        this.prescriptionStatusText = prescriptionStatusText;
    }

    public final String getRxId() {
        return rxId;
    }

    public final void setRxId(String rxId) {
        this.rxId = rxId;
    }

    public final boolean isAutoFillEligible() {
        return isAutoFillEligible;
    }

    public final void setAutoFillEligible(boolean isAutoFillEligible) {
        this.isAutoFillEligible = isAutoFillEligible;
    }

    public final boolean isPlanAutoFill() {
        return isPlanAutoFill;
    }

    public final void setPlanAutoFill(boolean isPlanAutoFill) {
        this.isPlanAutoFill = isPlanAutoFill;
    }

    public final String getAutoFillStatus() {
        return autoFillStatus;
    }

    public final void setAutoFillStatus(String autoFillStatus) {
        this.autoFillStatus = autoFillStatus;
    }

    public final ManageAutoRefill getManageAutoRefill() {
        return manageAutoRefill;
    }

    public final void setManageAutoRefill(ManageAutoRefill manageAutoRefill) {
        this.manageAutoRefill = manageAutoRefill;
    }

    public final String getRxExpirationDate() {
        return rxExpirationDate;
    }

    public final void setRxExpirationDate(String rxExpirationDate) {
        this.rxExpirationDate = rxExpirationDate;
    }

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // Booleans are written as int 1 or 0. Every write here must stay in the same order as the
        // reads in createFromParcel, or all later values shift.
        parcel.writeInt(localAutoRefillStatus ? 1 : 0);
        parcel.writeInt(serverAutoRefillStatus ? 1 : 0);
        parcel.writeInt(isAlreadySyncToServer ? 1 : 0);
        parcel.writeInt(isAutoRefillStatusChanged ? 1 : 0);
        parcel.writeString(prescriptionStatusText);
        parcel.writeString(rxId);
        parcel.writeInt(isAutoFillEligible ? 1 : 0);
        parcel.writeInt(isPlanAutoFill ? 1 : 0);
        parcel.writeString(autoFillStatus);
        ManageAutoRefill manageAutoRefill = this.manageAutoRefill;
        // A presence int comes first: 0 means null and nothing follows; 1 means the nested
        // object's data follows.
        if (manageAutoRefill == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            manageAutoRefill.writeToParcel(parcel, i);
        }
        parcel.writeString(rxExpirationDate);
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object[] newArray(int i) {
            // Returns an array of nulls of size i.
            return new AutoRefill[i];
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Any non-zero int reads as true; the order mirrors writeToParcel exactly.
            boolean localAutoRefillStatus = parcel.readInt() != 0;
            boolean serverAutoRefillStatus = parcel.readInt() != 0;
            boolean isAlreadySyncToServer = parcel.readInt() != 0;
            boolean isAutoRefillStatusChanged = parcel.readInt() != 0;
            String prescriptionStatusText = parcel.readString();
            String rxId = parcel.readString();
            boolean isAutoFillEligible = parcel.readInt() != 0;
            boolean isPlanAutoFill = parcel.readInt() != 0;
            String autoFillStatus = parcel.readString();
            // The presence marker decides whether ManageAutoRefill.CREATOR reads the nested data
            // or the value stays null.
            ManageAutoRefill manageAutoRefill = (parcel.readInt() == 0 ? null
                    : ManageAutoRefill.CREATOR.createFromParcel(parcel));
            String rxExpirationDate = parcel.readString();
            // Goes through the full constructor, so all eleven parcelled values are restored.
            return new AutoRefill(localAutoRefillStatus, serverAutoRefillStatus, isAlreadySyncToServer, isAutoRefillStatusChanged,
                    prescriptionStatusText, rxId, isAutoFillEligible, isPlanAutoFill, autoFillStatus, manageAutoRefill, rxExpirationDate);
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return AutoRefill.$serializer.INSTANCE;
        }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Six elements, each marked optional with true, so input may leave out any key and the
            // constructor falls back to that field's default.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.autorefill.models.AutoRefill", INSTANCE, 6);
            pluginGeneratedSerialDescriptor.addElement("rxId", true);
            pluginGeneratedSerialDescriptor.addElement("autoFillEligible", true);
            pluginGeneratedSerialDescriptor.addElement("planAutoFill", true);
            pluginGeneratedSerialDescriptor.addElement("autoFillStatus", true);
            pluginGeneratedSerialDescriptor.addElement("manageAutoFill", true);
            pluginGeneratedSerialDescriptor.addElement("rxExpirationDate", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(pharmacyInfo2);
            // Bit n of seenFields records that element n was read; it decides which values the
            // serialization constructor keeps.
            int seenFields = 0;
            boolean autoFillEligible = false;
            boolean planAutoFill = false;
            String rxId = null;
            String autoFillStatus = null;
            ManageAutoRefill manageAutoRefill = null;
            String rxExpirationDate = null;
            boolean reading = true;
            while (reading) {
                // The decoder returns -1 once the structure is exhausted, which ends the loop.
                int index = compositeDecoder.decodeElementIndex(pharmacyInfo2);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // The previous value is passed in, so a repeated key is decoded again and
                        // the last value wins.
                        rxId = compositeDecoder.decodeNullableSerializableElement(pharmacyInfo2, 0, StringSerializer.INSTANCE, rxId);
                        seenFields |= 1;
                        break;
                    case 1:
                        autoFillEligible = compositeDecoder.decodeBooleanElement(pharmacyInfo2, 1);
                        seenFields |= 2;
                        break;
                    case 2:
                        planAutoFill = compositeDecoder.decodeBooleanElement(pharmacyInfo2, 2);
                        seenFields |= 4;
                        break;
                    case 3:
                        autoFillStatus = compositeDecoder.decodeNullableSerializableElement(pharmacyInfo2, 3, StringSerializer.INSTANCE, autoFillStatus);
                        seenFields |= 8;
                        break;
                    case 4:
                        manageAutoRefill = compositeDecoder.decodeNullableSerializableElement(pharmacyInfo2, 4, ManageAutoRefill.Companion.serializer(), manageAutoRefill);
                        seenFields |= 16;
                        break;
                    case 5:
                        rxExpirationDate = compositeDecoder.decodeNullableSerializableElement(pharmacyInfo2, 5, StringSerializer.INSTANCE, rxExpirationDate);
                        seenFields |= 32;
                        break;
                    default:
                        // Any index outside 0 to 5 fails the whole decode.
                        throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(pharmacyInfo2);
            // The values and seenFields go to the serialization constructor, which applies
            // defaults for unseen elements.
            return new AutoRefill(seenFields, rxId, autoFillEligible, planAutoFill, autoFillStatus, manageAutoRefill, rxExpirationDate, null);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            AutoRefill autoRefill = (AutoRefill) obj;
            // A null value throws before any output is written.
            Intrinsics.checkNotNullParameter(autoRefill, "value");
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(pharmacyInfo2);
            // Structure begin and end wrap write$Self, which decides which elements appear.
            AutoRefill.write$Self(autoRefill, compositeEncoderBeginStructure, pharmacyInfo2);
            compositeEncoderBeginStructure.endStructure(pharmacyInfo2);
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            // Entries line up with element indices 0 to 5; only the two booleans are non-nullable.
            return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(ManageAutoRefill.Companion.serializer()), BuiltinSerializersKt.getNullable(stringSerializer)};
        }
    }

    public static void getManageAutoRefill$annotations() {
    }

    public static void getRxExpirationDate$annotations() {
    }

    public static void getLocalAutoRefillStatus$annotations() {
    }

    public static void getServerAutoRefillStatus$annotations() {
    }

    public static void getRxId$annotations() {
    }

    public static void getAutoFillStatus$annotations() {
    }

    public static void getPrescriptionStatusText$annotations() {
    }

    public static void isAlreadySyncToServer$annotations() {
    }

    public static void isAutoFillEligible$annotations() {
    }

    public static void isAutoRefillStatusChanged$annotations() {
    }

    public static void isPlanAutoFill$annotations() {
    }

    // Each set bit in mask selects the default value for the matching parameter
    public AutoRefill(boolean localAutoRefillStatus, boolean serverAutoRefillStatus, boolean isAlreadySyncToServer, boolean isAutoRefillStatusChanged, String prescriptionStatusText, String rxId, boolean isAutoFillEligible, boolean isPlanAutoFill, String autoFillStatus, ManageAutoRefill manageAutoRefill, String rxExpirationDate, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 1 maps to the first parameter, and each later parameter uses the next power of two
        // up to 1024 for rxExpirationDate. Example: mask 32 alone resets only rxId to null.
        this((mask & 1) != 0 ? false : localAutoRefillStatus, (mask & 2) != 0 ? false : serverAutoRefillStatus, (mask & 4) != 0 ? false : isAlreadySyncToServer, (mask & 8) != 0 ? false : isAutoRefillStatusChanged, (mask & 16) != 0 ? null : prescriptionStatusText, (mask & 32) != 0 ? null : rxId, (mask & 64) != 0 ? false : isAutoFillEligible, (mask & 128) != 0 ? false : isPlanAutoFill, (mask & 256) != 0 ? null : autoFillStatus, (mask & 512) != 0 ? null : manageAutoRefill, (mask & 1024) != 0 ? null : rxExpirationDate);
    }

    /**
     * Mask 2015 is 2047 minus 32, so only the passed rxId survives; the two status flags are
     * assigned after delegation because their mask bits default them.
     */
    public AutoRefill(String rxId, boolean localAutoRefillStatus, boolean serverAutoRefillStatus) {
        this(false, false, false, false, null, rxId, false, false, null, null, null, 2015, null);
        this.localAutoRefillStatus = localAutoRefillStatus;
        this.serverAutoRefillStatus = serverAutoRefillStatus;
    }

    /**
     * Everything is defaulted first, and then only the two status flags are set.
     */
    public AutoRefill(boolean localAutoRefillStatus, boolean serverAutoRefillStatus) {
        this(false, false, false, false, null, null, false, false, null, null, null, 2047, null);
        this.localAutoRefillStatus = localAutoRefillStatus;
        this.serverAutoRefillStatus = serverAutoRefillStatus;
    }

    /**
     * The same as above, plus the already-synced flag.
     */
    public AutoRefill(boolean localAutoRefillStatus, boolean serverAutoRefillStatus, boolean isAlreadySyncToServer) {
        this(false, false, false, false, null, null, false, false, null, null, null, 2047, null);
        this.localAutoRefillStatus = localAutoRefillStatus;
        this.serverAutoRefillStatus = serverAutoRefillStatus;
        this.isAlreadySyncToServer = isAlreadySyncToServer;
    }

    /**
     * The parameter order differs from the full constructor, with rxId then autoFillStatus first.
     * isAlreadySyncToServer and isAutoRefillStatusChanged stay false.
     */
    public AutoRefill(String rxId, String autoFillStatus, boolean isAutoFillEligible, boolean isPlanAutoFill, ManageAutoRefill manageAutoRefill, boolean localAutoRefillStatus, boolean serverAutoRefillStatus, String rxExpirationDate, String prescriptionStatusText) {
        this(false, false, false, false, null, null, false, false, null, null, null, 2047, null);
        this.rxId = rxId;
        this.autoFillStatus = autoFillStatus;
        this.isAutoFillEligible = isAutoFillEligible;
        this.isPlanAutoFill = isPlanAutoFill;
        this.manageAutoRefill = manageAutoRefill;
        this.localAutoRefillStatus = localAutoRefillStatus;
        this.serverAutoRefillStatus = serverAutoRefillStatus;
        this.rxExpirationDate = rxExpirationDate;
        this.prescriptionStatusText = prescriptionStatusText;
    }
}
