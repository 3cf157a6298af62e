/*
 * Holds a single nullable messageStatus string and converts it to and from a serial form through
 * the kotlinx.serialization serializer in the nested $serializer class. deserialize collects the
 * field together with a presence bitmask, and the constructor rejects the data when the field was
 * never seen. serialize writes the field back through writeSelf. equals, hashCode and toString
 * depend only on messageStatus.
 */
package com.ixrilix.modules.medicalinfo.api;

import garteto.BuiltinSerializersKt;
import garteto.CommonUtils2;
import kotlin.jvm.internal.Intrinsics;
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
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class MedicalInfoData {
    public static final Companion Companion = new Companion();

    private final String messageStatus;

    /**
     * Bit 0 of seen records whether messageStatus appeared in the input. With seen 1 the value is
     * kept even if it is null, while seen 0 raises the missing-field exception; the throw after
     * that call is never reached because the call throws itself.
     */
    public MedicalInfoData(int seen, String messageStatus) {
        // The messageStatus element is required
        if (1 != (seen & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 1, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.messageStatus = messageStatus;
    }

    public static final void writeSelf(MedicalInfoData self, CompositeEncoder output, SerialDescriptor descriptor) {
        // Written as a nullable element, so a null status is encoded as an explicit null rather
        // than dropped.
        output.encodeNullableSerializableElement(descriptor, 0, StringSerializer.INSTANCE, self.messageStatus);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MedicalInfoData)) {
            return false;
        }
        MedicalInfoData other = (MedicalInfoData) o;
        if (!Intrinsics.areEqual(this.messageStatus, other.messageStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.messageStatus;
        // A null status hashes to 0, which agrees with equals treating two null statuses as equal.
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return CommonUtils2.concat3("MedicalInfoData(messageStatus=", this.messageStatus, ")");
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            MedicalInfoData value = (MedicalInfoData) obj;
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            MedicalInfoData.writeSelf(value, output, serialDesc);
            output.endStructure(serialDesc);
        }

        @Override
        public final KSerializer[] childSerializers() {
            return new KSerializer[]{BuiltinSerializersKt.u(StringSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor serialDesc = descriptor;
            CompositeDecoder compositeDecoder = decoder.beginStructure(serialDesc);
            String str = null;
            boolean reading = true;
            int seen = 0;
            // Reads elements until the decoder reports -1 for the end of the structure; index 0 is
            // messageStatus and any other index fails with UnknownFieldException.
            while (reading) {
                int index = compositeDecoder.decodeElementIndex(serialDesc);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    str = compositeDecoder.decodeNullableSerializableElement(serialDesc, 0, StringSerializer.INSTANCE, str);
                    // Marks the field as present for the constructor's required-field check.
                    seen = 1;
                } else {
                    throw new UnknownFieldException(index);
                }
            }
            compositeDecoder.endStructure(serialDesc);
            return new MedicalInfoData(seen, str);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.medicalinfo.api.MedicalInfoData", INSTANCE, 1);
            // false marks the element as not optional, which matches the constructor's demand that
            // it be present.
            pluginGeneratedSerialDescriptor.addElement("messageStatus", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }
    }

    public static final class Companion {
        /**
         * Entry point for getting this class's serializer without naming the nested $serializer
         * class.
         */
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }
}
