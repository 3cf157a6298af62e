/*
 * Holds seven optional logo settings and converts them to and from kotlinx.serialization formats:
 * six StringOrInt values for header and ID card logos and swaps, plus an Integer level. The nested
 * $serializer describes the seven elements in a fixed index order. Its deserialize reads them into
 * locals, records in a bit mask which ones appeared, and hands that mask to the marker
 * constructor, which sets to null every field whose bit is clear. Writing goes the other way:
 * serialize opens a structure, lets write$Self$network_prod emit each field, then closes the
 * structure. Companion.serializer is how callers obtain the single serializer instance.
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
public final class LogoConfigurationModel {

    /**
     * Static entry point; callers get $serializer.INSTANCE through Companion.serializer() instead
     * of building a serializer themselves.
     */
    public static final Companion Companion = new Companion();

    /**
     * All seven fields start as null and stay null after decoding unless their key appears in the
     * input; a null field is left out when writing unless the encoder asks for defaults.
     */
    private StringOrInt headerPrimaryLogo;

    private StringOrInt headerSecondaryLogo;

    private StringOrInt headerLogoSwap;

    private StringOrInt idCardPrimaryLogo;

    private StringOrInt idCardSecondaryLogo;

    private StringOrInt idLogoSwap;

    /**
     * Integer rather than int, so a missing or explicit null level stays distinguishable from
     * zero.
     */
    private Integer level;

    public static final class Companion {
        public final KSerializer serializer() {
            // Returns the shared singleton, so every caller uses the same descriptor and the same
            // child serializers.
            return $serializer.INSTANCE;
        }
    }

    @Deprecated
    public static final class $serializer implements GeneratedSerializer {
        /**
         * The static block below builds the descriptor once, when this class is first loaded, and
         * every call to getDescriptor returns that same object.
         */
        public static final $serializer INSTANCE = new $serializer();
        private static final SerialDescriptor descriptor;

        static {
            // Seven elements, indexed 0 to 6 in the order they are added. deserialize switches on
            // the same index, childSerializers fills the same array position, and
            // write$Self$network_prod encodes at that index, so adding or reordering a field means
            // changing all four places together.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrilix.modules.home.models.LogoConfigurationModel", INSTANCE, 7);
            // The true flag marks each element optional, so input may leave out any key without
            // error; absent keys fall back to null through the mask constructor.
            pluginGeneratedSerialDescriptor.addElement("headerPrimaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("headerSecondaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("headerLogoSwap", true);
            pluginGeneratedSerialDescriptor.addElement("idCardPrimaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("idCardSecondaryLogo", true);
            pluginGeneratedSerialDescriptor.addElement("idLogoSwap", true);
            pluginGeneratedSerialDescriptor.addElement("level", true);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer[] childSerializers() {
            StringOrIntSerializer stringOrIntSerializer = StringOrIntSerializer.INSTANCE;
            // Array position must equal element index: positions 0 to 5 hold StringOrIntSerializer
            // and position 6 holds IntSerializer, matching the serializer deserialize passes for
            // each index.
            return new KSerializer[]{BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(stringOrIntSerializer), BuiltinSerializersKt.u(IntSerializer.INSTANCE)};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            SerialDescriptor descriptor2 = getDescriptor();
            CompositeDecoder beginStructure = decoder.beginStructure(descriptor2);
            // One holder per element, each null until its key is read. They are typed Object
            // because decodeNullableSerializableElement returns Object, and they are cast only
            // once, when the model is built.
            Object idCardSecondaryLogo = null;
            // Collects one bit per element seen, from 1 for index 0 doubling up to 64 for index 6.
            int mask = 0;
            int decoding = 1;
            Object idLogoSwap = null;
            Object level = null;
            Object headerPrimaryLogo = null;
            Object headerSecondaryLogo = null;
            Object headerLogoSwap = null;
            Object idCardPrimaryLogo = null;
            // Runs until decodeElementIndex reports -1. Keys may arrive in any order, because each
            // is routed by the index it carries, not by its position in the input.
            while (decoding != 0) {
                int decodeElementIndex = beginStructure.decodeElementIndex(descriptor2);
                switch (decodeElementIndex) {
                    // -1 is the decoder's end-of-structure marker; clearing the flag ends the loop
                    // after this pass.
                    case -1:
                        decoding = 0;
                        break;
                    case 0:
                        // The current holder value is passed as the previous value, so a repeated
                        // key is simply decoded again and the last read wins. The bit is set even
                        // when the decoded value is null.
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
                        level = beginStructure.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, level);
                        mask |= 64;
                        break;
                    default:
                        // An index outside 0 to 6 is rejected with UnknownFieldException rather
                        // than skipped, which aborts the whole decode.
                        throw new UnknownFieldException(decodeElementIndex);
                }
            }
            // Closes what beginStructure opened. It has to run after the loop and before the model
            // is built, so the decoder is left positioned after this object.
            beginStructure.endStructure(descriptor2);
            // Example: input carrying only headerPrimaryLogo and level gives mask 1 | 64 = 65, so
            // those two keep their decoded values and the other five end up null. The trailing
            // null fills the SerializationConstructorMarker slot, which only separates this
            // constructor's signature from the others.
            return new LogoConfigurationModel(mask, (StringOrInt) headerPrimaryLogo, (StringOrInt) headerSecondaryLogo, (StringOrInt) headerLogoSwap, (StringOrInt) idCardPrimaryLogo, (StringOrInt) idCardSecondaryLogo, (StringOrInt) idLogoSwap, (Integer) level, null);
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            // The cast runs before the null check. A value of another type fails with
            // ClassCastException; a null passes the cast and is then rejected by
            // checkNotNullParameter.
            LogoConfigurationModel logoConfigurationModel = (LogoConfigurationModel) value;
            Intrinsics.checkNotNullParameter(logoConfigurationModel, "value");
            SerialDescriptor descriptor2 = getDescriptor();
            // write$Self$network_prod only writes elements, so this method must open the structure
            // before it and close it after it.
            CompositeEncoder beginStructure = encoder.beginStructure(descriptor2);
            LogoConfigurationModel.write$Self$network_prod(logoConfigurationModel, beginStructure, descriptor2);
            beginStructure.endStructure(descriptor2);
        }
    }

    /**
     * Gives the same state as decoding an empty object with mask 0: every field null.
     */
    public LogoConfigurationModel() {
        this.headerPrimaryLogo = null;
        this.headerSecondaryLogo = null;
        this.headerLogoSwap = null;
        this.idCardPrimaryLogo = null;
        this.idCardSecondaryLogo = null;
        this.idLogoSwap = null;
        this.level = null;
    }

    // Used by the serializer: each bit of mask tells whether the matching field was present.
    public LogoConfigurationModel(int mask, StringOrInt headerPrimaryLogo, StringOrInt headerSecondaryLogo, StringOrInt headerLogoSwap, StringOrInt idCardPrimaryLogo, StringOrInt idCardSecondaryLogo, StringOrInt idLogoSwap, Integer level, SerializationConstructorMarker marker) {
        // When a bit is clear the matching argument is ignored. deserialize already passes null
        // for unseen keys, so this only changes the outcome for callers that pass values alongside
        // a partial mask.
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
        if ((mask & 64) == 0) {
            this.level = null;
        } else {
            this.level = level;
        }
    }

    public static void getHeaderLogoSwap$annotations() {}

    public static void getHeaderPrimaryLogo$annotations() {}

    public static void getHeaderSecondaryLogo$annotations() {}

    public static void getIdCardPrimaryLogo$annotations() {}

    public static void getIdCardSecondaryLogo$annotations() {}

    public static void getIdLogoSwap$annotations() {}

    public static void getLevel$annotations() {}

    /**
     * Writes the seven fields in index order. Each one is written only when it is non-null, or
     * when shouldEncodeElementDefault reports that this encoder writes defaults; then a null is
     * written explicitly.
     */
    public static final void write$Self$network_prod(LogoConfigurationModel self, CompositeEncoder output, SerialDescriptor serialDesc) {
        // The non-null test stands for "differs from the default" because every constructor
        // defaults these fields to null; if a field's default changes, its test has to change with
        // it.
        if (output.shouldEncodeElementDefault(serialDesc, 0) || self.headerPrimaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 0, StringOrIntSerializer.INSTANCE, self.headerPrimaryLogo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 1) || self.headerSecondaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 1, StringOrIntSerializer.INSTANCE, self.headerSecondaryLogo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 2) || self.headerLogoSwap != null) {
            output.encodeNullableSerializableElement(serialDesc, 2, StringOrIntSerializer.INSTANCE, self.headerLogoSwap);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 3) || self.idCardPrimaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringOrIntSerializer.INSTANCE, self.idCardPrimaryLogo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 4) || self.idCardSecondaryLogo != null) {
            output.encodeNullableSerializableElement(serialDesc, 4, StringOrIntSerializer.INSTANCE, self.idCardSecondaryLogo);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 5) || self.idLogoSwap != null) {
            output.encodeNullableSerializableElement(serialDesc, 5, StringOrIntSerializer.INSTANCE, self.idLogoSwap);
        }
        if (output.shouldEncodeElementDefault(serialDesc, 6) || self.level != null) {
            // level goes out through IntSerializer at index 6, matching childSerializers and
            // deserialize, so a written model reads back with the same types.
            output.encodeNullableSerializableElement(serialDesc, 6, IntSerializer.INSTANCE, self.level);
        }
    }

    /**
     * Getters return stored values as they are, null included, so callers must handle a logo or
     * level that was never supplied.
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

    public final Integer getLevel() {
        return this.level;
    }

    /**
     * Setters accept null. A field set to null is dropped from the next serialize call unless the
     * encoder writes defaults.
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

    public final void setLevel(Integer level) {
        this.level = level;
    }
}
