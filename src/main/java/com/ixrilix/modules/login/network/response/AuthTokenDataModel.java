/*
 * Represents an auth token payload of an active flag, an accessToken and an expires value, decoded
 * and encoded with kotlinx.serialization. Every element is optional and nullable. deserialize
 * records which keys arrived in a bitmask, and the synthetic constructor sets each absent field to
 * null rather than failing. Element indexes follow the descriptor order active, accessToken,
 * expires, which differs from the field declaration order, so bit and index numbers must be read
 * from the descriptor.
 */
package com.ixrilix.modules.login.network.response;

import androidx.annotation.Keep;

import garteto.BuiltinSerializersKt;
import kotlin.jvm.internal.Intrinsics;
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
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.SerializationConstructorMarker;

@Serializable
@Keep
public final class AuthTokenDataModel {
    public static final Companion Companion = new Companion();
    private String accessToken;
    /**
     * Boxed type so null can stand for an absent or null key.
     */
    private Boolean active;
    private Long expires;

    /**
     * No-argument constructor that leaves all three fields null.
     */
    public AuthTokenDataModel() {
    }

    public static void getAccessToken$annotations() {
    }

    public static void getActive$annotations() {
    }

    public static void getExpires$annotations() {
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final Boolean getActive() {
        return this.active;
    }

    public final Long getExpires() {
        return this.expires;
    }

    public final void setAccessToken(String str) {
        this.accessToken = str;
    }

    public final void setActive(Boolean bool) {
        this.active = bool;
    }

    public final void setExpires(Long l) {
        this.expires = l;
    }

    /**
     * Bits 1, 2 and 4 mark active, accessToken and expires as present. Example: input holding only
     * accessToken gives mask 2, so active and expires become null and accessToken takes the
     * decoded value, which may itself be null.
     */
    public AuthTokenDataModel(int i, Boolean bool, String str, Long l, SerializationConstructorMarker baseHolder) {
        if ((i & 1) == 0) {
            this.active = null;
        } else {
            this.active = bool;
        }
        if ((i & 2) == 0) {
            this.accessToken = null;
        } else {
            this.accessToken = str;
        }
        if ((i & 4) == 0) {
            this.expires = null;
        } else {
            this.expires = l;
        }
    }

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Serializable
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;
        private static final SerialDescriptor descriptor;

        @Override
        public KSerializer[] childSerializers() {
            // One entry per element in descriptor index order: Boolean, String, Long.
            return new KSerializer[]{BuiltinSerializersKt.u(BooleanSerializer.INSTANCE), BuiltinSerializersKt.u(StringSerializer.INSTANCE), BuiltinSerializersKt.u(LongSerializer.INSTANCE)};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.login.network.response.AuthTokenDataModel", serializer, 3);
            // true marks each element optional, which is what lets deserialize accept input
            // lacking any of the three keys.
            pluginGeneratedSerialDescriptor.addElement("active", true);
            pluginGeneratedSerialDescriptor.addElement("accessToken", true);
            pluginGeneratedSerialDescriptor.addElement("expires", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public AuthTokenDataModel deserialize(Decoder decoder) {
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(pharmacyInfo2);
            String str = null;
            boolean z = true;
            int i2 = 0;
            Boolean bool = null;
            Long l = null;
            while (z) {
                // Returns -1 once no elements remain; an index above 2 raises
                // UnknownFieldException.
                int iE = compositeDecoderBeginStructure.decodeElementIndex(pharmacyInfo2);
                if (iE == -1) {
                    z = false;
                } else if (iE == 0) {
                    // A repeated key overwrites the earlier value, so the last one wins; the
                    // current value is passed in as the previous one.
                    bool = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 0, BooleanSerializer.INSTANCE, bool);
                    i2 |= 1;
                } else if (iE == 1) {
                    str = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 1, StringSerializer.INSTANCE, str);
                    i2 |= 2;
                } else {
                    if (iE != 2) {
                        throw new UnknownFieldException(iE);
                    }
                    l = compositeDecoderBeginStructure.decodeNullableSerializableElement(pharmacyInfo2, 2, LongSerializer.INSTANCE, l);
                    i2 |= 4;
                }
            }
            compositeDecoderBeginStructure.endStructure(pharmacyInfo2);
            // Fields whose bit was never set end up null in the constructor.
            return new AuthTokenDataModel(i2, bool, str, l, null);
        }

        @Override
        public void serialize(Encoder encoder, Object obj) {
            AuthTokenDataModel value = (AuthTokenDataModel) obj;
            Intrinsics.checkNotNullParameter(value, "value");
            SerialDescriptor pharmacyInfo2 = descriptor;
            CompositeEncoder compositeEncoderB = encoder.beginStructure(pharmacyInfo2);
            AuthTokenDataModel.write$Self$network_prod(value, compositeEncoderB, pharmacyInfo2);
            compositeEncoderB.endStructure(pharmacyInfo2);
        }
    }

    /**
     * Called from $serializer.serialize between beginStructure and endStructure; indexes 0 to 2
     * here must match the descriptor built in the static block.
     */
    public static final void write$Self$network_prod(AuthTokenDataModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // Each field is written only when it is non-null or when output.shouldEncodeElementDefault(serialDesc, 0) returns
        // true. Otherwise its key is left out of the output.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.active != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, BooleanSerializer.INSTANCE, self.active);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.accessToken != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer.INSTANCE, self.accessToken);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.expires != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, LongSerializer.INSTANCE, self.expires);
        }
    }
}
