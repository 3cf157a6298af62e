/*
 * Holds six optional StringOrInt logo settings for header and ID card, plus an Integer
 * sameAsHeader, and converts them to and from kotlinx.serialization formats. The nested
 * $serializer reads elements by index into locals and records in a bit mask which keys appeared.
 * It then builds the model through the mask constructor, which falls back to null for absent logo
 * fields and to 0 for an absent sameAsHeader. serialize wraps write$Self$network_prod between
 * beginStructure and endStructure. That method writes the four primary and secondary logos only
 * when they are non-null or defaults are requested, but always writes headerLogoSwap, idLogoSwap
 * and sameAsHeader.
 */
package com.ixrilix.modules.home.models;

import androidx.annotation.Keep;

import garteto.StringOrInt;
import garteto.StringOrIntSerializer;
import kotlin.jvm.internal.Intrinsics;
import garteto.BuiltinSerializersKt;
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

@Keep
@Serializable
public final class LogoConfigurationV2Model {

    /**
     * Static entry point; callers get $serializer.INSTANCE through Companion.serializer() instead
     * of building a serializer.
     */
    public static final Companion Companion = new Companion();

    /**
     * The six logo fields default to null in both constructors and stay null when their key is
     * missing from the input.
     */
    private StringOrInt headerPrimaryLogo;

    private StringOrInt headerSecondaryLogo;

    private StringOrInt headerLogoSwap;

    private StringOrInt idCardPrimaryLogo;

    private StringOrInt idCardSecondaryLogo;

    private StringOrInt idLogoSwap;

    /**
     * Defaults to 0 rather than null in both constructors. The setter, or an explicit null in the
     * input, can still make it null, so readers must handle both 0 and null.
     */
    private Integer sameAsHeader;

    public static final class Companion {
        public final KSerializer serializer() {
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The static block builds the descriptor once, when this class is first loaded;
         * getDescriptor always returns that object.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Seven elements, indexed 0 to 6 in the order added. deserialize, childSerializers and
            // write$Self$network_prod all address fields by these indices, so reordering here
            // breaks both reading and writing unless all three change too.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.home.models.LogoConfigurationV2Model", INSTANCE, 7);
            // The true flag marks every element optional, including sameAsHeader, so any key may
            // be missing without error.
            pluginGeneratedSerialDescriptor.addElement("headerPrimaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("headerSecondaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("headerLogoSwap", true);
            pluginGeneratedSerialDescriptor.addElement("idCardPrimaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("idCardSecondaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("idLogoSwap", true);
            pluginGeneratedSerialDescriptor.addElement("sameAsHeader", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringOrIntSerializer stringOrIntSerializer = StringOrIntSerializer.INSTANCE;
            // Position in this array equals element index: 0 to 5 hold StringOrIntSerializer and 6
            // holds IntSerializer for sameAsHeader.
            return new KSerializer[]{BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(IntSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // Holders stay null until their key is read; they are typed Object because the decoder
            // returns Object, and are cast once when the model is built.
            Object idCardSecondaryLogo = null;
            // Gains bit 1 for index 0, doubling up to 64 for index 6, each time that element is
            // read.
            int mask = 0;
            int decoding = 1;
            Object idLogoSwap = null;
            Object sameAsHeader = null;
            Object headerPrimaryLogo = null;
            Object headerSecondaryLogo = null;
            Object headerLogoSwap = null;
            Object idCardPrimaryLogo = null;
            // Reads until decodeElementIndex returns -1. Each key is routed by index, so input
            // order does not matter.
            while (decoding != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    case -1:
                        decoding = 0;
                        break;
                    case 0:
                        // The holder's current value is passed as the previous value; a key that
                        // appears twice is decoded twice, and the second result is kept.
                        headerPrimaryLogo = beginStructure.decodeNullableSerializableElement(descriptor2, 0, StringOrIntSerializer.INSTANCE, headerPrimaryLogo);
                        mask |= 1;
                        break;
                    case 1:
                        headerSecondaryLogo = beginStructure.decodeNullableSerializableElement(descriptor2, 1, StringOrIntSerializer.INSTANCE, headerSecondaryLogo);
                        mask |= 2;
                        break;
                    case 2:
                        headerLogoSwap = beginStructure.decodeNullableSerializableElement(descriptor2, 2, StringOrIntSerializer.INSTANCE, headerLogoSwap);
                        mask |= 4;
                        break;
                    case 3:
                        idCardPrimaryLogo = beginStructure.decodeNullableSerializableElement(descriptor2, 3, StringOrIntSerializer.INSTANCE, idCardPrimaryLogo);
                        mask |= 8;
                        break;
                    case 4:
                        idCardSecondaryLogo = beginStructure.decodeNullableSerializableElement(descriptor2, 4, StringOrIntSerializer.INSTANCE, idCardSecondaryLogo);
                        mask |= 16;
                        break;
                    case 5:
                        idLogoSwap = beginStructure.decodeNullableSerializableElement(descriptor2, 5, StringOrIntSerializer.INSTANCE, idLogoSwap);
                        mask |= 32;
                        break;
                    case 6:
                        // An explicit null here still sets bit 64, so the model ends up with null
                        // rather than 0; only a missing key yields the 0 default.
                        sameAsHeader = beginStructure.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, sameAsHeader);
                        mask |= 64;
                        break;
                    default:
                        // Indices outside 0 to 6 abort decoding with UnknownFieldException instead
                        // of being skipped.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // Must close the structure opened by beginStructure before the object is returned.
            beginStructure.endStructure(descriptor2);
            // Example: input with only headerPrimaryLogo gives mask 1, so the constructor keeps
            // that value, sets the other five logo fields to null and sets sameAsHeader to 0. The
            // final null fills the SerializationConstructorMarker slot.
            return new LogoConfigurationV2Model(mask, (StringOrInt) headerPrimaryLogo, (StringOrInt) headerSecondaryLogo, (StringOrInt) headerLogoSwap, (StringOrInt) idCardPrimaryLogo, (StringOrInt) idCardSecondaryLogo, (StringOrInt) idLogoSwap, (Integer) sameAsHeader, null);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast happens before the null check: a wrong type throws ClassCastException, and
            // null passes the cast and is then rejected by checkNotNullParameter.
            LogoConfigurationV2Model logoConfigurationV2Model = (LogoConfigurationV2Model) value;
            Intrinsics.checkNotNullParameter(logoConfigurationV2Model, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            // write$Self$network_prod only writes elements, so the structure has to be opened here
            // before it runs and closed after it.
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            LogoConfigurationV2Model.write$Self$network_prod(logoConfigurationV2Model, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }

    /**
     * Same state as decoding an empty object with mask 0: logo fields null and sameAsHeader 0.
     */
    public LogoConfigurationV2Model() {
        this.headerPrimaryLogo = null;
        this.headerSecondaryLogo = null;
        this.headerLogoSwap = null;
        this.idCardPrimaryLogo = null;
        this.idCardSecondaryLogo = null;
        this.idLogoSwap = null;
        this.sameAsHeader = 0;
    }

    // Used by the serializer: each bit of mask tells whether the matching field was present.
    public LogoConfigurationV2Model(int mask, StringOrInt headerPrimaryLogo, StringOrInt headerSecondaryLogo, StringOrInt headerLogoSwap, StringOrInt idCardPrimaryLogo, StringOrInt idCardSecondaryLogo, StringOrInt idLogoSwap, Integer sameAsHeader, SerializationConstructorMarker marker) {
        // A clear bit discards the matching argument. deserialize passes null for unseen keys
        // anyway, so this only matters for callers that supply values alongside a partial mask.
        if ((mask & 1) == 0) {
            this.headerPrimaryLogo = null;
        } else {
            this.headerPrimaryLogo = headerPrimaryLogo;
        }
        if ((mask & 2) == 0) {
            this.headerSecondaryLogo = null;
        } else {
            this.headerSecondaryLogo = headerSecondaryLogo;
        }
        if ((mask & 4) == 0) {
            this.headerLogoSwap = null;
        } else {
            this.headerLogoSwap = headerLogoSwap;
        }
        if ((mask & 8) == 0) {
            this.idCardPrimaryLogo = null;
        } else {
            this.idCardPrimaryLogo = idCardPrimaryLogo;
        }
        if ((mask & 16) == 0) {
            this.idCardSecondaryLogo = null;
        } else {
            this.idCardSecondaryLogo = idCardSecondaryLogo;
        }
        if ((mask & 32) == 0) {
            this.idLogoSwap = null;
        } else {
            this.idLogoSwap = idLogoSwap;
        }
        // sameAsHeader is the one field whose fallback is 0 instead of null, so a model decoded
        // without that key reports 0.
        if ((mask & 64) == 0) {
            this.sameAsHeader = 0;
        } else {
            this.sameAsHeader = sameAsHeader;
        }
    }

    public static void getHeaderLogoSwap$annotations() {}

    public static void getHeaderPrimaryLogo$annotations() {}

    public static void getHeaderSecondaryLogo$annotations() {}

    public static void getIdCardPrimaryLogo$annotations() {}

    public static void getIdCardSecondaryLogo$annotations() {}

    public static void getIdLogoSwap$annotations() {}

    public static void getSameAsHeader$annotations() {}

    /**
     * Writes fields in index order. The four primary and secondary logos are written only when
     * non-null or when the encoder asks for defaults; the two swap fields and sameAsHeader are
     * written on every call.
     */
    public static final void write$Self$network_prod(LogoConfigurationV2Model self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The non-null test matches the null default these fields get from both constructors;
        // changing a default means changing its test as well.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.headerPrimaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringOrIntSerializer.INSTANCE, self.headerPrimaryLogo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.headerSecondaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringOrIntSerializer.INSTANCE, self.headerSecondaryLogo);
        }
        // Written without any default check, so headerLogoSwap appears in every output, as an
        // explicit null when it was never set.
        output.encodeNullableSerializableElement(serialDesc, 2, StringOrIntSerializer.INSTANCE, self.headerLogoSwap);
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.idCardPrimaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringOrIntSerializer.INSTANCE, self.idCardPrimaryLogo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.idCardSecondaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringOrIntSerializer.INSTANCE, self.idCardSecondaryLogo);
        }
        // Like headerLogoSwap, idLogoSwap is always present in the output, null or not.
        output.encodeNullableSerializableElement(serialDesc, 5, StringOrIntSerializer.INSTANCE, self.idLogoSwap);
        // sameAsHeader is always written too: a model built with no input writes 0 here, and one
        // set to null writes null.
        output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, self.sameAsHeader);
    }

    /**
     * Getters hand back stored values directly; the logo getters may return null whenever a key
     * was absent.
     */
    public final StringOrInt getHeaderLogoSwap() {
        return this.headerLogoSwap;
    }

    public final StringOrInt getHeaderPrimaryLogo() {
        return this.headerPrimaryLogo;
    }

    public final StringOrInt getHeaderSecondaryLogo() {
        return this.headerSecondaryLogo;
    }

    public final StringOrInt getIdCardPrimaryLogo() {
        return this.idCardPrimaryLogo;
    }

    public final StringOrInt getIdCardSecondaryLogo() {
        return this.idCardSecondaryLogo;
    }

    public final StringOrInt getIdLogoSwap() {
        return this.idLogoSwap;
    }

    /**
     * Returns 0 for a default-built model or one decoded without the key, but null after
     * setSameAsHeader(null) or an explicit null in the input.
     */
    public final Integer getSameAsHeader() {
        return this.sameAsHeader;
    }

    /**
     * Setters accept null. A null headerLogoSwap, idLogoSwap or sameAsHeader is still written out;
     * a null primary or secondary logo is omitted unless defaults are requested.
     */
    public final void setHeaderLogoSwap(StringOrInt headerLogoSwap) {
        this.headerLogoSwap = headerLogoSwap;
    }

    public final void setHeaderPrimaryLogo(StringOrInt headerPrimaryLogo) {
        this.headerPrimaryLogo = headerPrimaryLogo;
    }

    public final void setHeaderSecondaryLogo(StringOrInt headerSecondaryLogo) {
        this.headerSecondaryLogo = headerSecondaryLogo;
    }

    public final void setIdCardPrimaryLogo(StringOrInt idCardPrimaryLogo) {
        this.idCardPrimaryLogo = idCardPrimaryLogo;
    }

    public final void setIdCardSecondaryLogo(StringOrInt idCardSecondaryLogo) {
        this.idCardSecondaryLogo = idCardSecondaryLogo;
    }

    public final void setIdLogoSwap(StringOrInt idLogoSwap) {
        this.idLogoSwap = idLogoSwap;
    }

    public final void setSameAsHeader(Integer sameAsHeader) {
        this.sameAsHeader = sameAsHeader;
    }
}
